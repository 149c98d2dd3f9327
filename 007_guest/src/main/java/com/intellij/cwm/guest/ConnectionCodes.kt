package com.intellij.cwm.guest

import com.jetbrains.thinclient.connection.ConnectionCode

/** The connection code that [exitCode] stands for. */
fun toConnectionCode(exitCode: Int): ConnectionCode =
  ConnectionCode.entries.firstOrNull { it.toExitCode() == exitCode } ?: ConnectionCode.UNKNOWN
