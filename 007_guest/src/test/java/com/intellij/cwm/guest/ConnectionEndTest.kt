package com.intellij.cwm.guest

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.decline.ConnectionDeclineMessage
import com.jetbrains.thinclient.connection.handler.ConnectionStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ConnectionEndTest {
  @Test
  fun `every decline reason has its own message`() {
    val messages = ConnectionDeclineReason.entries.map { ConnectionDeclineMessage(it).message() }
    assertTrue(messages.none { it.startsWith("!") }, "$messages")
    assertEquals(messages.size, messages.toSet().size)
  }

  @Test
  fun `a terminated connection's dialog closes the connection with its exit code and ends its work`() {
    val scope = CoroutineScope(SupervisorJob())
    val handler = object : ConnectionStateHandler(scope) {
      override suspend fun handleConnectionState(state: ConnectionStateKind) {
        if (state is ConnectionStateKind.Terminated) handleExit(state.exitCode, state.message)
      }

      override suspend fun handleExit(exitCode: Int, message: String?) {
        GuestNotifications.showKickedByHostDialog { closeConnection(exitCode) }
      }
    }
    val exitCode = ConnectionCode.CONTROLLER_CHANGED.toExitCode()

    runBlocking { handler.processConnectionState(ConnectionStateKind.Terminated(exitCode, null)) }
    assertEquals(exitCode, handler.closedWithExitCode)
    assertFalse(scope.isActive)
  }
}
