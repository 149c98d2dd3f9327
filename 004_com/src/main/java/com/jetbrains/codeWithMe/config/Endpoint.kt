package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** A host and port to connect to. */
@Serializable
data class Endpoint(val host: String, val port: Int)
