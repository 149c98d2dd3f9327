/*
 * Points the helper at a path that does not exist yet and runs checkPath. It then expects the
 * missing folder to be created and a symbolic link to the IDE home to be placed there.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CustomInstallPathTest {
  @Test
  fun `a custom install path gets its folder and a link to the IDE home`(@TempDir dir: Path) {
    // Neither dist nor ide exists, so checkPath takes the branch that creates the parent folder
    // and the link.
    val linkPath = dir.resolve("dist/ide")
    CustomInstallPathHelper.customInstallPath = linkPath
    try {
      runBlocking { CustomInstallPathHelper.checkPath() }
    }
    finally {
      // customInstallPath is shared state on an object, so it is cleared even when checkPath
      // fails, and later tests do not see it.
      CustomInstallPathHelper.customInstallPath = null
    }
    // The link must point at the IDE home exactly.
    assertEquals(Path.of(PathManager.getHomePath()), Files.readSymbolicLink(linkPath))
  }
}
