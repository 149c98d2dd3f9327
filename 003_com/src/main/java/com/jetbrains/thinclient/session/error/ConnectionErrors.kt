package com.jetbrains.thinclient.session.error

import com.intellij.platform.split.connection.Z.w.Z

/** The client could not connect to the host. */
class ConnectionFailedException(message: String) : Exception(message)

/** The connection is not to be tried again as it was: [error] tells why. */
class ReconnectPolicy(error: String) : Z(error)
