package com.jetbrains.thinclient.connection

/** How a thin client's connection ended, and the exit code that stands for it. */
enum class ConnectionCode(private val exitCode: Int) {
  /**
   * Each exit code is given explicitly, so reordering the constants keeps the codes. UNKNOWN alone
   * is -1.
   */
  CONNECTION_ERROR(1),
  CWM_ERROR(2),
  CONNECTION_FAILED(3),
  CONNECTION_ERROR_RETRIES(4),
  CONNECTION_TIMEOUT(5),
  CONNECTION_VALIDATION_ERROR(6),
  CONNECTION_DECLINED(7),
  OTHER_CONTROLLER_LAUNCHED(8),
  GUEST_LIMIT_REACHED(9),
  CODE_INVALID(10),
  HOST_DECLINED(11),
  JOIN_TIMEOUT_REACHED(12),
  CONTROLLER_CHANGED(13),
  HOST_TIMEOUT(14),
  HOST_EXIT(15),

  /** An exit code that stands for none of the others. */
  UNKNOWN(-1);

  fun toExitCode(): Int = exitCode
}
