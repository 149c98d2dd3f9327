// Stand-in for the host platform's usage-statistics consent: data sharing is off until the user allows it.
package com.intellij.internal.statistic.persistence

import com.intellij.openapi.application.ApplicationManager

open class UsageStatisticsPersistenceComponent {
  @Volatile
  var isAllowed: Boolean = false

  companion object {
    @JvmStatic
    fun getInstance(): UsageStatisticsPersistenceComponent =
      ApplicationManager.getApplication().getService(UsageStatisticsPersistenceComponent::class.java)!!
  }
}
