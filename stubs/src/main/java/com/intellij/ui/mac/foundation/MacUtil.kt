// Stand-in for the host platform's macOS helpers: no App Nap to keep away here.
package com.intellij.ui.mac.foundation

object MacUtil {
  /** Keeps the process awake for [reason]; running the result lets it sleep again. */
  @JvmStatic
  fun wakeUpNeo(reason: String): Runnable = Runnable {}
}
