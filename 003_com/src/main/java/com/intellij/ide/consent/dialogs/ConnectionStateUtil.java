package com.intellij.ide.consent.dialogs;

/** The kinds of consent that a consent panel treats specially. */
final class ConnectionStateUtil {
  /**
   * Aliases of the enum constants, so both names refer to the same instances.
   */
  static final ConsentType NO_CONSENT = ConsentType.NO_CONSENT;
  static final ConsentType NOTIFICATION_CONSENT = ConsentType.NOTIFICATION_CONSENT;

  private ConnectionStateUtil() {
  }
}
