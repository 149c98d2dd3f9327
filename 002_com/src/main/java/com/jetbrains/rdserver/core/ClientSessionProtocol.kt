package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.util.userData

/** The protocol of a client's connection, set once the connection is up. */
var ClientAppSession.protocol: IProtocol by userData()
