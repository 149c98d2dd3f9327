package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession

/**
 * Where a client's request is executed: the session of the client that sent it.
 */
data class RequestExecutionContext(val appSession: ClientAppSession)
