/*
 * Asserts that four steps fail in static initialisation: loading two classes by name, looking up
 * the font-metrics reporter service, and building the host label's toolbar component.
 */
package com.jetbrains.thinclient

import com.intellij.openapi.actionSystem.Presentation
import com.intellij.util.application
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import com.jetbrains.thinclient.unattendedHost.ThinClientFontMetricsReporterBase
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class StringTablesTest {
  @Test
  fun `classes whose only job is behind their empty string table fail when loaded`() {
    for (name in listOf("com.jetbrains.thinclient.cef.FrontendCefResourceHandler", "com.jetbrains.thinclient.lux.service.AreaPainter")) {
      // Passing true makes Class.forName run the static initialiser, where the failure is raised.
      assertThrows(ExceptionInInitializerError::class.java) { Class.forName(name, true, javaClass.classLoader) }
    }
    assertThrows(ExceptionInInitializerError::class.java) { application.getService(ThinClientFontMetricsReporterBase::class.java) }
    // createCustomComponent only constructs a HostLabelDropdown, so the failure comes from there.
    assertThrows(ExceptionInInitializerError::class.java) { UnattendedHostMenuLabelAction().createCustomComponent(Presentation(), "MainToolbar") }
  }
}
