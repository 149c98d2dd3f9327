package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path

/**
 * Makes the IDE reachable from the install path the user chose (system property `unattendedHost.installPath`):
 * creates its folder and links the IDE home there. A path that cannot be linked ends the program.
 */
internal object CustomInstallPathHelper {
  var customInstallPath: Path? = System.getProperty("unattendedHost.installPath")?.let { Path.of(it) }

  suspend fun checkPath() {
    val linkPath = customInstallPath ?: return
    val home = Path.of(PathManager.getHomePath())
    val reason = try {
      // NOFOLLOW_LINKS makes a dangling link count as existing, so it is reported, not replaced.
      if (!Files.exists(linkPath, LinkOption.NOFOLLOW_LINKS)) {
        // A path with no parent gets only the link.
        linkPath.parent?.let { createUserProvidedDist(it) }
        createSymbolicLink(linkPath, home)
        return
      }
      // A link already pointing at this IDE home is accepted, so a restart with the same path
      // passes.
      if (Files.isSymbolicLink(linkPath) && Files.readSymbolicLink(linkPath) == home) return
      "it exists and is not a link to $home"
    }
    catch (e: IOException) {
      e.toString()
    }
    Logger.getInstance(CustomInstallPathHelper::class.java).error("The IDE cannot be installed at $linkPath: $reason")
    exitApplication()
  }
}
