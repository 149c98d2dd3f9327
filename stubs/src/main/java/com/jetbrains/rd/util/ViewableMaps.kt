// Stand-in for the rd framework's map entry that lives as long as a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

/** Puts [value] under [key] and removes it when [lifetime] ends. */
fun <K : Any, V : Any> ViewableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  if (!lifetime.isAlive) return
  this[key] = value
  lifetime.onTermination { if (this[key] === value) remove(key) }
}
