/*
 * Checks the client's settings sync over a test frontend connection. The data-sharing consent is
 * sent to the host when a project opens and when the consent changes, and a guest sends none. A
 * host with no front end opens projects without failures, and a required restart is sent to the
 * host unless the client is a guest. Each list collects what the connection's model receives.
 */
package com.jetbrains.thinclient.settings

import com.intellij.ide.gdpr.DataSharingSettingsChangeListener
import com.intellij.internal.statistic.persistence.UsageStatisticsPersistenceComponent
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.intellij.util.ui.RestartDialog
import com.jetbrains.codeWithMe.model.pluginsSyncModel
import com.jetbrains.codeWithMe.model.syncedSettingsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.FrontendConnection
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import javax.swing.SwingUtilities

class SettingsSyncTest {
  @AfterEach
  fun reset() {
    FrontendProcessInfo.guest = false
    // Resets the static guest flag and the consent after every test, because both outlive the test
    // instance.
    UsageStatisticsPersistenceComponent.getInstance().isAllowed = false
  }

  @Test
  fun `opening a project sends the data-sharing consent to the host`(@TempDir dir: Path) = FrontendConnection().use { connection ->
    val sent = consentsOf(connection)
    UsageStatisticsPersistenceComponent.getInstance().isAllowed = true
    ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    // Waits until the event queue has run everything posted so far, so sends scheduled by the
    // opening are done.
    SwingUtilities.invokeAndWait {}
    assertEquals(listOf(true), sent)
  }

  @Test
  fun `a project opened on the host, with no front end connected, fails nothing`(@TempDir dir: Path) {
    val failures = ArrayList<Throwable>()
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    // Collects uncaught errors from any thread during the opening; the previous handler is
    // restored even if the opening throws.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
    try {
      ProjectManager.getInstance().loadAndOpenProject(dir.toString())
      SwingUtilities.invokeAndWait {}
    }
    finally {
      Thread.setDefaultUncaughtExceptionHandler(previous)
    }
    assertEquals(emptyList<Throwable>(), failures)
  }

  @Test
  fun `a guest does not send its consent`(@TempDir dir: Path) = FrontendConnection().use { connection ->
    val sent = consentsOf(connection)
    FrontendProcessInfo.guest = true
    ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    application.messageBus.syncPublisher(DataSharingSettingsChangeListener.TOPIC).consentWritten()
    SwingUtilities.invokeAndWait {}
    // For a guest, neither the opening nor an explicit consent notification sends anything.
    assertEquals(emptyList<Boolean>(), sent)
  }

  @Test
  fun `a consent change is sent for every open project`(@TempDir dir: Path) = FrontendConnection().use { connection ->
    ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    SwingUtilities.invokeAndWait {}
    // Listening starts after the opening, so only sends caused by the consent notification are
    // counted.
    val sent = consentsOf(connection)
    UsageStatisticsPersistenceComponent.getInstance().isAllowed = true
    application.messageBus.syncPublisher(DataSharingSettingsChangeListener.TOPIC).consentWritten()
    SwingUtilities.invokeAndWait {}
    // One send is expected per open project, each carrying true.
    assertEquals(ProjectManager.getInstance().openProjects.size, sent.size)
    assertEquals(setOf(true), sent.toSet())
  }

  @Test
  fun `a required restart is asked of the host, or of the user without one`() {
    FrontendConnection().use { connection ->
      val requests = ArrayList<Boolean>().also { r -> connection.protocol.pluginsSyncModel.restartBackend.advise(Lifetime.Eternal) { r += it } }
      RestartDialog.getInstance().showRestartRequired()
      assertEquals(listOf(true), requests)
      FrontendProcessInfo.guest = true
      RestartDialog.getInstance().showRestartRequired()
      // As a guest, the second call sends no further request.
      assertEquals(listOf(true), requests)
    }
    FrontendProcessInfo.guest = false
    // With no connection and no guest flag, the call is only expected not to throw.
    RestartDialog.getInstance().showRestartRequired()
  }

  /**
   * Advises the consent property for the whole test and returns the list it fills.
   */
  private fun consentsOf(connection: FrontendConnection): List<Boolean> =
    ArrayList<Boolean>().also { sent -> connection.protocol.syncedSettingsModel.dataSharingEnabled.advise(Lifetime.Eternal) { sent += it } }
}
