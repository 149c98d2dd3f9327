// Stand-in for the rd UI's builder helpers: margins, and the outcome of a validation rule.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.ValidationStates

object BeMarginsBuilder {
  @JvmStatic
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargin = BeMargin(left, top, right, bottom)
}

class ValidationCheckResult(val validationMessage: String? = null, validationType: ValidationStates) {
  val states: ValidationStates = validationType
}
