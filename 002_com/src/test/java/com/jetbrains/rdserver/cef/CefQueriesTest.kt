/*
 * Checks that constructing the backend CEF message router with no config, or the default resource
 * handler, fails with ExceptionInInitializerError.
 */
package com.jetbrains.rdserver.cef

import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class CefQueriesTest {
  @Test
  fun theRouterAndTheResourceHandlerStopAtTheirEmptyTables() {
    assertThrows(ExceptionInInitializerError::class.java) { BackendCefMessageRouter(null) }
    assertThrows(ExceptionInInitializerError::class.java) { BackendDefaultCefResourceHandler() }
  }
}
