package com.jetbrains.rd.platform.codeWithMe.demo

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import java.io.File

/** Starts a simulated file transfer: the sending side writes a test file of the given size under the given name. */
class FileTransferSimulationApi {
  /** [isFrontend]: the client sends; otherwise the host does. */
  suspend fun launchTransfer(isFrontend: Boolean, fileName: String, fileSize: Long) {
    val target = File(System.getProperty("java.io.tmpdir"), fileName)
    val file = FileTransferSimulation.generateTestFile(fileSize)
    file.copyTo(target, overwrite = true).deleteOnExit()
    file.delete()
  }

  companion object {
    fun getInstance(): FileTransferSimulationApi = ApplicationManager.getApplication().service()
  }
}
