// Stand-in for the host platform's indexing ("dumb") mode: the stand-in never indexes, so every action is usable.
package com.intellij.openapi.project

class DumbService private constructor() {
  val isDumb: Boolean get() = false

  fun isUsableInCurrentContext(action: Any?): Boolean = !isDumb

  companion object {
    private val instance = DumbService()

    @JvmStatic
    fun getInstance(project: Project): DumbService = instance
  }
}
