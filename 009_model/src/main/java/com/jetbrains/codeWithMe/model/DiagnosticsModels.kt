package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CompletableDeferred
import java.io.File
import java.nio.file.Files

/** The fingerprints of the host's session, by which a client finds the logs of the same session. */
class FingerprintsData(val fingerprints: List<String>)

/** Asks the other side for the file of [request] and keeps it in a temporary file named after the request. */
suspend fun FileTransmissionModel.receiveFile(request: FileTransmissionRequest): File {
  val content = CompletableDeferred<ByteArray>()
  val listening = LifetimeDefinition()
  try {
    file.advise(listening) { if (it.request.uuid == request.uuid) content.complete(it.content) }
    requestFile.fire(request)
    val target = Files.createTempDirectory("transmission").resolve(request.name).toFile()
    target.writeBytes(content.await())
    return target
  }
  finally {
    listening.terminate()
  }
}
