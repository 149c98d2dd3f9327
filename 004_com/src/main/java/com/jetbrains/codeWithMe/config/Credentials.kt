package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** What a connection authenticates with. */
@Serializable
data class Credentials(val user: String, val password: String? = null)
