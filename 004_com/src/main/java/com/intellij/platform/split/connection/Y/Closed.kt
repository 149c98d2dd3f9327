package com.intellij.platform.split.connection.Y

/** The wire was closed before its connection was established. */
data object Closed : WireConnectionState()
