package com.intellij.ide.banner;

/** A view that can move the licence wizard to another step. */
interface LicenseView {
  /**
   * Takes the target step as a raw long value.
   */
  void goToStep(long step);
}
