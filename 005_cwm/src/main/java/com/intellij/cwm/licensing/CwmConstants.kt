package com.intellij.cwm.licensing

/** Control-flow flags of the licensing side's obfuscated paths: plain static state; a set is there by default, so the normal path runs. */
object CwmConstants {
  /**
   * Volatile, so a value set on one thread is seen by the next reader on any other.
   */
  @Volatile
  private var flags: IntArray? = IntArray(0)

  @JvmStatic
  fun flags(): IntArray? = flags

  @JvmStatic
  fun setFlags(value: IntArray?) {
    flags = value
  }
}
