// Stand-in for the host platform's disposer: disposing a parent disposes its registered children first.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.Collections
import java.util.IdentityHashMap

object Disposer {
  private val children = Collections.synchronizedMap(IdentityHashMap<Disposable, MutableList<Disposable>>())
  private val disposed = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<Disposable, Boolean>()))

  @JvmStatic
  fun register(parent: Disposable, child: Disposable) {
    // A disposed parent disposes the child at once; the platform throws instead.
    if (isDisposed(parent)) dispose(child) else children.getOrPut(parent) { ArrayList() }.add(child)
  }

  /** Registers [child] under [parent] unless [parent] is disposed already; whether it did. */
  @JvmStatic
  fun tryRegister(parent: Disposable, child: Disposable): Boolean = synchronized(children) {
    !isDisposed(parent) && children.getOrPut(parent) { ArrayList() }.add(child)
  }

  @JvmStatic
  fun isDisposed(disposable: Disposable): Boolean = disposable in disposed

  @JvmStatic
  fun newDisposable(): Disposable = object : Disposable { override fun dispose() {} }

  @JvmStatic
  fun dispose(disposable: Disposable) {
    if (!disposed.add(disposable)) return
    children.remove(disposable)?.reversed()?.forEach(::dispose)
    disposable.dispose()
  }
}
