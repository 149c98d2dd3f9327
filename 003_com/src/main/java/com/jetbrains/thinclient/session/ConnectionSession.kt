package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.Y.Z.I
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.reconnect.ConnectionInfo
import com.jetbrains.thinclient.reconnect.session.ConnectionResult
import kotlinx.coroutines.flow.StateFlow

/** A connection that was started, for as long as [lifetime] lives: what it was made with, and the link it reconnects to. */
class ConnectionSession(val lifetime: LifetimeDefinition, val info: I) : ConnectionResult {
  /**
   * Null until [watchState] receives the flow's first value. Volatile, so readers on other threads
   * see the latest link.
   */
  @Volatile
  var target: ConnectionInfo? = null
}

/** Keeps [session]'s link at the latest of [flow]; the session ends with [lifetime]. Never returns normally. */
internal suspend fun watchState(lifetime: Lifetime, flow: StateFlow<ConnectionInfo>, session: ConnectionSession): Nothing {
  // Registered before collecting, because collect never returns. Ending [lifetime] also ends the
  // session's own lifetime.
  lifetime.onTermination { session.lifetime.terminate() }
  flow.collect { session.target = it }
}
