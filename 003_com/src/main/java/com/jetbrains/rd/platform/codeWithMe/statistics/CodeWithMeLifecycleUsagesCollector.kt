/*
 * Each event only formats the values its caller passes into one info line of the log; the
 * collector counts nothing and keeps no state between calls.
 */
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.logger

/**
 * The usage statistics of a client's connections: first connections and reconnections, with their pings and durations;
 * on the host, the guests that join and leave a shared session.
 */
class CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    /**
     * Named after the outer class, so these lines and their log level fall under that class's
     * category.
     */
    private val LOG = logger<CodeWithMeLifecycleUsagesCollector>()

    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: ClientId) {
      LOG.info("connected: unattended=$isUnattended client=$clientId")
    }

    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: ClientId) {
      LOG.info("connection failed: unattended=$isUnattended client=$clientId")
    }

    /**
     * Pings print as direct/UI-thread; for example, 40 and 120 give "ping=40/120".
     */
    fun onReconnectionFailed(serverId: String, isController: Boolean, serverName: String, pingDirect: Int, pingUiThread: Int) {
      LOG.info("reconnection failed: server=$serverId ($serverName) controller=$isController ping=$pingDirect/$pingUiThread")
    }

    /**
     * The transport is printed through its toString, so any object is accepted.
     */
    fun onReconnectionSucceeded(serverId: String, isController: Boolean, serverName: String, pingDirect: Int, pingUiThread: Int,
                                durationMs: Long, transport: Any, flowType: String) {
      LOG.info("reconnected: server=$serverId ($serverName) controller=$isController ping=$pingDirect/$pingUiThread " +
               "in ${durationMs}ms over $transport ($flowType)")
    }

    /**
     * The guest count comes from the caller and is not tracked here; permissions print as the
     * map's toString, for example "{edit=true}".
     */
    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guestCount: Int, permissions: Map<String, Boolean>, transport: Any,
                            isRemoteDevHost: Boolean) {
      LOG.info("guest connected: session=$sessionId client=$clientId guests=$guestCount permissions=$permissions over $transport " +
               "remoteDevHost=$isRemoteDevHost")
    }

    /**
     * Minutes are taken as given; 5 prints as "after 5 min".
     */
    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestCount: Int, minutes: Int) {
      LOG.info("guest disconnected: session=$sessionId client=$clientId guests=$guestCount after $minutes min")
    }
  }
}
