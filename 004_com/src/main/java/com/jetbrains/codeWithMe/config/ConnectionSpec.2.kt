/*
 * Describes one connection target as a serializable record holding its identity, display texts,
 * several optional endpoints, client and runtime download details, capabilities and granted
 * permissions.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from serialized input. The two error-level deprecated
 * URLs cannot be referenced from Kotlin source but are still part of the serialized form.
 */
@Serializable
data class ConnectionSpec(
  val id: String,
  val name: String,
  val endpoint: Endpoint? = null,
  val proxyEndpoint: Endpoint? = null,
  val version: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val compatibleClientUrl: String,
  val clientUrl: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val compatibleJreUrl: String?,
  val jre: JreInfo? = null,
  val endpoints: List<Endpoint>,
  val backupEndpoint: Endpoint? = null,
  val capabilities: Capabilities? = null,
  val permissions: Set<Permission>,
  val title: String? = null,
  val subtitle: String? = null,
  val fallbackEndpoint: Endpoint? = null
)
