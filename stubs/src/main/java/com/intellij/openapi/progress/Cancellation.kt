// Stand-in for the host platform's cancellation sections: code inside a non-cancelable section is not
// interrupted by cancellation.
package com.intellij.openapi.progress

object Cancellation {
  private val nonCancelable = ThreadLocal.withInitial { 0 }

  @JvmStatic
  fun isInNonCancelableSection(): Boolean = nonCancelable.get() > 0

  @JvmStatic
  fun withNonCancelableSection(): AutoCloseable {
    nonCancelable.set(nonCancelable.get() + 1)
    return AutoCloseable { nonCancelable.set(nonCancelable.get() - 1) }
  }
}
