package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CompletableDeferred
import java.io.File
import java.nio.file.Files
import java.util.UUID

/** The fingerprints of the host's session, by which a client finds the logs of the same session. */
class FingerprintsData(val fingerprints: List<String>)

/** The host's logs as sent to a client: the file transmission it can take them from. */
class LogFileData(val name: String, val uuid: UUID)

/** A test file of [size] bytes that the client asks the host to send under [request]. */
class TestFileRequest(val request: FileTransmissionRequest, val size: Long)

/** The host's diagnostics that the client asks for: the fingerprints of its logs, pings, its logs (none when declined) and test files. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints: RdCall<Unit, FingerprintsData> = RdCall()

  val ping: RdCall<Unit, Unit> = RdCall()

  val getLogs: RdCall<RdProjectId?, LogFileData?> = RdCall()

  /** Answered once the host will send the file when the client asks for it under the request. */
  val sendTestFile: RdCall<TestFileRequest, Unit> = RdCall()
}

/**
 * Created once per protocol; later reads return the same model.
 */
val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class) { CodeWithMeDiagnosticsModel() }

/** Asks the other side for the file of [request] and keeps it in a temporary file named after the request. */
suspend fun FileTransmissionModel.receiveFile(request: FileTransmissionRequest): File {
  // complete takes only the first file, so a repeated answer for the same uuid is dropped.
  val content = CompletableDeferred<ByteArray>()
  val listening = LifetimeDefinition()
  try {
    // Advised before the request is fired, so an immediate answer is not missed; files for other
    // requests are skipped by uuid.
    file.advise(listening) { if (it.request.uuid == request.uuid) content.complete(it.content) }
    requestFile.fire(request)
    // Each call gets its own temporary directory, so two requests with the same name do not
    // overwrite each other.
    val target = Files.createTempDirectory("transmission").resolve(request.name).toFile()
    // There is no timeout here; the wait ends only with the file or with cancellation of the
    // caller.
    target.writeBytes(content.await())
    return target
  }
  finally {
    // Stops listening on every exit, including failure and cancellation.
    listening.terminate()
  }
}
