package com.jetbrains.rdserver.connections

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.core.SplitConnection
import com.intellij.platform.split.connection.core.transport.info.TransportInfo

/** Manages the connections of a project's clients. */
interface ConnectionManager

/** The host's connection manager: its clients' connections, and what each transport's client told about itself. */
interface ServerConnectionManager : ConnectionManager {
  fun getClientConnections(): ClientConnections

  fun getClientInfo(transport: TransportInfo): ClientInfo
}

/**
 * A manager's client connections, looked up by client id.
 */
interface ClientConnections {
  /**
   * No null return: there is no "not found" value for an unknown id.
   */
  fun findByClientId(clientId: ClientId): ClientConnection
}

/** A client's connection: its session, which carries the connection. */
interface ClientConnection {
  fun getSession(): ClientConnectionSession
}

/**
 * The client connection leads through its session to the connection itself.
 */
interface ClientConnectionSession {
  fun getConnection(): SplitConnection
}

/** What a client told about itself: its installation's id, anonymised. */
interface ClientInfo {
  /**
   * Used in reports in place of an identity.
   */
  fun getAnonymizedInstallId(): String
}
