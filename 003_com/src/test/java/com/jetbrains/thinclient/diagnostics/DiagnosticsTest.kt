/*
 * Tests for the thin client's diagnostics: latency tracking with a stale-value timeout, how ping
 * statuses map to metric statuses, collecting and zipping the client's log folder, and the file
 * transfer the client and host use for logs. The log tests point the idea.log.path system property
 * at a temporary folder that holds one idea.log, so each expected archive contains only
 * client/idea.log. ProtocolDiagnosticsTest builds a Protocol in process, with a wire that reports
 * itself connected, so host requests can be fired and answered without a real host.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.FileTransmission
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.MetricsStatus
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.FrontendConnection
import com.jetbrains.thinclient.reconnect.WireHolder
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.nio.file.Path
import java.util.UUID
import java.util.zip.ZipFile
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdclient.protocol.RdDispatcher
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class DiagnosticsTest {
  @Test
  fun `a reported latency goes stale after the timeout unless a newer one comes`() {
    // The stale timeout is a shared setting, so the test shortens it to 200 ms and the finally
    // block sets it to 10 seconds afterwards, even if an assertion fails.
    val timeout = WireHolder.LatencyPingConfig.staleStatusTimeout()
    timeout.set(200.milliseconds)
    try {
      val lifetime = LifetimeDefinition()
      val tracker = NetworkLatencyTracker(lifetime)
      tracker.reportNetworkLatency(30)
      assertEquals(ThinClientNetworkLatency.Connected(30), tracker.networkLatency.value)
      // With the 200 ms timeout, 30 is reported at 0 ms and 40 at about 120 ms. At about 240 ms
      // the last report is only 120 ms old, so the value is still Connected(40). At about 540 ms
      // no report has come for about 420 ms, so the value turns into NoValueFromGateway and keeps
      // the last 40.
      Thread.sleep(120)
      tracker.reportNetworkLatency(40)
      Thread.sleep(120)
      assertEquals(ThinClientNetworkLatency.Connected(40), tracker.networkLatency.value)
      Thread.sleep(300)
      assertEquals(ThinClientNetworkLatency.NoValueFromGateway(40), tracker.networkLatency.value)
      // A negative latency is expected to mean no connection to the host, not a stale value.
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
    // Each of the three ping statuses maps onto the metric status of the same level.
    assertEquals(MetricsStatus.NORMAL, PingStatus.Companion.Status.Normal.toMetricStatus())
    assertEquals(MetricsStatus.WARNING, PingStatus.Companion.Status.Warning.toMetricStatus())
    assertEquals(MetricsStatus.DANGER, PingStatus.Companion.Status.Danger.toMetricStatus())
  }

  @Test
  fun `the collect-logs action asks the host for its logs, and zips the client's log folder alone when the host's answer fails`(@TempDir dir: Path) = runBlocking {
    // Points the client's log path at the temporary folder and gives it one file, so the archive's
    // contents are known exactly.
    System.setProperty("idea.log.path", dir.toString())
    dir.resolve("idea.log").toFile().writeText("line")
    // The test expects the host's answer to fail on this connection, so the action falls back to
    // the client's logs alone. The 10-second timeout stops a hung request from blocking the test.
    FrontendConnection().use { connection ->
      connection.host
      val action = ActionManager.getInstance().getAction("CollectZippedLogsWithRemote") as ClientCollectZippedLogsWithRemoteAction
      // The result of canCollectRemoteLogs(null) is passed as the second argument of collectLogs,
      // and the !! asserts that a zip came back.
      val zip = withTimeout(10_000) { action.collectLogs(null, action.canCollectRemoteLogs(null))!! }
      // Entry names carry the client/ prefix, and a list with a single name shows that no host
      // entry was added.
      ZipFile(zip).use { assertEquals(listOf("client/idea.log"), it.entries().toList().map { e -> e.name }) }
    }
  }

  @Test
  fun `the local-logs job zips the client's log folder without a connection key`(@TempDir dir: Path) = runBlocking {
    System.setProperty("idea.log.path", dir.toString())
    dir.resolve("idea.log").toFile().writeText("line")
    // Clearing the connection key checks that local log collection works without one being set.
    ThinClientConnectionState.setConnectionKey(null)
    // The job is invoked with the test's coroutine scope and returns the archive's Path.
    val zip = CollectLocalLogsJob(Project("logs"))(this)
    ZipFile(zip.toFile()).use { assertEquals(listOf("client/idea.log"), it.entries().toList().map { e -> e.name }) }
  }

  @Test
  fun `the collect-logs action shows its icon only in the host's menu`() {
    val action = ClientCollectZippedLogsWithRemoteAction()
    // The place string decides the icon: an ordinary menu place leaves it null, while the host
    // menu's ACTION_PLACE sets the icon whose toString is Actions.Preview.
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
    // The fake host answers only the exact request object (===) by firing a two-byte file on the
    // model's file signal, so the receiver must match the reply to its own request.
    model.requestFile.advise(Lifetime.Eternal) { if (it === request) model.file.fire(FileTransmission(it, byteArrayOf(1, 2))) }
    val file = ThinClientFileTransmission(model).receiveFileAsyncCancellable(request)
    assertEquals("logs.zip", file.name)
    assertEquals(listOf<Byte>(1, 2), file.readBytes().toList())
  }
}

class ProtocolDiagnosticsTest {
  /**
   * Builds a client-side Protocol whose wire's connected property starts true and whose dispatcher
   * runs on the given lifetime, so models bound to it can exchange signals in process.
   */
  private fun protocol(lifetime: LifetimeDefinition) = Protocol("client", Serializers(null), Identities(IdKind.Client), RdDispatcher(lifetime),
                                                                object : IWire { override val connected = Property(true) }, lifetime)

  @Test
  fun `the ping tracker measures the host's round trips while connected`() = runBlocking {
    val lifetime = LifetimeDefinition()
    val model = CodeWithMeDiagnosticsModel()
    // The fake ping handler sleeps 30 ms before it completes, so every measured round trip should
    // be at least 30 ms.
    model.ping.set { _, _ -> Thread.sleep(30); RdTask<Unit>().apply { set(Unit) } }
    val connected = Property(false)
    val tracker = ProtocolPingTracker(lifetime, model, connected)
    // While connected is false no ping should be measured, so after 100 ms the direct ping is
    // still 0.
    delay(100)
    assertEquals(0L, tracker.pingDirect.value)
    connected.value = true
    // Zero means no measurement yet. The loop waits up to 5 s for a UI-thread ping, and then both
    // values must reflect the 30 ms sleep.
    withTimeout(5000) { while (tracker.pingUiThread.value == 0L) delay(10) }
    assertTrue(tracker.pingDirect.value >= 30)
    assertTrue(tracker.pingUiThread.value >= 30)
    lifetime.terminate()
  }

  @Test
  fun `the client answers the host's request for its logs with its zipped log folder`(@TempDir dir: Path) = runBlocking {
    System.setProperty("idea.log.path", dir.toString())
    dir.resolve("idea.log").toFile().writeText("line")
    val lifetime = LifetimeDefinition()
    val protocol = protocol(lifetime)
    // Registers the client's listener for the host's log requests on this protocol.
    GetLogsModelListener().initialize(protocol)
    val received = CompletableDeferred<FileTransmission>()
    // The subscription is made before the request is fired, so the reply cannot arrive before
    // anyone listens.
    protocol.fileTransmissionModel.file.advise(lifetime) { received.complete(it) }
    val request = FileTransmissionRequest("logs-client.zip", UUID.randomUUID())
    protocol.fileTransmissionModel.requestFile.fire(request)
    val sent = withTimeout(5000) { received.await() }
    // The reply must carry the same request object, and its content is a zip whose first entry is
    // client/idea.log.
    assertSame(request, sent.request)
    ZipInputStream(sent.content.inputStream()).use { assertEquals("client/idea.log", it.nextEntry!!.name) }
    lifetime.terminate()
  }
}
