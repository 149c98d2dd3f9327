package com.intellij.platform.split.connection.Y.Y

import com.intellij.platform.split.connection.Y.Y.Z.Y

/** Where a transport was attached: to a new connection ([w]) or to the client's connection that was there ([b]). */
sealed class AttachResult

/** The client had no connection: the transport starts a new one. */
class w : AttachResult()

/** The client has a connection: the transport carries it on. */
class b(val handle: Y) : AttachResult()
