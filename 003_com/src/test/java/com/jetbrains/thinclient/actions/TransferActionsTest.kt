package com.jetbrains.thinclient.actions

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation
import com.jetbrains.thinclient.actions.timestamps.ContextComponentTimestampModel
import java.lang.ref.WeakReference
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class TransferActionsTest {
  @Test
  fun `a transfer test file has the asked size`() {
    val file = FileTransferSimulation.generateTestFile(100_000)
    try {
      assertEquals(100_000, file.length())
    }
    finally {
      file.delete()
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
