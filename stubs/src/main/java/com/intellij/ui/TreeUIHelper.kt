// Stand-in for the host platform's tree UI helper (the stand-in trees have no speed search).
package com.intellij.ui

import javax.swing.JTree

class TreeUIHelper private constructor() {
  fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()

    @JvmStatic
    fun getInstance(): TreeUIHelper = instance
  }
}
