// Stand-in for the host platform's formatting of durations.
package com.intellij.openapi.util.text

import java.time.Duration

object Formats {
  /**
   * Always milliseconds, unlike the platform, which uses larger units.
   */
  @JvmStatic
  fun formatDuration(duration: Duration): String = "${duration.toMillis()} ms"
}
