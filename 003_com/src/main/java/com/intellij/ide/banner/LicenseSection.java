package com.intellij.ide.banner;

import com.intellij.ide.codewithme.LicenseContext;

/** Builds the part of the licence list that shows one kind of licence. */
final class LicenseSection {
  final LicenseContext context;

  LicenseSection(long key, LicenseContext context) {
    // The context is held by reference, so its later changes show here.
    this.context = context;
  }
}
