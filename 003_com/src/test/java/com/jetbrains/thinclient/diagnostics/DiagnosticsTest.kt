package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.FileTransmission
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.MetricsStatus
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.reconnect.WireHolder
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.nio.file.Path
import java.util.UUID
import java.util.zip.ZipFile
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class DiagnosticsTest {
  @Test
  fun `a reported latency goes stale after the timeout unless a newer one comes`() {
    val timeout = WireHolder.LatencyPingConfig.staleStatusTimeout()
    timeout.set(200.milliseconds)
    try {
      val lifetime = LifetimeDefinition()
      val tracker = NetworkLatencyTracker(lifetime)
      tracker.reportNetworkLatency(30)
      assertEquals(ThinClientNetworkLatency.Connected(30), tracker.networkLatency.value)
      Thread.sleep(120)
      tracker.reportNetworkLatency(40)
      Thread.sleep(120)
      assertEquals(ThinClientNetworkLatency.Connected(40), tracker.networkLatency.value)
      Thread.sleep(300)
      assertEquals(ThinClientNetworkLatency.NoValueFromGateway(40), tracker.networkLatency.value)
      tracker.reportNetworkLatency(-1)
      assertEquals(ThinClientNetworkLatency.NoConnectionToHost, tracker.networkLatency.value)
      lifetime.terminate()
    }
    finally {
      timeout.set(10.seconds)
    }
  }

  @Test
  fun `ping statuses map to metric statuses`() {
    assertEquals(MetricsStatus.NORMAL, PingStatus.Companion.Status.Normal.toMetricStatus())
    assertEquals(MetricsStatus.WARNING, PingStatus.Companion.Status.Warning.toMetricStatus())
    assertEquals(MetricsStatus.DANGER, PingStatus.Companion.Status.Danger.toMetricStatus())
  }

  @Test
  fun `the collect-logs action zips the client's log folder`(@TempDir dir: Path) = runBlocking {
    System.setProperty("idea.log.path", dir.toString())
    dir.resolve("idea.log").toFile().writeText("line")
    val action = ClientCollectZippedLogsWithRemoteAction()
    val zip = action.collectLogs(null, action.canCollectRemoteLogs(null))!!
    ZipFile(zip).use { assertEquals(listOf("client/idea.log"), it.entries().toList().map { e -> e.name }) }
    assertNull(collectLogsFromClient(null, false))
  }

  @Test
  fun `the collect-logs action shows its icon only in the host's menu`() {
    val action = ClientCollectZippedLogsWithRemoteAction()
    val elsewhere = AnActionEvent(Presentation(), DataContext.EMPTY_CONTEXT, "MainMenu")
    action.update(elsewhere)
    assertNull(elsewhere.presentation.icon)
    val inMenu = AnActionEvent(Presentation(), DataContext.EMPTY_CONTEXT, UnattendedHostMenuLabelAction.ACTION_PLACE)
    action.update(inMenu)
    assertEquals("Actions.Preview", inMenu.presentation.icon.toString())
  }

  @Test
  fun `a file asked of the host is received under the request's name`() = runBlocking {
    val model = FileTransmissionModel()
    val request = FileTransmissionRequest("logs.zip", UUID.randomUUID())
    model.requestFile.advise(Lifetime.Eternal) { if (it === request) model.file.fire(FileTransmission(it, byteArrayOf(1, 2))) }
    val file = ThinClientFileTransmission(model).receiveFileAsyncCancellable(request)
    assertEquals("logs.zip", file.name)
    assertEquals(listOf<Byte>(1, 2), file.readBytes().toList())
  }
}
