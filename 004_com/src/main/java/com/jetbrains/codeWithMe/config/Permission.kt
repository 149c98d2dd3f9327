package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** A named permission, capability or module. */
@Serializable
@JvmInline
value class Permission(val name: String)
