package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path

/**
 * Makes the IDE reachable from the install path the user chose (system property `unattendedHost.installPath`):
 * creates its folder and links the IDE home there.
 */
internal object CustomInstallPathHelper {
  var customInstallPath: Path? = System.getProperty("unattendedHost.installPath")?.let { Path.of(it) }

  suspend fun checkPath() {
    val linkPath = customInstallPath ?: return
    if (Files.exists(linkPath, LinkOption.NOFOLLOW_LINKS)) return
    linkPath.parent?.let { createUserProvidedDist(it) }
    createSymbolicLink(linkPath, Path.of(PathManager.getHomePath()))
  }
}
