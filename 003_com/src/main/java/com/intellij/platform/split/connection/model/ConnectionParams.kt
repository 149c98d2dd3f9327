package com.intellij.platform.split.connection.model

import java.net.URI

/** Where a connection goes: the address of the host ([Y]). */
class ConnectionStrategy(private val address: URI) {
  /**
   * The URI's string form as given; nothing is resolved.
   */
  fun Y(): String = address.toString()
}

/** The client's session with the host's product: whether the product's (licensing) session is run for it, and the session's id. */
class ConnectionInfo(private val enabled: Boolean, private val sessionId: String) {
  fun isEnabled(): Boolean = enabled

  fun getSessionId(): String = sessionId
}

/**
 * What a connection to a host is made with: where to ([Z]), whether the host is unattended, and, once known, the
 * host's product, its plug-ins and the client's session (which runs unless it is known not to).
 */
class ConnectionParams(
  private val strategy: ConnectionStrategy?,
  val isUnattendedAccess: Boolean = false,
  private val connectionInfo: ConnectionInfo = ConnectionInfo(true, ""),
  private val productId: String = "",
  private val version: String = "",
  private val build: String = "",
  private val releaseInfo: String = "",
  private val plugin: Boolean = false,
  private val plugins: List<Plugin> = emptyList(),
) {
  /**
   * Null when no strategy was given. Callers such as n.Z throw in that case.
   */
  fun Z(): ConnectionStrategy? = strategy

  /**
   * Returns a copy with only this flag changed and leaves the receiver as it is. The plugins list
   * is shared, not copied.
   */
  fun Z(isUnattendedAccess: Boolean): ConnectionParams =
    ConnectionParams(strategy, isUnattendedAccess, connectionInfo, productId, version, build, releaseInfo, plugin, plugins)

  fun getConnectionInfo(): ConnectionInfo = connectionInfo

  fun getProductId(): String = productId

  fun getVersion(): String = version

  fun getBuild(): String = build

  fun getReleaseInfo(): String = releaseInfo

  /** Whether the host's product is a plug-in of another. */
  fun isPlugin(): Boolean = plugin

  /**
   * The list given at construction, shared with copies made by Z(Boolean).
   */
  fun getPlugins(): List<Plugin> = plugins

  /** A plug-in of the host's product. */
  class Plugin(private val name: String, private val pluginId: String, private val productCode: String?, private val vendor: String?) {
    /**
     * name and pluginId are never null; productCode and vendor may be.
     */
    fun getName(): String = name

    fun getPluginId(): String = pluginId

    fun getProductCode(): String? = productCode

    fun getVendor(): String? = vendor
  }

  /**
   * fromLink sets only the strategy. Everything else takes its default, so the access is not
   * unattended and the session is enabled.
   */
  companion object {
    /** The parameters of a link: its address, nothing else known yet. */
    fun fromLink(link: URI): ConnectionParams = ConnectionParams(ConnectionStrategy(link))
  }
}
