package com.intellij.platform.split.connection.network.turn

/** A TURN request failed: the server answered with [code] (0 when it did not answer). */
class TurnError(val code: Int, message: String) : Exception(message)
