// Stand-in for the rd framework's static instances by type (the logger factory, ...): the last one pushed is current.
package com.jetbrains.rd.util

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Statics<T : Any> private constructor() {
  private val stack = CopyOnWriteArrayList<T>()

  val current: T? get() = stack.lastOrNull()

  /** Makes [value] current until the returned handle is closed. */
  fun push(value: T): AutoCloseable {
    stack += value
    return AutoCloseable { stack.remove(value) }
  }

  companion object {
    private val byType = ConcurrentHashMap<Class<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> of(type: Class<T>): Statics<T> = byType.computeIfAbsent(type) { Statics<T>() } as Statics<T>

    inline fun <reified T : Any> of(): Statics<T> = of(T::class.java)
  }
}

/** Makes the rd framework's loggers. */
interface ILoggerFactory {
  fun getLogger(category: String): ILogger
}
