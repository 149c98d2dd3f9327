package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.util.progress.ProgressReporter
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.codeWithMe.model.receiveFile
import com.jetbrains.rd.framework.util.setSuspend
import com.jetbrains.rd.ide.model.FileTransmission
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocol
import java.io.File
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope

/** The host's end of a client's diagnostics: made as the client's session starts, it answers the client's calls for the host's logs and test files in the session's [scope]. */
class BackendDiagnosticsHost(private val session: ClientAppSession, scope: CoroutineScope) {
  init {
    val model = session.protocol.codeWithMeDiagnosticsModel
    // Both handlers run in the session's scope and end with it.
    model.getLogs.setSuspend(scope) { _, projectId -> getLogsFromBackend(projectId, session) }
    model.sendTestFile.setSuspend(scope) { _, asked ->
      val file = FileTransferSimulation.generateTestFile(asked.size)
      // The test file is deleted once sending ends, whether it succeeded or failed, since handle
      // runs on both.
      session.transmissionHost().sendFileAsync(file, asked.request).handle { _, _ -> file.delete() }
      // Answers without waiting for the send to finish.
      Unit
    }
  }

  /** The request under which the client is to send its logs; none once the session is gone. */
  fun getLog(): FileTransmissionRequest? =
    if (session.isDisposed) null else FileTransmissionRequest("logs-" + session.name + ".zip", UUID.randomUUID())

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = session.service<BackendDiagnosticsHost>()
  }
}

/** Sends files to a client and takes the files it sends. */
class FileTransmissionHost(private val model: FileTransmissionModel) {
  /** Sends [file] under [request] once the other side asks for it; done when sent. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> {
    val sent = CompletableFuture<Unit>()
    val asked = LifetimeDefinition()
    // Requests for other uuids are ignored; the first matching one ends asked, which unsubscribes,
    // so the file is sent only once.
    model.requestFile.advise(asked) {
      if (it.uuid != request.uuid) return@advise
      asked.terminate()
      // The whole file is read into memory and goes in one message.
      sent.complete(model.file.fire(FileTransmission(request, file.readBytes())))
    }
    return sent
  }

  /** Asks the other side for the file of [request] and keeps it in a temporary file named after the request. */
  suspend fun receiveFile(request: FileTransmissionRequest): File = model.receiveFile(request)
}

/**
 * A new host on each call; it keeps only the model, so nothing carries over between calls.
 */
fun ClientAppSession.transmissionHost(): FileTransmissionHost = FileTransmissionHost(protocol.fileTransmissionModel)

/** Takes the logs that the client sends under [clientLogs]: a zip file. */
suspend fun transmitClientLogs(clientLogs: FileTransmissionRequest, clientName: String, session: ClientAppSession): File =
  session.transmissionHost().receiveFile(clientLogs)

/** The logs of one client: the zip file, the client's name and why there is none. */
internal suspend fun collectSessionLogs(reporter: ProgressReporter, session: ClientAppSession): Triple<File?, String, String?> =
  reporter.itemStep(session.name) {
    // Only a LogTransmissionException becomes an entry with no file and its message as the reason;
    // any other exception propagates.
    try {
      Triple(getLogsFromClient(session), session.name, null)
    }
    catch (e: LogTransmissionException) {
      Triple(null, session.name, e.message)
    }
  }

/** Writes the host's log folder and the clients' logs into the zip file [zippedLogsFile]. */
fun writeZippedLogs(project: Project?, zippedLogsFile: File, userLogs: List<Triple<File?, String, String?>>) {
  // use closes the zip even when writing fails.
  Compressor.Zip(zippedLogsFile).use { zip ->
    val logDir = PathManager.getLogDir()
    // The host's log folder goes in as "host", only if it exists.
    if (Files.isDirectory(logDir)) zip.addDirectory("host", logDir)
    // Reserving "host" in the generator keeps names drawn from it for client logs apart from the
    // host's folder.
    if (userLogs.isNotEmpty()) archiveUserLogs(userLogs, UniqueNameGenerator().apply { generateUniqueName("host") }, zip)
  }
}
