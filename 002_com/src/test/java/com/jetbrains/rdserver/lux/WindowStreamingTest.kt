/*
 * Checks that two window streaming classes fail in static initialization with a
 * StringIndexOutOfBoundsException, and that exactly one backend local binder is registered under
 * the extension point.
 */
package com.jetbrains.rdserver.lux

import com.intellij.openapi.extensions.ExtensionPointName
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class WindowStreamingTest {
  @Test
  fun `the adapter of a streamed window and its flush alarm stop at their empty string tables, before any part is bound`() {
    for (name in listOf("adapter.LuxComponentAdapter", "util.LuxFlushAwareAlarm")) {
      // Class.forName with initialize set to true runs the static initializer. The failure
      // therefore arrives as an ExceptionInInitializerError that carries the original exception as
      // its cause.
      val error = assertThrows(ExceptionInInitializerError::class.java) { Class.forName("com.jetbrains.rdserver.lux.$name", true, javaClass.classLoader) }
      assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    }
    // the binder of editors, consoles and browser panels is registered; it is asked only with an adapter
    assertEquals(listOf("LuxBackendLocalBeControlBinder"),
                 ExtensionPointName<Any>("com.jetbrains.rdserver.luxBackendLocalBinder").extensionList.map { it.javaClass.simpleName })
  }
}
