package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** Free-form properties of a connection. */
@Serializable
data class Metadata(val properties: Map<String, String> = emptyMap())
