/*
 * Checks ForwardedPortsFilter over four ports: a global TCP forward, a per-client direct TCP
 * forward, a per-client reversed TCP forward and a URL exposure. Port 8080 is the target of the
 * global forward and the URL exposure, and the counterpart of the direct and reversed forwards.
 * That overlap lets each filter show which of the two numbers it matches for each direction.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.TcpForwardingType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ForwardedPortsFilterTest {
  private fun tcp(type: TcpForwardingType) = object : PortConfiguration.TcpForwarding {
    override val type = type
  }

  private fun port(configuration: PortConfiguration, target: Int, counterpart: Int?) = object : ForwardedPort {
    override val configuration = configuration
    override val targetPortNumber = target
    override val counterpartPortNumber = counterpart
    override val presentation = PortPresentation()
    // toString shows the configuration and both numbers, so a failing assert shows which port
    // differs.
    override fun toString() = "$configuration $target->$counterpart"
  }

  private val global = port(tcp(TcpForwardingType.GLOBAL), 8080, 18080)
  private val direct = port(tcp(TcpForwardingType.PER_CLIENT_DIRECT), 9090, 8080)
  private val reversed = port(tcp(TcpForwardingType.PER_CLIENT_REVERSED), 3000, 8080)
  private val exposed = port(object : PortConfiguration.UrlExposure { override val exposedUrl = "https://example.invalid" }, 8080, null)
  private val ports = listOf(global, direct, reversed, exposed)

  @Test
  fun `a host port is taken by direct targets and reversed counterparts, a client port the other way round`() {
    // For host port 8080 the result is global, matched by its target, and reversed, matched by its
    // counterpart. direct is left out because its 8080 is a counterpart, and the URL exposure is
    // left out although its target is 8080.
    assertEquals(listOf(global, reversed), ForwardedPortsFilter.filterBackendForwardedPorts(ports, 8080))
    // For the client side, 8080 keeps direct by its counterpart and 3000 keeps reversed by its
    // target. The two lists are joined so one assert checks both.
    assertEquals(listOf(direct, reversed), ForwardedPortsFilter.filterFrontendForwardedPorts(ports, 8080) + ForwardedPortsFilter.filterFrontendForwardedPorts(ports, 3000))
  }

  @Test
  fun `filters by target or counterpart keep to the direction asked`() {
    // The URL exposure also targets 8080 but is not returned, while global counts as a direct
    // forward.
    assertEquals(listOf(global), ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.DIRECT, 8080))
    assertEquals(listOf(reversed), ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.REVERSED, 3000))
    assertEquals(listOf(direct), ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.DIRECT, 8080))
    assertEquals(listOf(reversed), ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.REVERSED, 8080))
  }
}
