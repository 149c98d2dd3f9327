/*
 * Checks that asking a project for the ConnectionConfigInternalWidgetModel service fails while the
 * class is being initialized.
 */
package com.intellij.platform.split.connection

import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigInternalWidgetModel
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PluginXmlTest {
  @Test
  fun `the project's widget model is created from its registration and stops at its own string table`() {
    // ExceptionInInitializerError comes from a static initializer that throws, so the test passes
    // only when loading the class fails, not on any other error.
    assertThrows<ExceptionInInitializerError> { Project("p").getService(ConnectionConfigInternalWidgetModel::class.java) }
  }
}
