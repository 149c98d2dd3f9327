// Stand-in for the host platform's extension that adds log files to the collected logs.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  /** Files put into the collected logs under [entryName]. */
  data class LogsEntry(val entryName: String, val files: List<Path>)
}
