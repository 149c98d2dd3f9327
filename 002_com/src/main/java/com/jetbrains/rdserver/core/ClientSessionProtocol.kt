package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.platform.util.userData

/** The protocol of a client's connection, set once the connection is up. */
var ClientAppSession.protocol: IProtocol by userData()

/** The protocol's model of a project shared with a client, set once the project is opened for it. */
var ClientProjectSession.protocolModel: ProjectModel by userData()

/**
 * Lets Java call this as protocolOf; the property's own getter already has the JVM name
 * getProtocol, and the two would clash.
 */
@JvmName("protocolOf")
fun ClientAppSession.getProtocol(): IProtocol = protocol
