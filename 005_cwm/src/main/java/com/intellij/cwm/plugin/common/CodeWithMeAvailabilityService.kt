package com.intellij.cwm.plugin.common

/** Whether this program can share its projects: it can wherever the plug-in runs. */
object CodeWithMeAvailabilityService {
  /**
   * Gives true on every call. Nothing here reads a setting or state.
   */
  @JvmStatic
  fun isAvailable(): Boolean = true
}
