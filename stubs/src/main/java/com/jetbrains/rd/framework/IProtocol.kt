// Stand-in for the rd framework's protocol and the models it carries: generated model extensions hang off
// them, each created on first use.
package com.jetbrains.rd.framework

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

open class RdExtensible {
  private val extensions = ConcurrentHashMap<KClass<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T = extensions.computeIfAbsent(clazz) { create() } as T
}

/** One client's protocol. */
open class IProtocol : RdExtensible()
