package com.jetbrains.rd.platform.codeWithMe.demo

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.codeWithMe.model.TestFileRequest
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.ide.model.FileTransmission
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.thinclient.actions.internal.LaunchTransferFile
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import com.jetbrains.thinclient.getFrontendAppSession
import java.io.File
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/** Simulated transfers of test files between the client and the host, over the front end's file-transmission model. */
class FileTransferSimulationApi {
  /**
   * Keyed by file name, so transfers of the same name share one future. An entry is removed once
   * completed, so a later transferOf gives a new, pending future.
   */
  private val transfers = ConcurrentHashMap<String, CompletableFuture<Unit>>()

  /** The transfer of [fileName]: done once the file has moved to the other side. */
  fun transferOf(fileName: String): CompletableFuture<Unit> = transfers.computeIfAbsent(fileName) { CompletableFuture() }

  /**
   * Moves the test file [fileName] ([fileSize] bytes, in the temporary folder) between the sides: when [isFrontend], the
   * client sends it to the host, once the host asks for it; otherwise the host sends one of [fileSize] bytes, asked by
   * the client. Its [transferOf] is done when the file has moved, and fails when the host's file has another size.
   */
  suspend fun launchTransfer(isFrontend: Boolean, fileName: String, fileSize: Long) {
    val protocol = getFrontendAppSession().protocol
    val model = protocol.fileTransmissionModel
    LOG.info("transfer of $fileName ($fileSize bytes) from the ${if (isFrontend) "client" else "host"}")
    if (isFrontend) {
      // Lives until the host asks for this file, so at most one request is answered.
      val asked = LifetimeDefinition()
      model.requestFile.advise(asked) { request ->
        if (request.name != fileName) return@advise
        // Ended first, so a repeated request for this name gets no second answer.
        asked.terminate()
        // The whole file is read into memory before it is sent.
        model.file.fire(FileTransmission(request, File(System.getProperty("java.io.tmpdir"), fileName).readBytes()))
        // Without an earlier transferOf for this name there is no entry, and nothing is completed.
        transfers.remove(fileName)?.complete(Unit)
      }
    }
    else {
      // A fresh UUID tells this request apart from others for the same name.
      val request = FileTransmissionRequest(fileName, UUID.randomUUID())
      // Waits for the host to take the request before receiving the file.
      protocol.codeWithMeDiagnosticsModel.sendTestFile.startSuspending(TestFileRequest(request, fileSize))
      val received = LaunchTransferFile(ThinClientFileTransmission(model), request)()
      val size = received.length()
      // Only the size is kept; the received copy is deleted at once.
      received.delete()
      transfers.remove(fileName)?.run {
        // For example, asking for 1024 bytes and getting 1000 fails the transfer, with both sizes
        // in the message.
        if (size == fileSize) complete(Unit) else completeExceptionally(IllegalStateException("the host sent $size bytes of $fileName, not $fileSize"))
      }
    }
  }

  companion object {
    private val LOG = logger<FileTransferSimulationApi>()

    fun getInstance(): FileTransferSimulationApi = ApplicationManager.getApplication().service()
  }
}
