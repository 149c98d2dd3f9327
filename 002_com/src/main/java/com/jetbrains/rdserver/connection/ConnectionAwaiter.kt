package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.Y.w.Y.i
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import java.io.Closeable
import kotlin.coroutines.cancellation.CancellationException

/** Waits for the wire of [connection]: the wire is closed when [lifetime] ends, and the lifetime ends if the wait is given up. */
internal class ConnectionAwaiter(private val connection: i, private val lifetime: LifetimeDefinition) {
  suspend operator fun invoke(scope: CoroutineScope): t {
    val wire = try {
      connection.await()
    }
    catch (e: CancellationException) {
      lifetime.terminate()
      throw e
    }
    // The wire closes only when the lifetime ends; one that isn't Closeable is left open.
    if (wire is Closeable) lifetime.onTermination(wire::close)
    return wire
  }
}
