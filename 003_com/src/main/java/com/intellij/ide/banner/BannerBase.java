package com.intellij.ide.banner;

import com.intellij.ide.survey.BannerModel;

/** A page that shows a banner model; it lays out its content the first time it is shown. */
abstract class BannerBase<M extends BannerModel> extends BasePanel {
  final M model;
  private final int keyHigh;
  private final char keyMid;
  private final short keyLow;
  private boolean configured;

  BannerBase(M model, int keyHigh, char keyMid, short keyLow) {
    this.model = model;
    this.keyHigh = keyHigh;
    this.keyMid = keyMid;
    this.keyLow = keyLow;
  }

  /** Lays out the page's content. */
  abstract void configure(int keyHigh, char keyMid, short keyLow);

  @Override
  public void addNotify() {
    super.addNotify();
    // addNotify runs each time the page joins a displayable hierarchy; the flag limits layout to
    // the first time.
    if (!configured) {
      // Set before configure, so a nested addNotify during layout does not configure twice.
      configured = true;
      configure(keyHigh, keyMid, keyLow);
    }
  }
}
