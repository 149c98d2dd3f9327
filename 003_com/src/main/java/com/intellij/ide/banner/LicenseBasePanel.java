package com.intellij.ide.banner;

import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.survey.BannerModel;

/** A page of the licence wizard: shows one step's model in the dialog's status. */
abstract class LicenseBasePanel<T extends BannerModel> extends BasePanel {
  final BannerStatus status;
  final T step;

  /**
   * The cast is unchecked: a step of the wrong model type fails only where step is used as T.
   */
  @SuppressWarnings("unchecked")
  LicenseBasePanel(BannerStatus status, BannerModel step, long key) {
    this.status = status;
    this.step = (T) step;
  }

  /** Called when the dialog's state changes while the page shows. */
  abstract void onStateChanged(int keyHigh, char keyMid, short keyLow);
}
