package com.intellij.ide.Z.a.Y;

import com.intellij.ide.Z.R;
import com.intellij.ide.banner.CardPanel;

/**
 * The base of a card panel bound to a host, whose cards {@link #w} builds. Also holds a
 * control-flow flag left by the obfuscator.
 */
abstract class b<H> extends CardPanel {
  /**
   * Never assigned here, so Z() returns null.
   */
  private static R[] guards;
  /**
   * Fixed at construction for the panel's whole life.
   */
  final H host;

  b(int keyHigh, char keyMid, short keyLow, H host) {
    this.host = host;
  }

  static R[] Z() {
    return guards;
  }

  abstract void w(int keyHigh, char keyMid, short keyLow);
}
