// Stand-in for the host platform's logger: writes through java.util.logging.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

class Logger private constructor(private val log: java.util.logging.Logger) {
  val isDebugEnabled: Boolean get() = log.isLoggable(Level.FINE)
  val isTraceEnabled: Boolean get() = log.isLoggable(Level.FINER)

  fun trace(message: String?) = log.finer(message)
  fun trace(t: Throwable) = log.log(Level.FINER, t.toString(), t)
  fun debug(message: String?) = log.fine(message)
  fun debug(t: Throwable) = log.log(Level.FINE, t.toString(), t)
  fun debug(message: String?, t: Throwable?) = log.log(Level.FINE, message, t)
  fun info(message: String?) = log.info(message)
  fun info(message: String?, t: Throwable?) = log.log(Level.INFO, message, t)
  fun warn(message: String?) = log.warning(message)
  fun warn(t: Throwable) = log.log(Level.WARNING, t.toString(), t)
  fun warn(message: String?, t: Throwable?) = log.log(Level.WARNING, message, t)
  /**
   * In this stub, errors are only written as SEVERE records through java.util.logging; the
   * platform's logger also reports them as IDE internal errors.
   */
  fun error(message: String?) = log.severe(message)
  fun error(t: Throwable) = log.log(Level.SEVERE, t.toString(), t)
  fun error(message: String?, t: Throwable?) = log.log(Level.SEVERE, message, t)

  companion object {
    @JvmStatic
    fun getInstance(category: Class<*>): Logger = getInstance(category.name)

    @JvmStatic
    fun getInstance(category: String): Logger = Logger(java.util.logging.Logger.getLogger(category))
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.trace(lazyMessage: () -> String) {
  if (isTraceEnabled) trace(lazyMessage())
}
