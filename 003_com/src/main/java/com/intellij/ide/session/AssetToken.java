/*
 * Immutable licence token: each field is set once by the constructor and kept final with no
 * getters.
 */
package com.intellij.ide.session;

/** A licence token that a session source holds: its id, time, product and signature. */
public final class AssetToken {
  private final String id;
  private final long time;
  private final String name;
  private final String product;
  private final int count;
  private final String version;
  private final String edition;
  private final String signature;

  /**
   * Arguments are stored as given, with no null or range checks, so count may be negative and any
   * string null.
   */
  public AssetToken(int keyHigh, String id, long time, String name, char keyMid, String product, short keyLow, int count,
                    String version, String edition, String signature) {
    this.id = id;
    this.time = time;
    this.name = name;
    this.product = product;
    this.count = count;
    this.version = version;
    this.edition = edition;
    this.signature = signature;
  }
}
