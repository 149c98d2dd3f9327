/*
 * Checks log collection for remote sessions. Host logs are zipped from the directory that the
 * idea.log.path system property names. Client logs are fetched through the file transmission model
 * on a session's protocol. The last test covers a session for which no request is made and a
 * collection that fails during class initialization. The shared guest session has its own
 * protocol, so each test wires the model's request and file signals itself before it asks the host
 * for a log request.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.FileTransmission
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipFile

class DiagnosticsTest {
  /**
   * JUnit makes a new instance for each test by default, so this session, and any advise placed on
   * its protocol, belongs to one test only.
   */
  private val session = ClientAppSession(ClientId("guest-logs"), ClientType.GUEST).apply { protocol = IProtocol() }

  @Test
  fun writesTheHostLogsIntoAZip(@TempDir dir: Path) {
    val logDir = Files.createDirectories(dir.resolve("log"))
    Files.writeString(logDir.resolve("idea.log"), "started")
    Files.writeString(Files.createDirectories(logDir.resolve("old")).resolve("idea.1.log"), "before")
    val zip = dir.resolve("logs.zip").toFile()
    // The property is set only around the call and cleared in finally, so a failed write cannot
    // leave it pointing at the temporary directory for later tests.
    System.setProperty("idea.log.path", logDir.toString())
    try {
      writeZippedLogs(null, zip, emptyList())
    }
    finally {
      System.clearProperty("idea.log.path")
    }
    // Entries keep their path relative to the log directory under a host/ prefix, so
    // old/idea.1.log becomes host/old/idea.1.log. The names are sorted, so the check does not
    // depend on the order of the zip entries.
    ZipFile(zip).use { file ->
      assertEquals(listOf("host/idea.log", "host/old/idea.1.log"), file.entries().toList().map { it.name }.sorted())
      assertEquals("started", file.getInputStream(file.getEntry("host/idea.log")).readBytes().decodeToString())
    }
  }

  @Test
  fun clientLogsComeUnderTheRequestTheHostAsksWith() = runBlocking {
    val model = session.protocol.fileTransmissionModel
    // The client answers every request with the file for it.
    model.requestFile.advise(Lifetime.Eternal) { model.file.fire(FileTransmission(it, "zip of ${it.name}".toByteArray())) }
    // For this live session the host returns a request. The last test shows that a disposed
    // session gets null instead.
    val request = BackendDiagnosticsHost.getInstance(session).getLog()!!
    val file: File = transmitClientLogs(request, session.name, session)
    // The file takes its name from the request, logs- plus the session name plus .zip. Its content
    // is whatever the client fired back for that request.
    assertEquals("logs-guest-logs.zip", file.name)
    assertEquals("zip of logs-guest-logs.zip", file.readText())
  }

  @Test
  fun noLogRequestForAGoneSessionAndTheCollectionStopsAtTheEmptyTable() {
    // isDisposed is set before the host is looked up, so getLog already sees a gone session.
    val gone = ClientAppSession(ClientId("gone"), ClientType.GUEST).apply { protocol = IProtocol(); isDisposed = true }
    assertNull(BackendDiagnosticsHost.getInstance(gone).getLog())
    // Collecting starts in the file that reads its texts from an in-file table, which ships empty.
    assertThrows(ExceptionInInitializerError::class.java) { writeZippedLogs(null, File.createTempFile("logs", ".zip"), listOf(Triple(null, "guest", "no logs"))) }
  }
}
