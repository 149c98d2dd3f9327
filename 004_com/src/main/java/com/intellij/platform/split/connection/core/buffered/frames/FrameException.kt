package com.intellij.platform.split.connection.core.buffered.frames

/** A frame that can't be read, or that is not of the expected kind. */
class FrameException(message: String) : Exception(message) {
  /**
   * For example, "expected ResendFrame, got HeartbeatFrame".
   */
  constructor(expected: Class<*>, actual: Frame) : this("expected ${expected.simpleName}, got $actual")
}
