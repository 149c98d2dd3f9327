/*
 * Builds a lookup table indexed by CWMSessionStatus ordinal and sized to the enum's entry count.
 */
package com.intellij.cwm.licensing

import com.jetbrains.codeWithMe.model.CWMSessionStatus

// Branch indices by session status ordinal.
object SessionStatusMap {
  @JvmField
  val statusOrdinals: IntArray = IntArray(CWMSessionStatus.entries.toTypedArray().size)

  /**
   * Statuses not set here keep the IntArray default of 0, so only these two map to 1 and 2.
   */
  init {
    statusOrdinals[CWMSessionStatus.FREE_SESSION_STOPPED.ordinal] = 1
    statusOrdinals[CWMSessionStatus.EXPIRED.ordinal] = 2
  }
}
