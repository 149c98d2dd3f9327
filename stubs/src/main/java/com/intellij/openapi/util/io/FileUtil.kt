// Stand-in for the host platform's file helpers.
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  @JvmStatic
  fun createTempFile(prefix: String, suffix: String?, deleteOnExit: Boolean): File =
    File.createTempFile(prefix, suffix).also { if (deleteOnExit) it.deleteOnExit() }

  /** [name] with every character that a file name may not hold replaced by `_`. */
  @JvmStatic
  fun sanitizeFileName(name: String): String = name.replace(Regex("[^\\w.\\- ]"), "_")
}
