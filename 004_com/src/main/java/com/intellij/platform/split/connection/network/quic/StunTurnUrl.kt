package com.intellij.platform.split.connection.network.quic

/** A `stun:` or `turn:` server address (RFC 7064, RFC 7065): protocol, host and port. */
data class StunTurnUrl(val protocol: Protocol, val host: String, val port: Int?) {
  enum class Protocol(val scheme: String) { STUN("stun"), TURN("turn") }

  /** The port, or the protocol's default one (3478) when the url has none. */
  val portNotNull: Int get() = port ?: DEFAULT_PORT

  /**
   * The port is written only when set, e.g. "turn:host" or "stun:host:3479".
   */
  override fun toString(): String = "${protocol.scheme}:$host" + (port?.let { ":$it" } ?: "")

  companion object {
    const val DEFAULT_PORT = 3478
  }
}
