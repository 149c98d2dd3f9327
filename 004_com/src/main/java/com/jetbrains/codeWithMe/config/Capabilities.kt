package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** Options of a connection, by name. */
@Serializable
data class Capabilities(val values: Map<String, Boolean> = emptyMap())
