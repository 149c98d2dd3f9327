package com.intellij.ide.codewithme;

import com.intellij.ide.gdpr.Consent;

import java.io.IOException;

/**
 * The account data the user agreed to share, and the consent that a session asks for: not given until the
 * user accepts it, and no agreement address built in.
 */
public interface ConsentSettings {
  /** The setting that names the agreement's address. */
  String AGREEMENT_URL_PROPERTY = "cwm.consent.agreement.url";
  ConsentSettings INSTANCE = new ConsentSettings() {
  };

  static ConsentSettings getInstance(long key) {
    return INSTANCE;
  }

  static Consent getConsent(long key) {
    return new Consent(false);
  }

  static String getAgreementUrl(long key) throws IOException {
    String url = System.getProperty(AGREEMENT_URL_PROPERTY);
    if (url == null) throw new IOException("no agreement address is set (" + AGREEMENT_URL_PROPERTY + ")");
    return url;
  }

  /** Keeps the answers given; they last for the application's run. */
  default void save(int keyHigh, char keyMid, short keyLow) {
  }
}
