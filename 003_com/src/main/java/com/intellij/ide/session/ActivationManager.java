package com.intellij.ide.session;

import com.intellij.ide.bootstrap.OfflineChecker;

/** Keeps the product's licence activation: the session it is for and the offline check to fall back on. */
public final class ActivationManager {
  private final ProductInfo product;
  private final OfflineChecker offlineChecker;

  /**
   * Both are kept as given; nothing is checked or started when the manager is made.
   */
  public ActivationManager(ProductInfo product, OfflineChecker offlineChecker) {
    this.product = product;
    this.offlineChecker = offlineChecker;
  }
}
