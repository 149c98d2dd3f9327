package com.intellij.platform.split.connection.Z.w

/** The connection layer will not go on with this connection: trying again as it is would fail the same way. */
open class Z(message: String?) : Exception(message)
