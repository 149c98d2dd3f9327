// Stand-in for the rd UI's DSL helpers for sizes and margins.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeDefault
import com.jetbrains.ide.model.uiautomation.BeMargin

object BeControlSizes {
  @JvmField
  val DefaultSize: BeControlSize = BeControlSizeDefault
}

object BeMarginsBuilder {
  @JvmStatic
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargin = BeMargin(left, top, right, bottom)
}
