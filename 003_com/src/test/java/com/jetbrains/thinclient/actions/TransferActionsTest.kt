/*
 * Drives the registered SimulateFileTransfer action against a host session on a test connection,
 * and checks that ContextComponentTimestampModel compares by the component it refers to.
 */
package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation
import com.jetbrains.rdserver.diagnostics.transmissionHost
import com.jetbrains.thinclient.FrontendConnection
import com.jetbrains.thinclient.actions.internal.SimulateFileTransferAction
import com.jetbrains.thinclient.actions.timestamps.ContextComponentTimestampModel
import java.lang.ref.WeakReference
import javax.swing.JLabel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class TransferActionsTest {
  @Test
  fun `a simulated transfer takes a file of the test file's size from the host, deletes the test file, and fails on another size`() = runBlocking<Unit> {
    FrontendConnection().use { connection ->
      val action = ActionManager.getInstance().getAction("SimulateFileTransfer") as SimulateFileTransferAction
      // Reading the lazy host property registers the host's session, so its services can answer
      // the transfer request.
      connection.host
      // The returned file must no longer exist; the timeout keeps a stuck transfer from hanging
      // the test.
      assertFalse(withTimeout(10_000) { action.transfer(1000) }.exists())
      // A host that sends 5000 bytes for 4096.
      connection.protocol.codeWithMeDiagnosticsModel.sendTestFile.set { _, asked ->
        connection.host.transmissionHost().sendFileAsync(FileTransferSimulation.generateTestFile(5000), asked.request)
        RdTask.fromResult(Unit)
      }
      // runCatching captures the error the size mismatch produces, so its type can be checked
      // instead of failing the test outright.
      assertInstanceOf(IllegalStateException::class.java, runCatching { action.transfer(4096) }.exceptionOrNull())
    }
  }

  @Test
  fun `timestamp models of one component are equal`() {
    val label = JLabel()
    // Two models wrapping distinct WeakReferences to one label are equal, so equality follows the
    // referent, not the reference object.
    assertEquals(ContextComponentTimestampModel(WeakReference(label)), ContextComponentTimestampModel(WeakReference(label)))
    assertEquals(ContextComponentTimestampModel(WeakReference(label)).hashCode(), ContextComponentTimestampModel(WeakReference(label)).hashCode())
    assertNotEquals(ContextComponentTimestampModel(WeakReference(label)), ContextComponentTimestampModel(WeakReference(JLabel())))
  }
}
