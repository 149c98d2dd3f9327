// Stand-in for the rd framework's viewable collections: they tell their listeners of every add and remove
// (a map binds the models put into it).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A list change: [value] added at or removed from [index]. */
class ListEvent<T>(val index: Int, val value: T, val isAdd: Boolean)

class ViewableList<T> : AbstractMutableList<T>() {
  private val items = CopyOnWriteArrayList<T>()
  val change = Signal<ListEvent<T>>()

  override val size: Int get() = items.size
  override fun get(index: Int): T = items[index]

  override fun add(index: Int, element: T) {
    items.add(index, element)
    change.fire(ListEvent(index, element, true))
  }

  override fun removeAt(index: Int): T = items.removeAt(index).also { change.fire(ListEvent(index, it, false)) }

  override fun set(index: Int, element: T): T = removeAt(index).also { add(index, element) }

  /** Calls [handler] for the current items and for every later add and remove. */
  fun advise(lifetime: Lifetime, handler: (ListEvent<T>) -> Unit) {
    change.advise(lifetime, handler)
    items.forEachIndexed { i, v -> handler(ListEvent(i, v, true)) }
  }
}

typealias IViewableList<T> = ViewableList<T>

/** A map change: [key] added (with [newValue]) or removed (with [oldValue]). */
class MapEvent<K, V>(val key: K, val oldValue: V?, val newValue: V?)

class ViewableMap<K : Any, V : Any> private constructor(private val map: ConcurrentHashMap<K, V>) : Map<K, V> by map {
  constructor() : this(ConcurrentHashMap())

  val change = Signal<MapEvent<K, V>>()

  operator fun set(key: K, value: V) {
    val old = map.put(key, value)
    if (old === value) return
    RdBindableBase.bind(old, false)
    RdBindableBase.bind(value, true)
    change.fire(MapEvent(key, old, value))
  }

  fun remove(key: K): V? = map.remove(key)?.also {
    RdBindableBase.bind(it, false)
    change.fire(MapEvent(key, it, null))
  }

  fun advise(lifetime: Lifetime, handler: (MapEvent<K, V>) -> Unit) {
    change.advise(lifetime, handler)
    map.forEach { (k, v) -> handler(MapEvent(k, null, v)) }
  }

  /** Calls [handler] for every entry with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val entries = HashMap<K, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    advise(lifetime) { e ->
      entries.remove(e.key)?.terminate()
      val value = e.newValue ?: return@advise
      handler(lifetime.createNested().also { entries[e.key] = it }, e.key, value)
    }
  }

  /** Calls [handler] for every entry with a lifetime that ends when the entry is removed or replaced. */
  @JvmName("viewEntries")
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    view(lifetime) { entryLifetime, key, value -> handler(entryLifetime, java.util.AbstractMap.SimpleImmutableEntry(key, value)) }
  }

  /** Puts [value] under [key] while [lifetime] lives. */
  fun put(lifetime: Lifetime, key: K, value: V) {
    set(key, value)
    lifetime.onTermination { if (map.remove(key, value)) change.fire(MapEvent(key, value, null)) }
  }
}

typealias IViewableMap<K, V> = ViewableMap<K, V>

/** Keeps [target] holding, under the same keys, [transform] of every value of this map while [lifetime] lives. */
fun <K : Any, V : Any, R : Any> ViewableMap<K, V>.flowInto(lifetime: Lifetime, target: ViewableMap<K, R>, transform: (V) -> R) {
  advise(lifetime) { e ->
    val value = e.newValue
    if (value == null) target.remove(e.key) else target[e.key] = transform(value)
  }
}
