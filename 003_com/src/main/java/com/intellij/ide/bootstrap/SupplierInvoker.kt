/*
 * Wraps a supplier as a suspend call that computes and returns its value without suspending.
 */
package com.intellij.ide.bootstrap

import java.util.function.Supplier

internal class SupplierInvoker(private val supplier: Supplier<*>) {
  @Suppress("RedundantSuspendModifier")
  suspend fun startCoroutine(): Any? {
    return supplier.get()
  }
}
