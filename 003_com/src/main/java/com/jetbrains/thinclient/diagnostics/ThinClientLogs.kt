package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.util.io.Compressor
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.thinclient.actions.internal.LaunchTransferFile
import com.jetbrains.thinclient.getFrontendAppSession
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The thin client's current connection to a host: its key is set while a client connection lives. */
object ThinClientConnectionState {
  /**
   * Volatile, so a key set on one thread is seen by the others.
   */
  @Volatile
  private var connectionKey: String? = null

  /** The key of the current connection; none while not connected. */
  fun connectionKey(): String? = connectionKey

  fun setConnectionKey(key: String?) {
    connectionKey = key
  }
}

/** The client's log folder, zipped into a new temporary file, with [hostLogs] (the host's zipped logs) when given. */
suspend fun collectLocalLogs(project: Project?, hostLogs: File? = null): Path = withContext(Dispatchers.IO) {
  // A new temporary file that is not deleted here; the caller owns it.
  val zip = Files.createTempFile("client-logs", ".zip")
  Compressor.Zip(zip.toFile()).use { out ->
    val logDir = PathManager.getLogDir()
    // A missing log folder gives a zip without the client folder instead of an error.
    if (Files.isDirectory(logDir)) out.addDirectory("client", logDir)
    // Host logs go under host/ with their own file name.
    hostLogs?.inputStream()?.use { out.addFile("host/" + hostLogs.name, it) }
  }
  zip
}

/**
 * The client's zipped logs; with [collectHostLogs], the host's logs in them too: the host answers the client's call with the
 * file transmission it sends them under, or with none when declined. When the host fails, the client's logs go alone.
 */
suspend fun collectLogsFromClient(project: Project?, collectHostLogs: Boolean): File {
  // Also null when the host declines: its answer is null and no transfer starts.
  val hostLogs = if (!collectHostLogs) null
  else try {
    val protocol = getFrontendAppSession().protocol
    protocol.codeWithMeDiagnosticsModel.getLogs.startSuspending(project?.getRdProjectId())?.let {
      LaunchTransferFile(ThinClientFileTransmission(protocol.fileTransmissionModel), FileTransmissionRequest(it.name, it.uuid))()
    }
  }
  catch (e: Throwable) {
    // Cancellation is rethrown so the caller's cancel still stops this. Any other failure only
    // drops the host's logs.
    if (e is CancellationException) throw e
    logger<ClientCollectZippedLogsWithRemoteAction>().warn("the host's logs are not collected", e)
    null
  }
  // The host's file is deleted once it has been zipped. The resulting zip stays for the caller.
  return collectLocalLogs(project, hostLogs).toFile().also { hostLogs?.delete() }
}

/** Adds [path] itself, not the names it is made of (a path is also an iterable of its names). */
internal operator fun MutableCollection<Path>.plusAssign(path: Path) {
  // Declared in this package, it takes priority over the default-imported Iterable overload, which
  // would add the path's name parts.
  add(path)
}
