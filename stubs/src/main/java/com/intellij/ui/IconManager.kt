// Stand-in for the host platform's icon manager: activation only marks it active.
package com.intellij.ui

object IconManager {
  @Volatile
  var isActive: Boolean = false
    private set

  @JvmStatic
  fun activate(provider: Any?) {
    isActive = true
  }
}
