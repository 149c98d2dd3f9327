// Stand-in for the host platform's usage statistics of the IDE's lifecycle: records nothing.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @JvmStatic
  fun onIdeStart() {}
}
