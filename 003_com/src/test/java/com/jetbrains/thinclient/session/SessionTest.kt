/*
 * Checks that a state watcher moves a connection session to each new link and ends the session's
 * lifetime when the watch is cancelled, and that the link loop's run fails in a class initializer.
 */
package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.Y.Z.I
import com.intellij.platform.split.connection.model.ConnectionParams
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.link.LinkConnectionLoop
import com.jetbrains.thinclient.reconnect.ConnectionInfo
import java.net.URI
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SessionTest {
  @Test
  fun `a watched session follows the latest link and ends when the watch is cancelled`() = runBlocking {
    val session = ConnectionSession(LifetimeDefinition(), I(ConnectionParams.fromLink(URI("tcp://a"))))
    val flow = MutableStateFlow(ConnectionInfo(URI("tcp://a")))
    val watch = launch { StateWatcher(flow, session).watch() }
    // The 50 ms pauses let the watcher collect the first value and then the changed one.
    delay(50)
    flow.value = ConnectionInfo(URI("tcp://b"))
    delay(50)
    assertEquals(URI("tcp://b"), session.target?.uri)
    assertTrue(session.lifetime.isAlive)
    watch.cancel()
    watch.join()
    // Cancelling the watch must also terminate the session's lifetime.
    assertFalse(session.lifetime.isAlive)
  }

  @Test
  fun `the link loop stops at its collector's empty string table`() = runBlocking {
    val loop = LinkConnectionLoop("user", LifetimeDefinition())
    loop.connect(URI("tcp://host"))
    assertThrows<ExceptionInInitializerError> { loop.run() }
    // Ends the block with Unit so the test method returns void, as JUnit requires.
    Unit
  }
}
