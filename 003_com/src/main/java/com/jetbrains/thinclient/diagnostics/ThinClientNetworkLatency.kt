package com.jetbrains.thinclient.diagnostics

/** The latency of the connection to the host, as last reported. */
sealed class ThinClientNetworkLatency {
  /** Nothing reported yet. */
  object NotInitialized : ThinClientNetworkLatency()

  /** The host cannot be reached. */
  object NoConnectionToHost : ThinClientNetworkLatency()

  /** The latest report: [latency] milliseconds. */
  data class Connected(val latency: Int) : ThinClientNetworkLatency()

  /** The last report, [latency] milliseconds, is older than the stale-status timeout. */
  data class NoValueFromGateway(val latency: Int) : ThinClientNetworkLatency()
}
