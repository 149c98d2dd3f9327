// Stand-in for the rd UI's helpers: sizes are sent unscaled (the stand-in UI scale is 1).
package com.jetbrains.rd.ui.bedsl.util

object BeUtil {
  @JvmStatic
  fun descale(value: Int): Int = value
}
