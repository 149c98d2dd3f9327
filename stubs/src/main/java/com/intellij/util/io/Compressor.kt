// Stand-in for the host platform's archive writer: a zip file through java.util.zip.
package com.intellij.util.io

import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

abstract class Compressor : Closeable {
  abstract fun addFile(entryName: String, content: InputStream)

  /** Adds every file under [directory], named by [prefix] and its path in the folder. */
  fun addDirectory(prefix: String, directory: Path) {
    Files.walk(directory).use { paths ->
      paths.filter(Files::isRegularFile).sorted().forEach { file ->
        val relative = directory.relativize(file).joinToString("/")
        Files.newInputStream(file).use { addFile(if (prefix.isEmpty()) relative else "$prefix/$relative", it) }
      }
    }
  }

  class Zip(file: File) : Compressor() {
    private val out = ZipOutputStream(file.outputStream().buffered())

    override fun addFile(entryName: String, content: InputStream) {
      out.putNextEntry(ZipEntry(entryName))
      content.copyTo(out)
      out.closeEntry()
    }

    override fun close() = out.close()
  }
}
