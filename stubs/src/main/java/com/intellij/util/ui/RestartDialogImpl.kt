// Stand-in for the host platform's plain "restart required" dialog: with no screen, it says so on standard error.
package com.intellij.util.ui

object RestartDialogImpl {
  @JvmStatic
  fun showRestartRequired() {
    System.err.println("A restart is required to apply the changes.")
  }
}
