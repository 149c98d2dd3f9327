// Stand-in for the host platform's extended application manager: whether the program runs as an integration test.
package com.intellij.openapi.application.ex

object ApplicationManagerEx {
  @JvmStatic
  fun isInIntegrationTest(): Boolean = System.getProperty("idea.is.integration.test").toBoolean()
}
