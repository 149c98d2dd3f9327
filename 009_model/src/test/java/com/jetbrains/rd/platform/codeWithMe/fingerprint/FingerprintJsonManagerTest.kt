/*
 * Follows getFingerprints through a session: nothing before the file exists, then one new
 * fingerprint, then that same list on every later read.
 */
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class FingerprintJsonManagerTest {
  @Test
  fun theHostWritesItsFingerprintOnceAndAClientReadsIt(@TempDir dir: Path) {
    val manager = FingerprintJsonManager()
    // The session folder does not exist yet, so the creating call must also make it.
    val file = dir.resolve("session").resolve(FingerprintJsonManager.SESSIONS_JSON)
    // Without createIfMissing nothing is written, so the next call still finds no file.
    assertTrue(manager.getFingerprints(file, false).isEmpty())
    val created = manager.getFingerprints(file, true)
    assertEquals(1, created.size)
    // The file exists now, so this call reads it back and makes no new id.
    assertEquals(created, manager.getFingerprints(file, true))
    assertEquals(created, manager.getFingerprints(file, false))
  }
}
