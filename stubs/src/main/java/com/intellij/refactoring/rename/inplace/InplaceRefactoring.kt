// Stand-in for the host platform's in-place rename: whether it shows its balloon when there is no screen.
package com.intellij.refactoring.rename.inplace

object InplaceRefactoring {
  @Volatile
  private var showBalloonInHeadlessMode = false

  @JvmStatic
  fun setShowBalloonInHeadlessMode(value: Boolean) {
    showBalloonInHeadlessMode = value
  }
}
