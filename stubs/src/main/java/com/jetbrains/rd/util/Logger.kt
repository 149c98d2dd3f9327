// Stand-in for the rd framework's logger and its default error logger.
package com.jetbrains.rd.util

import java.util.logging.Level

interface ILogger {
  fun log(level: Level, message: Any?, throwable: Throwable?)
}

fun ILogger.error(message: Any?, throwable: Throwable? = null) = log(Level.SEVERE, message, throwable)

object RdDefaultErrorLoggerHolder {
  val defaultErrorLogger: ILogger = object : ILogger {
    private val log = java.util.logging.Logger.getLogger("rd")

    override fun log(level: Level, message: Any?, throwable: Throwable?) = log.log(level, message.toString(), throwable)
  }
}
