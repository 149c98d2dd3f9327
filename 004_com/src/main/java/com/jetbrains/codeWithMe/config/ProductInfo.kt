/*
 * Describes one product build as a serializable record of code, version, client hash, permission
 * set, optional file list, channel and JVM arguments.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Reading either deprecated URL property from Kotlin fails to compile; files, channel and jvmArgs
 * default to null, so decoding succeeds when they are absent.
 */
@Serializable
data class ProductInfo(
  val productCode: String,
  val version: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val clientUrl: String,
  val clientHash: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreUrl: String?,
  val modules: Set<Permission>,
  val files: List<FileEntry>? = null,
  val channel: String? = null,
  val jvmArgs: String? = null,
) {
  /**
   * Kept empty so that extension functions can be declared on ProductInfo.Companion.
   */
  companion object { }
}
