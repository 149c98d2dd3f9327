// Stand-in for the rd framework's listener that hears only the first value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { value ->
    if (!once.isAlive) return@advise
    once.terminate()
    handler(value)
  }
}
