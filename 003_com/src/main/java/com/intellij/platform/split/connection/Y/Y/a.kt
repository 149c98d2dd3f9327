package com.intellij.platform.split.connection.Y.Y

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.Y.w.Y.a
import com.jetbrains.thinclient.reconnect.ConnectionRegistry

/** Attaches transports to the connections of clients. */
object a {
  /** Where [transport] goes for [clientId] in [registry]; none when the transport is closed already. */
  fun Z(clientId: ClientId, registry: ConnectionRegistry, transport: a): AttachResult? {
    // A closed transport is not attached at all: the result is null rather than w or b.
    if (!transport.Z().isOpen()) return null
    // An entry found in the registry wins. w is returned only when find gives null.
    return registry.find(clientId)?.let { b(it) } ?: w()
  }
}
