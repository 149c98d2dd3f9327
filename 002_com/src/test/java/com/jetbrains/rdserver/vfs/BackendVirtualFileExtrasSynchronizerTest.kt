/*
 * Binds a file to a guest session and watches the change list of that session's engine. One
 * RdFileExtras arrives at once, and a sync-state change or document binding on an unrelated file
 * adds nothing. Each of the two changes on the bound file adds one more entry. Waits poll every 10
 * ms under a 5 second timeout.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileExtras
import com.jetbrains.rdserver.document.BackendDocumentHost
import com.jetbrains.rdserver.requests.getEngine
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendVirtualFileExtrasSynchronizerTest {
  private class File(override val path: String) : VirtualFile() {
    override val name: String get() = path
  }

  private val document = object : UserDataHolderBase(), Document {
    override val text = ""
    override val lineCount = 0
    override fun getLineStartOffset(line: Int) = 0
    override fun getLineEndOffset(line: Int) = 0
  }

  @Test
  fun `a file bound for a client gets its extras sent at once and again on binding and sync state changes of that file only`() = runBlocking {
    val session = ClientAppSession(ClientId("files"), ClientType.GUEST)
    val file = File("/a")
    val other = File("/b")
    val id = file.bind(session)!!
    val sent = session.getEngine().currentChangeScope.changes
    // Records the list size, runs the change, waits for the list to grow and compares only the
    // newest entry, so the size must be read before the change runs.
    suspend fun sends(extras: RdFileExtras, change: () -> Unit) {
      val before = sent.size
      change()
      withTimeout(5000) { while (sent.size == before) delay(10) }
      assertEquals(extras, sent.last())
    }
    withTimeout(5000) { while (sent.isEmpty()) delay(10) }
    assertEquals(listOf(RdFileExtras(id, false)), sent)
    delay(100) // both listeners are subscribed

    FileDocumentManager.getInstance().bind(document, other)
    BackendDocumentHost.syncStateChanged(document, other)
    delay(100)
    assertEquals(1, sent.size)

    sends(RdFileExtras(id, false)) { BackendDocumentHost.syncStateChanged(document, file) }
    // Binding the document flips the second field from false to true, while the sync-state change
    // above resent false.
    sends(RdFileExtras(id, true)) { FileDocumentManager.getInstance().bind(document, file) }
  }
}
