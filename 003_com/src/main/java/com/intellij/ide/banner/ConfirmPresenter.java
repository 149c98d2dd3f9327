package com.intellij.ide.banner;

import com.intellij.ide.codewithme.LicenseContext;

/** Builds the confirmation page's text for the current licence. */
final class ConfirmPresenter {
  final LicenseContext context;

  ConfirmPresenter(long key, LicenseContext context) {
    // The context is held by reference and shared with its creator.
    this.context = context;
  }
}
