package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** Which side of a connection a party plays. */
@Serializable
enum class Role { CLIENT, SERVER }
