package com.jetbrains.thinclient.reconnect

import java.net.URI

/** Where a running connection reconnects to: the latest link it was given. */
data class ConnectionInfo(val uri: URI)

/** What a connection is started with: the link. */
data class ConnectionParams(val url: URI)

/** Whether the client's connection is over, or being started again. */
enum class ConnectionState {
  NOT_TERMINATED, RESTARTING, TERMINATED
}

/** Who the client is in a session with the host. */
data class SessionIdentity(val clientId: String, val sessionId: String)
