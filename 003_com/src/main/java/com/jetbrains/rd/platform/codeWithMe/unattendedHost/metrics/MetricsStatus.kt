package com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics

/** How a measured value of the host (ping, load, ...) is shown. */
enum class MetricsStatus {
  /**
   * Ordinals run NORMAL 0, WARNING 1, DANGER 2; reordering the constants changes them.
   */
  NORMAL, WARNING, DANGER
}
