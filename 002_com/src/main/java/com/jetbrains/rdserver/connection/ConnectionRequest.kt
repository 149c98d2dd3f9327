package com.jetbrains.rdserver.connection

/** A client's request to connect: the name of the host's side it asks for, and the client's own name. */
data class ConnectionRequest(val localName: String, val remoteName: String)
