package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** Where the failures of a client session's protocol go, named [name], while [lifetime] lives. */
class ErrorDelegate(val lifetime: Lifetime, val session: ClientAppSession, val protocol: IProtocol, val name: String)
