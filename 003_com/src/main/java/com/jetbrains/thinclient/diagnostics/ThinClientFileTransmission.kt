package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CompletableDeferred

/** The client's end of file transfers with the host. */
class ThinClientFileTransmission(private val model: FileTransmissionModel) {
  /** Asks the host for the file of [request] and keeps it in a temporary file named after the request; cancelling stops the wait. */
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File {
    val content = CompletableDeferred<ByteArray>()
    val listening = LifetimeDefinition()
    try {
      model.file.advise(listening) { if (it.request.uuid == request.uuid) content.complete(it.content) }
      model.requestFile.fire(request)
      val file = Files.createTempDirectory("transmission").resolve(request.name).toFile()
      file.writeBytes(content.await())
      return file
    }
    finally {
      listening.terminate()
    }
  }
}
