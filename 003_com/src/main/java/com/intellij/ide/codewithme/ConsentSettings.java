package com.intellij.ide.codewithme;

import com.intellij.ide.gdpr.Consent;

import java.io.IOException;

/**
 * The user's data-sharing consent for sessions: whether it is given, and where its agreement is. Kept for
 * the application's run.
 */
public final class ConsentSettings {
  private static final ConsentSettings INSTANCE = new ConsentSettings();
  /** The setting that names the agreement's address; no address is built in. */
  static final String AGREEMENT_URL_PROPERTY = "cwm.consent.agreement.url";

  private volatile boolean saved;

  private ConsentSettings() {
  }

  public static ConsentSettings getInstance(long key) {
    return INSTANCE;
  }

  /** The consent that a session asks for; not given until the user accepts it. */
  public static Consent getConsent(long key) {
    return new Consent(false);
  }

  public static String getAgreementUrl(long key) throws IOException {
    String url = System.getProperty(AGREEMENT_URL_PROPERTY);
    if (url == null) throw new IOException("no agreement address is set (" + AGREEMENT_URL_PROPERTY + ")");
    return url;
  }

  public void save(int keyHigh, char keyMid, short keyLow) {
    saved = true;
  }
}
