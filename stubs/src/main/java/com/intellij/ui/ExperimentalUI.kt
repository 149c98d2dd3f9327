// Stand-in for the host platform's switch of the new user interface, with its one-session override and its stored preference.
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

  /** The stored preference for later starts; the stand-in keeps it in memory. */
  @Volatile
  var storedNewUI: Boolean? = null
    private set

  @JvmStatic
  fun setNewUI(newUI: Boolean) {
    storedNewUI = newUI
  }
}
