package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo

/** Asks the other side of the split for what its modules of a plug-in declare. */
interface RdLanguageSplitRpc {
  /**
   * Suspends until the other side answers.
   */
  suspend fun getModulesInfo(pluginId: String): ModulesInfo

  companion object {
    /**
     * One application-level service, so all callers share its instance.
     */
    @JvmStatic
    fun getInstance(): RdLanguageSplitRpc = application.service()
  }
}
