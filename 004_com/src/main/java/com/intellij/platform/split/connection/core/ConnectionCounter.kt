package com.intellij.platform.split.connection.core

/** Control-flow counter of the obfuscated paths: plain static state; zero lets the normal path run. */
object ConnectionCounter {
  /**
   * Volatile, so a value set on one thread is seen by current() on another.
   */
  @Volatile
  private var value = 0

  @JvmStatic
  fun current(): Int = value

  @JvmStatic
  fun set(newValue: Int) {
    value = newValue
  }
}
