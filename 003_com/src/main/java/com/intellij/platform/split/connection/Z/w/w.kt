package com.intellij.platform.split.connection.Z.w

/** The host closed the connection for good: it is not to be tried again. */
class w(message: String?) : Exception(message)
