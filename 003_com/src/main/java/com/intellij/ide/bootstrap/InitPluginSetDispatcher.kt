/*
 * Suspends until the plugin manager's initial plugin set is ready, then hands that set to the
 * consumer.
 */
package com.intellij.ide.bootstrap

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.ide.plugins.PluginSet
import java.util.function.Consumer

internal class InitPluginSetDispatcher(private val consumer: Consumer<PluginSet>) {
  suspend fun startCoroutine() {
    val set = PluginManagerCore.getInitPluginFuture().await()
    consumer.accept(set)
  }
}
