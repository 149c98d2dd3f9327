/*
 * Starts InitPluginSetDispatcher and checks that its callback gets the very PluginSet instance the
 * plugin-init future completes with.
 */
package com.intellij.ide.bootstrap

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.ide.plugins.PluginSet
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class BootstrapTest {
  @Test
  fun `the loaded plug-in set is handed on once loading is done`() = runBlocking {
    var received: PluginSet? = null
    InitPluginSetDispatcher { received = it }.startCoroutine()
    assertSame(PluginManagerCore.getInitPluginFuture().await(), received)
  }
}
