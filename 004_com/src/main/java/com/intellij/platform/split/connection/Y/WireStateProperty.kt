package com.intellij.platform.split.connection.Y

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The state of a wire's connection, as a property; it starts before the connection is established ([NotEstablished]). */
class WireStateProperty : Property<WireConnectionState>(NotEstablished) {
  fun Z(): WireConnectionState = value

  /** The current state and every later one. */
  fun asFlow(): Flow<WireConnectionState> = callbackFlow {
    val listening = LifetimeDefinition()
    // Advising delivers the current state first. trySend never suspends and drops a state if the
    // buffer is full.
    advise(listening) { trySend(it) }
    // When the collector goes away, ending this lifetime stops the subscription.
    awaitClose { listening.terminate() }
  }

  /** Calls [handler] for every state with a lifetime that ends when the state changes (or when [lifetime] ends). */
  fun view(lifetime: Lifetime, handler: (Lifetime, WireConnectionState) -> Unit) {
    var current: LifetimeDefinition? = null
    advise(lifetime) { state ->
      current?.terminate()
      // Nested in [lifetime], so it also ends when [lifetime] ends.
      current = lifetime.createNested().also { handler(it, state) }
    }
  }
}
