package com.intellij.platform.split.connection.creators

import com.jetbrains.rd.util.lifetime.Lifetime

/** Reconnects through the creators of [registry] while [lifetime] is alive; its log is the reconnection log. */
class ReconnectHandler(private val registry: CreatorRegistry, private val lifetime: Lifetime) {
  /**
   * A new helper per call; nothing is kept between reconnects.
   */
  suspend fun reconnect(): TransportInfo? = ReconnectHelper(registry, lifetime).attemptLoop()
}
