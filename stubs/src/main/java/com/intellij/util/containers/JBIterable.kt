// Stand-in for the host platform's chainable iterable.
package com.intellij.util.containers

open class JBIterable<T>(private val items: Iterable<T>) : Iterable<T> {
  override fun iterator(): Iterator<T> = items.iterator()

  /**
   * This is eager here, unlike the platform's lazy iterable.
   */
  fun skip(count: Int): JBIterable<T> = JBIterable(items.drop(count))

  fun filter(predicate: (T) -> Boolean): JBIterable<T> = JBIterable(items.filter(predicate))

  fun find(predicate: (T) -> Boolean): T? = items.firstOrNull(predicate)

  fun first(): T? = items.firstOrNull()
}
