package com.jetbrains.rdserver.vfs

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.document.BackendDocumentHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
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
  fun `extras are sent at start and again on binding and sync state changes of that file only`() = runBlocking {
    val file = File("/a")
    val other = File("/b")
    val scope = CoroutineScope(Dispatchers.Default)
    val sent = Channel<VirtualFile>(Channel.UNLIMITED)
    try {
      BackendVirtualFileExtrasSynchronizer(scope).sync(file) { sent.send(it) }
      withTimeout(5000) { assertEquals(file, sent.receive()) }
      delay(100) // both listeners are subscribed

      val binding = ApplicationManager.getApplication().messageBus.syncPublisher(FileDocumentBindingListener.TOPIC)
      binding.fileDocumentBindingChanged(document, null, other)
      BackendDocumentHost.syncStateChanged(document, other)
      delay(100)
      assertNull(sent.tryReceive().getOrNull())

      binding.fileDocumentBindingChanged(document, file, null)
      withTimeout(5000) { assertEquals(file, sent.receive()) }
      BackendDocumentHost.syncStateChanged(document, file)
      withTimeout(5000) { assertEquals(file, sent.receive()) }
    }
    finally {
      scope.cancel()
    }
  }
}
