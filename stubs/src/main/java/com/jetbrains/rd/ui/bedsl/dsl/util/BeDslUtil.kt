// Stand-in for the rd UI's DSL helpers for control sizes.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeDefault

object BeControlSizes {
  @JvmField
  val DefaultSize: BeControlSize = BeControlSizeDefault
}
