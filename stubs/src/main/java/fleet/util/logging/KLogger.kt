// Stand-in for the shared model's logger: writes through java.util.logging.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass

class KLogger(private val log: Logger) {
  val isTraceEnabled: Boolean get() = log.isLoggable(Level.FINER)
  val isWarnEnabled: Boolean get() = log.isLoggable(Level.WARNING)

  fun trace(message: String) = log.finer(message)
  fun warn(t: Throwable, message: String) = log.log(Level.WARNING, message, t)
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(Logger.getLogger(owner.java.name))
}
