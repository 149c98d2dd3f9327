package com.intellij.ide.session;

/** The hardware properties read from the Windows management service. */
enum WmiProperty {
  /**
   * name() returns these exactly as written, mixed case included.
   */
  UUID,
  IdentifyingNumber
}
