// Stand-in for the host platform's collection helpers.
package com.intellij.util.containers

import java.util.function.Function

object ContainerUtil {
  @JvmStatic
  fun <T, V> map(collection: Collection<T>, mapping: Function<in T, out V>): List<V> = collection.map { mapping.apply(it) }
}
