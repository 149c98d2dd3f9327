package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.jetbrains.rd.ide.model.FileTransmission
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.FrontendConnection
import com.jetbrains.thinclient.actions.internal.SimulateFileTransferAction
import com.jetbrains.thinclient.actions.timestamps.ContextComponentTimestampModel
import java.lang.ref.WeakReference
import javax.swing.JLabel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class TransferActionsTest {
  @Test
  fun `a simulated transfer asks the host for a file like the test file, and deletes the test file once it has come`() = runBlocking {
    FrontendConnection().use { connection ->
      val model = connection.protocol.fileTransmissionModel
      val asked = ArrayList<String>()
      model.requestFile.advise(Lifetime.Eternal) { asked += it.name; model.file.fire(FileTransmission(it, ByteArray(1000))) }
      val file = (ActionManager.getInstance().getAction("SimulateFileTransfer") as SimulateFileTransferAction).transfer(1000)
      assertEquals(listOf(file.name), asked)
      assertFalse(file.exists())
    }
  }

  @Test
  fun `timestamp models of one component are equal`() {
    val label = JLabel()
    assertEquals(ContextComponentTimestampModel(WeakReference(label)), ContextComponentTimestampModel(WeakReference(label)))
    assertEquals(ContextComponentTimestampModel(WeakReference(label)).hashCode(), ContextComponentTimestampModel(WeakReference(label)).hashCode())
    assertNotEquals(ContextComponentTimestampModel(WeakReference(label)), ContextComponentTimestampModel(WeakReference(JLabel())))
  }
}
