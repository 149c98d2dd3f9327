// Stand-in for the host platform's outcome of running an action.
package com.intellij.openapi.actionSystem

class AnActionResult private constructor(val isPerformed: Boolean) {
  companion object {
    @JvmField val PERFORMED: AnActionResult = AnActionResult(true)
    @JvmField val IGNORED: AnActionResult = AnActionResult(false)
  }
}
