package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

/**
 * Filters for forwarded ports.
 */
object ForwardedPortsFilter {
  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  /**
   * Returns a list of forwarded ports in [direction] direction.
   */
  fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType): List<ForwardedPort> {
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  /**
   * Returns a list of global and per-client direct forwarded ports.
   */
  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    return filter {
      isGlobalForwardedPort(it.configuration) || isPerClientDirectForwardedPort(it.configuration)
    }
  }

  /**
   * Returns a list of per-client reverse forwarded ports.
   */
  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return filter {
      isPerClientReversedForwardedPort(it.configuration)
    }
  }

  /**
   * Returns a list of forwarded ports with [portDirectionType] direction and having [targetPortNumber] as a target port.
   */
  fun filterForwardedPortsByTargetPortNumber(ports: List<ForwardedPort>, portDirectionType: PortDirectionType,
                                                                 targetPortNumber: Int): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  /**
   * Returns a list of forwarded ports with [portDirectionType] direction and having [counterpartPortNumber] as a counterpart port.
   */
  fun filterForwardedPortsByCounterpartPortNumber(ports: List<ForwardedPort>, portDirectionType: PortDirectionType,
                                                                      counterpartPortNumber: Int): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * Returns the list of appropriate backend forwarded ports if you want to get an access to the [portNumber] port.
   */
  fun filterBackendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> {
    // Direct ports whose target is the port, plus reversed ports whose counterpart is the port.
    return ports.filterDirectPortsByTargetPortNumber(portNumber) +
           ports.filterReversePortsByCounterpartPortNumber(portNumber)
  }

  /**
   * Returns the list of appropriate frontend forwarded ports if you want to get an access to the [portNumber] port.
   */
  fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> {
    // Direct ports whose counterpart is the port, plus reversed ports whose target is the port.
    return ports.filterDirectPortsByCounterpartPortNumber(portNumber) +
           ports.filterReversePortsByTargetPortNumber(portNumber)
  }

  /**
   * Returns a list of forwarded ports with direct direction type and having [targetPortNumber] as a target port.
   */
  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> {
    return filter {
      isGlobalForwardedPort(it.configuration) && it.targetPortNumber == targetPortNumber
      || isPerClientDirectForwardedPort(it.configuration) && it.targetPortNumber == targetPortNumber
    }
  }

  /**
   * Returns a list of forwarded ports with direct direction type and having [counterpartPortNumber] as a counterpart port.
   */
  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> {
    return filter {
      isGlobalForwardedPort(it.configuration) && it.counterpartPortNumber == counterpartPortNumber
      || isPerClientDirectForwardedPort(it.configuration) && it.counterpartPortNumber == counterpartPortNumber
    }
  }

  /**
   * Returns a list of forwarded ports with reversed direction type and having [targetPortNumber] as a target port.
   */
  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> {
    return filter {
      isPerClientReversedForwardedPort(it.configuration)
      && it.targetPortNumber == targetPortNumber
    }
  }

  /**
   * Returns a list of forwarded ports with reversed direction type and having [counterpartPortNumber] as a counterpart port.
   */
  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> {
    return filter {
      isPerClientReversedForwardedPort(it.configuration)
      && it.counterpartPortNumber == counterpartPortNumber
    }
  }
}
