/*
 * Measures round trips to the host while connected. Each cycle times one ping from a background
 * thread and one started on the UI thread, publishes both in milliseconds, then waits before the
 * next.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.application.EDT
import com.intellij.openapi.rd.util.launchBackground
import com.intellij.platform.split.connection.Z.Z.t.b_2
import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.whenTrue
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Pings the host while connected: [pingDirect] is the last round trip, [pingUiThread] the same started from the UI thread (ms). */
class ProtocolPingTracker(lifetime: Lifetime, private val model: CodeWithMeDiagnosticsModel, connected: IPropertyView<Boolean>) {
  private val direct = Property(0L)
  private val uiThread = Property(0L)

  val pingDirect: IPropertyView<Long> = direct

  val pingUiThread: IPropertyView<Long> = uiThread

  init {
    // `whenTrue` starts a loop for each connected period, and the loop ends with that period's
    // lifetime; the last values are not reset, so they stay until the next measurement.
    connected.whenTrue(lifetime) { connectedLifetime ->
      connectedLifetime.launchBackground {
        while (true) {
          direct.value = measureTimeMillis { model.ping.startSuspending(Unit) }
          // This time includes the wait to get onto the UI thread.
          uiThread.value = measureTimeMillis { withContext(Dispatchers.EDT) { model.ping.startSuspending(Unit) } }
          delay(b_2.pingsInterval)
        }
      }
    }
  }
}
