// Stand-in for the rd framework's view of a viewable list: each item lives as long as it stays in the list.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Calls [handler] for every item, with its index and a lifetime that ends when the item is removed. */
fun <T> ViewableList<T>.view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
  val itemLifetimes = ArrayList<LifetimeDefinition>()
  advise(lifetime) { e ->
    if (e.isAdd) {
      val itemLifetime = lifetime.createNested()
      itemLifetimes.add(e.index, itemLifetime)
      handler(itemLifetime, e.index, e.value)
    } else {
      itemLifetimes.removeAt(e.index).terminate()
    }
  }
}
