// Stand-in for the host platform's switch of the new user interface, with its one-session override.
package com.intellij.ui

object NewUiValue {
  @Volatile
  internal var overridden: Boolean? = null

  @JvmStatic
  fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    overridden = newUi
  }
}

object ExperimentalUI {
  @JvmStatic
  fun isNewUI(): Boolean = NewUiValue.overridden ?: true
}
