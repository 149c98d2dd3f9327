/*
 * Gives a session's protocol as a call; it throws when none is set.
 */
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

fun ClientAppSession.getProtocol(): IProtocol = protocol
