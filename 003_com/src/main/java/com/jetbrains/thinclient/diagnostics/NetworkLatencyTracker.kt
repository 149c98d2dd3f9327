/*
 * Holds the latest latency reported for a connection and exposes it as a read-only property. Each
 * report takes a new lifetime, ending the previous one, so only the newest report's stale check
 * can still fire. A negative latency means NoConnectionToHost; otherwise Connected turns into
 * NoValueFromGateway with the same number once the stale timeout passes without another report.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.rd.util.launchBackground
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.reconnect.WireHolder.LatencyPingConfig
import kotlinx.coroutines.delay

class NetworkLatencyTracker(connectionLifetime: Lifetime) {
  /**
   * Derived from the connection lifetime, so pending stale checks also stop when the connection
   * ends.
   */
  private val staleStatusCheckLifetimes = SequentialLifetimes(connectionLifetime)

  private val _networkLatency = Property<ThinClientNetworkLatency>(ThinClientNetworkLatency.NotInitialized)

  val networkLatency: IPropertyView<ThinClientNetworkLatency> = _networkLatency

  fun reportNetworkLatency(latency: Int) {
    val lifetime = staleStatusCheckLifetimes.next()

    if (latency < 0) {
      _networkLatency.value = ThinClientNetworkLatency.NoConnectionToHost
    }
    else {
      _networkLatency.value = ThinClientNetworkLatency.Connected(latency)
      // Marks the value as stale unless a newer report terminates this lifetime first.
      lifetime.launchBackground {
        delay(LatencyPingConfig.staleStatusTimeout().value())
        _networkLatency.value = ThinClientNetworkLatency.NoValueFromGateway(latency)
      }
    }
  }
}
