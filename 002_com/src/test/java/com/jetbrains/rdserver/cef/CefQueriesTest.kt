package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import kotlinx.coroutines.runBlocking
import org.cef.browser.CefBrowser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.lang.reflect.Proxy

class CefQueriesTest {
  private val browser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CefBrowser::class.java)) { _, _, _ -> null } as CefBrowser

  @Test
  fun aHandlersAnswerReachesTheHostAndACancelledQueryFails() {
    runBlocking {
      val answered = CompletableCefQueryCallback(browser).apply { success("done") }
      assertEquals(RdCefQuerySuccess("done"), answered.await())
      val refused = CompletableCefQueryCallback(browser).apply { failure(404, "none") }
      assertEquals(RdCefQueryFailure(404, "none"), refused.await())
    }
    val cancelled = CompletableCefQueryCallback(browser).apply { cancel("handler removed") }
    val error = assertThrows(OurCancellationException::class.java) { runBlocking { cancelled.await() } }
    assertEquals("handler removed", error.message)
  }

  @Test
  fun theRouterAndTheResourceHandlerStopAtTheirEmptyTables() {
    assertThrows(ExceptionInInitializerError::class.java) { BackendCefMessageRouter(null) }
    assertThrows(ExceptionInInitializerError::class.java) { BackendDefaultCefResourceHandler() }
  }
}
