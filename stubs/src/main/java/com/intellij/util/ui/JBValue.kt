// Stand-in for the host platform's scaled value (the stand-in UI scale is 1).
package com.intellij.util.ui

class JBValue(val float: Float) {
  fun get(): Int = float.toInt()
}
