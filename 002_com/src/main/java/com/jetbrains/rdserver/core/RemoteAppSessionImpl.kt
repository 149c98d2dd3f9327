package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType

/** The application session of a client connected over the network. */
class RemoteAppSessionImpl(clientId: ClientId, type: ClientType) : ClientAppSession(clientId, type)
