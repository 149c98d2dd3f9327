package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** One participant of a connection and what it may do. */
@Serializable
data class ParticipantEntry(val name: String, val permissions: Set<Permission> = emptySet())
