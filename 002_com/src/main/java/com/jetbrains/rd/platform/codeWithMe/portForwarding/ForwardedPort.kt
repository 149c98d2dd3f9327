package com.jetbrains.rd.platform.codeWithMe.portForwarding

import javax.swing.Icon

/** The way a port is forwarded: host to client ([DIRECT]) or client to host ([REVERSED]). */
enum class PortDirectionType { DIRECT, REVERSED }

/** How a forwarded port is reached. */
interface PortConfiguration {
  /** A TCP port forwarded between the host and its clients. */
  interface TcpForwarding : PortConfiguration {
    val type: TcpForwardingType
  }

  /** A host port exposed at a URL. */
  interface UrlExposure : PortConfiguration {
    val exposedUrl: String
  }
}

enum class TcpForwardingType {
  /** From a host port, for every client. */
  GLOBAL,
  /** From a host port, for one client. */
  PER_CLIENT_DIRECT,
  /** From one client's port to the host. */
  PER_CLIENT_REVERSED,
}

/** What the port-forwarding UI shows for a port. */
class PortPresentation(var name: String? = null, var description: String? = null, var icon: Icon? = null, var tooltip: String? = null)

/** A forwarded port: [targetPortNumber] is the port forwarded, [counterpartPortNumber] the one it is reached at, once assigned. */
interface ForwardedPort {
  val configuration: PortConfiguration
  val targetPortNumber: Int
  /**
   * Null until the port it is reached at has been assigned.
   */
  val counterpartPortNumber: Int?
  val presentation: PortPresentation
}

/**
 * True only for a TCP forwarding of exactly that type; a URL exposure is never one.
 */
private fun PortConfiguration.isTcp(type: TcpForwardingType): Boolean = this is PortConfiguration.TcpForwarding && this.type == type

fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean = configuration.isTcp(TcpForwardingType.GLOBAL)

fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean = configuration.isTcp(TcpForwardingType.PER_CLIENT_DIRECT)

fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean = configuration.isTcp(TcpForwardingType.PER_CLIENT_REVERSED)

fun isExposedPort(configuration: PortConfiguration): Boolean = configuration is PortConfiguration.UrlExposure

// The same tests read as calls on the configuration, as some callers write them.
@JvmName("isGlobalForwardedPortOf")
fun PortConfiguration.isGlobalForwardedPort(): Boolean = isGlobalForwardedPort(this)

/**
 * The distinct JVM names keep each extension from clashing with the top-level function of the same
 * name and parameter, which would compile to the same static signature.
 */
@JvmName("isPerClientReversedForwardedPortOf")
fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = isPerClientReversedForwardedPort(this)

@JvmName("isExposedPortOf")
fun PortConfiguration.isExposedPort(): Boolean = isExposedPort(this)
