package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import com.intellij.util.io.Compressor
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The thin client's current connection to a host. */
object ThinClientConnectionState {
  @Volatile
  private var connectionKey: String? = null

  /** The key of the current connection; none while not connected. */
  fun connectionKey(): String? = connectionKey

  fun setConnectionKey(key: String?) {
    connectionKey = key
  }
}

/** The client's log folder, zipped into a new temporary file. */
suspend fun collectLocalLogs(project: Project?): Path = withContext(Dispatchers.IO) {
  val zip = Files.createTempFile("client-logs", ".zip")
  Compressor.Zip(zip.toFile()).use { out ->
    val logDir = PathManager.getLogDir()
    if (Files.isDirectory(logDir)) out.addDirectory("client", logDir)
  }
  zip
}

/** The client's zipped logs, when they are asked for. */
suspend fun collectLogsFromClient(project: Project?, collectClientLogs: Boolean): File? =
  if (collectClientLogs) collectLocalLogs(project).toFile() else null

/** Adds [path] itself, not the names it is made of (a path is also an iterable of its names). */
internal operator fun MutableCollection<Path>.plusAssign(path: Path) {
  add(path)
}
