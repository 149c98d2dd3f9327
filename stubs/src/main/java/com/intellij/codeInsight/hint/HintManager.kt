// Stand-in for the host platform's editor hints (the stand-in shows none).
package com.intellij.codeInsight.hint

open class HintManager {
  open fun hideAllHints() {}

  companion object {
    private val instance = HintManager()

    @JvmStatic
    fun getInstance(): HintManager = instance
  }
}
