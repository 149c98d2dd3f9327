// Stand-in for the host platform's helper that copies one zip file into another archive.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Path
import java.util.zip.ZipFile

/** Adds every entry of the zip file [zip] under [prefix]. */
fun Compressor.addAllFromZip(zip: Path, prefix: String) {
  ZipFile(zip.toFile()).use { file ->
    for (entry in file.entries()) {
      if (!entry.isDirectory) file.getInputStream(entry).use { addFile("$prefix/${entry.name}", it) }
    }
  }
}
