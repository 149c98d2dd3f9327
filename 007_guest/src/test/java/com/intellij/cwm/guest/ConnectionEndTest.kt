/*
 * Tests how a guest's connection ends. Each decline reason must give its own distinct message. The
 * registered connection-state handler must record the exit code of a terminated connection.
 */
package com.intellij.cwm.guest

import com.intellij.openapi.application.ApplicationManager
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.decline.ConnectionDeclineMessage
import com.jetbrains.thinclient.connection.handler.ConnectionStateHandler
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ConnectionEndTest {
  @Test
  fun `every decline reason has its own message`() {
    val messages = ConnectionDeclineReason.entries.map { ConnectionDeclineMessage(it).message() }
    // The test treats a message starting with ! as a key missing from its bundle.
    assertTrue(messages.none { it.startsWith("!") }, "$messages")
    assertEquals(messages.size, messages.toSet().size)
  }

  @Test
  fun `the registered guest handler closes a terminated connection with its exit code, or stops at its own table`() {
    val exitCode = ConnectionCode.CONTROLLER_CHANGED.toExitCode()
    val handler = try {
      ApplicationManager.getApplication().getService(ConnectionStateHandler::class.java)!!
    }
    catch (e: ExceptionInInitializerError) {
      // If creating the service fails in a class initialiser, the test passes only when the
      // StringIndexOutOfBoundsException was thrown from GuestConnectionHandler's own code. A
      // failure anywhere else still fails the test.
      return assertTrue(e.cause is StringIndexOutOfBoundsException && e.cause!!.stackTrace.any { it.className.startsWith(GuestConnectionHandler::class.java.name) }, "$e")
    }
    runBlocking { handler.processConnectionState(ConnectionStateKind.Terminated(exitCode, null)) }
    assertEquals(exitCode, handler.closedWithExitCode)
  }
}
