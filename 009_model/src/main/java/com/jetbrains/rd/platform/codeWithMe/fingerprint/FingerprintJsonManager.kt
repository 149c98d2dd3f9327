package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

/** A mark of one session, kept in its log folder so that host and client logs of the same session can be matched. */
@Serializable
data class Fingerprint(val fingerprint: String)

/** Reads and writes the fingerprints file of a session's log folder. */
class FingerprintJsonManager {
  /** The fingerprints file of this process's log folder. */
  val projectFingerprintFilePath: Path
    get() = PathManager.getLogDir().resolve(SESSIONS_JSON)

  /** The fingerprints in [path]; when there is no such file and [createIfMissing], one new fingerprint written there. */
  fun getFingerprints(path: Path, createIfMissing: Boolean): List<Fingerprint> {
    // An existing file is read as it is, whatever createIfMissing says, so the first fingerprint
    // written stays the one everyone reads.
    if (Files.exists(path)) return Json.decodeFromString(Files.readString(path))
    if (!createIfMissing) return emptyList()
    val created = listOf(Fingerprint(UUID.randomUUID().toString()))
    // The log folder may not exist yet, and writing needs its parent folders.
    Files.createDirectories(path.parent)
    Files.writeString(path, Json.encodeToString(created))
    return created
  }

  companion object {
    const val SESSIONS_JSON: String = "sessions.json"
  }
}
