// Stand-in for the rd platform's logger factory that routes the rd framework's logging to the host's logger.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.ILogger
import com.jetbrains.rd.util.ILoggerFactory
import java.util.logging.Level

object IdeaRdLoggerFactor : ILoggerFactory {
  override fun getLogger(category: String): ILogger = object : ILogger {
    private val logger = Logger.getInstance(category)

    override fun log(level: Level, message: Any?, throwable: Throwable?) = when {
      level.intValue() >= Level.SEVERE.intValue() -> logger.error(message.toString(), throwable)
      level.intValue() >= Level.WARNING.intValue() -> logger.warn(message.toString(), throwable)
      else -> logger.info(message.toString())
    }
  }
}
