package com.intellij.ide.codewithme;

import com.intellij.ide.gdpr.Consent;

import java.io.IOException;

/**
 * The account data the user agreed to share, and the consent that a session asks for: not given until the
 * user accepts it and it is saved, and no agreement address built in.
 */
public final class ConsentSettings {
  /** The setting that names the agreement's address. */
  public static final String AGREEMENT_URL_PROPERTY = "cwm.consent.agreement.url";
  private static final ConsentSettings INSTANCE = new ConsentSettings();

  private Consent asked;
  private boolean accepted;

  private ConsentSettings() {
  }

  /**
   * Every call returns the same single instance.
   */
  public static ConsentSettings getInstance(long key) {
    return INSTANCE;
  }

  /** The consent to ask about, holding the answer saved last. */
  public static synchronized Consent getConsent(long key) {
    // A fresh Consent on every call, seeded with the saved answer; save reads only the latest one,
    // so answers on older instances are lost.
    INSTANCE.asked = new Consent(INSTANCE.accepted);
    return INSTANCE.asked;
  }

  public static String getAgreementUrl(long key) throws IOException {
    String url = System.getProperty(AGREEMENT_URL_PROPERTY);
    // With the property unset this throws rather than fall back to a built-in address.
    if (url == null) throw new IOException("no agreement address is set (" + AGREEMENT_URL_PROPERTY + ")");
    return url;
  }

  /** Keeps the answer given to the consent asked about; it lasts for the application's run. */
  public void save(int keyHigh, char keyMid, short keyLow) {
    synchronized (ConsentSettings.class) {
      // When nothing was asked yet, the saved answer stays as it was.
      if (asked != null) accepted = asked.isAccepted();
    }
  }
}
