package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import kotlinx.coroutines.runBlocking
import org.cef.browser.CefBrowser
import org.cef.network.CefPostData
import org.cef.network.CefPostDataElement
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class CefQueriesTest {
  private val browser = object : CefBrowser {
    override fun getIdentifier() = 7
  }

  @Test
  fun aHandlersAnswerReachesTheHostAndACancelledQueryFails() = runBlocking {
    val answered = CompletableCefQueryCallback(browser).apply { success("done") }
    assertEquals(RdCefQuerySuccess("done"), answered.await())
    val refused = CompletableCefQueryCallback(browser).apply { failure(404, "none") }
    assertEquals(RdCefQueryFailure(404, "none"), refused.await())
    val cancelled = CompletableCefQueryCallback(browser).apply { cancel("handler removed") }
    val error = assertThrows(OurCancellationException::class.java) { runBlocking { cancelled.await() } }
    assertEquals("handler removed", error.message)
  }

  @Test
  fun aRequestBodyIsItsElementsInOrder() {
    fun element(vararg bytes: Byte) = object : CefPostDataElement {
      override fun getBytesCount() = bytes.size
      override fun getBytes(size: Int, out: ByteArray): Int = bytes.size.also { bytes.copyInto(out) }
    }
    val body = CefPostData { it.add(element(1, 2)); it.add(element(3)) }
    assertArrayEquals(byteArrayOf(1, 2, 3), body.asByteArray())
    assertNull((null as CefPostData?).asByteArray())
  }

  @Test
  fun theRouterAndTheResourceHandlerStopAtTheirEmptyTables() {
    assertThrows(ExceptionInInitializerError::class.java) { BackendCefMessageRouter(null) }
    assertThrows(ExceptionInInitializerError::class.java) { BackendDefaultCefResourceHandler() }
  }
}
