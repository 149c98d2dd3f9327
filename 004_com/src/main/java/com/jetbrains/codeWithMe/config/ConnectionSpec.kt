package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Serializable connection description.
 *
 * [name], [host], [role], [source] and [target] must be present when decoding;
 * every other property falls back to its default.
 */
@Serializable
data class ConnectionSpec(
    val name: String,
    val host: String,
    val role: Role,
    val token: String? = null,
    val alias: String? = null,
    val source: Endpoint,
    val target: Endpoint,

    // ── Optional ──────────────────────────────────────────────────────────
    val compressed: Boolean = false,
    val fallbacks: List<Endpoint>? = null,
    val proxy: Endpoint? = null,
    val options: Capabilities? = null,
    val permissions: Set<Permission>? = null,
    val enabled: Boolean? = null,
    val description: String? = null,
    val properties: Map<String, String>? = null,
    val comment: String? = null,
    val verbose: Boolean? = null
)
