// Stand-in for the host platform's application lifecycle listener; its publisher calls the listeners
// registered for its topic.
package com.intellij.ide

import com.intellij.idea.PluginRegistry

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}

  fun appWillBeClosed(isRestart: Boolean) {}

  companion object {
    @JvmField
    val TOPIC = com.intellij.util.messages.Topic(AppLifecycleListener::class.java)

    /**
     * Only appFrameCreated is passed on; appWillBeClosed is dropped.
     */
    internal fun publisher(): AppLifecycleListener = object : AppLifecycleListener {
      override fun appFrameCreated(commandLineArgs: List<String>) {
        PluginRegistry.all("listener").filter { it["topic"] == AppLifecycleListener::class.java.name }
          .forEach { (PluginRegistry.instantiate(it["class"]!!) as AppLifecycleListener).appFrameCreated(commandLineArgs) }
      }
    }
  }
}
