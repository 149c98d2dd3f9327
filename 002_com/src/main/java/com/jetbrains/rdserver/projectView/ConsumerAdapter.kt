/*
 * Wraps a Kotlin function as a java.util.function.Consumer, passing each accepted value straight
 * through.
 */
package com.jetbrains.rdserver.projectView

import java.util.function.Consumer

private class ConsumerAdapter(private val function: (dt: Any?) -> Unit) : Consumer<Any?> {
  override fun accept(t: Any?) {
    function(t)
  }
}
