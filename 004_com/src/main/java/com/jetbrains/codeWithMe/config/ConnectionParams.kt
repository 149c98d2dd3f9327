/*
 * Serializable value type bundling connection settings, where only name is required.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Optional fields missing from decoded input become null, because each has a null default.
 */
@Serializable
data class ConnectionParams(val name: String, val password: String? = null, val token: String? = null,
                            val address: String? = null, val path: String? = null, val label: String? = null)
