// Stand-in for the host platform's collection helpers.
package com.intellij.util.containers

import java.util.function.Function
import java.util.function.Predicate

object ContainerUtil {
  @JvmStatic
  fun <T, V> map(collection: Collection<T>, mapping: Function<in T, out V>): List<V> = collection.map { mapping.apply(it) }

  @JvmStatic
  fun <T> find(iterable: Iterable<T>, condition: Predicate<in T>): T? = iterable.firstOrNull { condition.test(it) }

  @JvmStatic
  fun <T> exists(iterable: Iterable<T>, condition: Predicate<in T>): Boolean = find(iterable, condition) != null
}
