// Stand-in for the host platform's logging helpers.
package com.intellij.openapi.diagnostic

inline fun Logger.debug(lazyMessage: () -> String) {
  if (isDebugEnabled) debug(lazyMessage())
}

/** Logs the failure, if any, and gives the value or null. */
fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()

/** A logger named after the calling file. */
fun fileLogger(): Logger = Logger.getInstance(Throwable().stackTrace[1].className)

/** A logger named after the receiver's class. */
inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)
