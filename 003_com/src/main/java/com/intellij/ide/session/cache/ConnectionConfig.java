package com.intellij.ide.session.cache;

import com.intellij.ide.bootstrap.descriptor.ProductDescriptor;

/** Names the product a shared project's connection is made for. */
public final class ConnectionConfig extends ProductDescriptor {
  /**
   * The key parts go straight to the product descriptor in the same order.
   */
  public ConnectionConfig(String name, int keyHigh, char keyMid, short keyLow) {
    super(name, keyHigh, keyMid, keyLow);
  }
}
