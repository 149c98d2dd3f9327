package com.jetbrains.codeWithMe.session

import com.intellij.codeWithMe.ClientId

/** The client a connection serves. */
data class ClientContext(val clientId: ClientId)
