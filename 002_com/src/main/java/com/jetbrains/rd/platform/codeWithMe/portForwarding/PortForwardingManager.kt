package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.application.ApplicationManager

/**
 * The host's forwarded ports: creating, listing and removing them.
 */
interface PortForwardingManager {
  fun isPortForwardingEnabled(): Boolean

  /** Forwards [portNumber] as [configuration] says, unless the port is out of range, already forwarded or would forward in a cycle. */
  suspend fun tryCreatePort(portNumber: Int, configuration: PortConfiguration, presentation: PortPresentation, labels: Set<String> = emptySet()): PortForwardingResult

  fun removePort(port: ForwardedPort): Boolean

  fun getPorts(label: String): List<ForwardedPort>

  fun getPorts(): List<ForwardedPort>

  fun getPorts(hostPortNumber: Int): List<ForwardedPort>

  companion object {
    // Fails with IllegalStateException when no implementation is registered.
    @JvmStatic
    fun getInstance(): PortForwardingManager = ApplicationManager.getApplication().getService(PortForwardingManager::class.java)
      ?: error("no port forwarding service is registered")
  }
}

/** What came of forwarding a port. */
sealed class PortForwardingResult {
  data class Success(val port: ForwardedPort) : PortForwardingResult()

  /**
   * Sealed, so a result is Success or one of the four errors below, each with a readable message.
   */
  sealed class Error(val message: String) : PortForwardingResult()

  /**
   * Data classes, so errors for the same port compare equal.
   */
  data class PortAlreadyForwarded(val portNumber: Int) : Error("port $portNumber is already forwarded")

  data class CyclicForwardingError(val portNumber: Int) : Error("forwarding port $portNumber would make a cycle")

  data class DeclinedByUsers(val portNumber: Int) : Error("forwarding port $portNumber was declined")

  /**
   * E.g. 70000 with 1..65535 reads "port 70000 is not in 1..65535".
   */
  data class PortOutOfValidRange(val portNumber: Int, val validRange: IntRange) : Error("port $portNumber is not in $validRange")
}

/** Thrown where a port is to be forwarded that [port] forwards already. */
class PortAlreadyForwardedException(message: String, val port: ForwardedPort) : RuntimeException(message)
