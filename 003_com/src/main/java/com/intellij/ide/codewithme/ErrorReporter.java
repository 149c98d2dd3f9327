package com.intellij.ide.codewithme;

import com.intellij.ide.bootstrap.ConnectionInfo;
import com.intellij.ide.bootstrap.descriptor.ProductDescriptor;

/** The connection facts a session reports with its errors: the product it is connected for. */
public final class ErrorReporter implements ConnectionInfo {
  private final ProductDescriptor product;

  public ErrorReporter(ProductDescriptor product, long key) {
    // Holds the descriptor itself, so the reported product is whatever it names.
    this.product = product;
  }
}
