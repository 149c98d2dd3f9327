package com.jetbrains.rd.platform.codeWithMe.demo

import java.io.File
import kotlin.random.Random

/** Test files for simulated transfers between host and client. */
object FileTransferSimulation {
  /** A new temporary file of [fileSize] random bytes. */
  fun generateTestFile(fileSize: Long): File {
    val file = File.createTempFile("transfer", ".bin")
    file.outputStream().buffered().use { out ->
      val chunk = ByteArray(64 * 1024)
      var left = fileSize
      // A size of zero or less writes nothing and leaves an empty file.
      while (left > 0) {
        // The last chunk may be shorter: 100000 bytes are written as 65536 and then 34464.
        val size = minOf(left, chunk.size.toLong()).toInt()
        Random.nextBytes(chunk, 0, size)
        out.write(chunk, 0, size)
        left -= size
      }
    }
    return file
  }
}
