package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.application.PathManager
import java.nio.file.Path

/** Where the IDE keeps the SSH agent's programs for Windows. */
object MsysSshAgentBinariesLocator {
  /**
   * Always under the IDE's home, at bin/msys.
   */
  fun getMsysSshAgentDirectory(): Path = Path.of(PathManager.getHomePath(), "bin", "msys")
}
