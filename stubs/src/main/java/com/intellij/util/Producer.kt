// Stand-in for the host platform's value producer.
package com.intellij.util

fun interface Producer<T> {
  fun produce(): T
}
