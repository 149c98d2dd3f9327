// Stand-in for the host platform's pointer that survives changes and gives its target back.
package com.intellij.model

interface Pointer<out T : Any> {
  fun dereference(): T?
}
