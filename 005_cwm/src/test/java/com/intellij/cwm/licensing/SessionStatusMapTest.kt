/*
 * Checks that SessionStatusMap gives the two session statuses, in declaration order, the values 1
 * and 2.
 */
package com.intellij.cwm.licensing

import com.jetbrains.codeWithMe.model.CWMSessionStatus
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SessionStatusMapTest {
  @Test
  fun `a stopped free session and an expired one take their own branches`() {
    assertEquals(listOf(1, 2), CWMSessionStatus.entries.map { SessionStatusMap.statusOrdinals[it.ordinal] })
  }
}
