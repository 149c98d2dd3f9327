package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.coroutineScope
import java.io.File
import kotlinx.coroutines.launch

/** Simulates a file transfer from the host: a test file is made, the host sends one of its name and size, and the test file goes. */
internal class SimulateFileTransferAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    // Runs on an eternal lifetime, so nothing in the UI or project cancels the transfer.
    Lifetime.Eternal.coroutineScope.launch { transfer(FILE_SIZE) }
  }

  /** Runs the transfer of a test file of [fileSize] bytes; gives the test file, deleted once the transfer is done. */
  suspend fun transfer(fileSize: Long): File {
    val file = generateTransferFile(fileSize)
    val transfer = FileTransferSimulationApi.getInstance().transferOf(file.name)
    sendTransfer(file.name, fileSize)
    awaitTransfer(transfer)
    deleteTransferFile(file)
    // The returned file is already deleted, and only its name and path still mean anything.
    return file
  }

  private companion object {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    const val FILE_SIZE: Long = 10L * 1024 * 1024
  }
}
