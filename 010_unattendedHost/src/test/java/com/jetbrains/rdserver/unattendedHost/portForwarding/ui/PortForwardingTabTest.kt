/*
 * Checks two paths of the port forwarding tab. Removing a port from a new tab state gives null.
 * Building a row's UI data for a URL-exposed port fails in ForwardedPortUiData's class
 * initializer.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.unattendedHost.assertStopsAtStringTable
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PortForwardingTabTest {
  /**
   * A port exposed through a URL on target port 8080, with no counterpart port and a default
   * presentation.
   */
  private val exposed = object : ForwardedPort {
    override val configuration = object : PortConfiguration.UrlExposure { override val exposedUrl = "https://example.invalid" }
    override val targetPortNumber = 8080
    override val counterpartPortNumber: Int? = null
    override val presentation = PortPresentation()
  }

  @Test
  fun `an index past every list removes nothing`() {
    // A new state holds no ports, so index 0 is already past the end and the result is null, not
    // an exception.
    assertNull(PortForwardingTabState().removeForwardedPortAt(0))
  }

  @Test
  fun `a port's row stops at the row data's own table`() {
    assertStopsAtStringTable(assertThrows<Throwable> { ForwardPortUiDataFactory.createUiDataFromForwardedPort(Lifetime.eternal, exposed) },
                             ForwardedPortUiData::class.java)
  }
}
