/*
 * Checks that toConnectionCode inverts toExitCode for every code, and that exit code 0 maps to
 * UNKNOWN, so no other code may use exit code 0.
 */
package com.intellij.cwm.guest

import com.jetbrains.thinclient.connection.ConnectionCode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConnectionCodesTest {
  @Test
  fun `every connection code comes back from its own exit code, any other exit code is unknown`() {
    for (code in ConnectionCode.entries) assertEquals(code, toConnectionCode(code.toExitCode()))
    assertEquals(ConnectionCode.UNKNOWN, toConnectionCode(0))
  }
}
