package com.intellij.ide.bootstrap.descriptor;

/** Names the product a connection is made for. */
public class ProductDescriptor {
  private final String name;

  public ProductDescriptor(String name, int keyHigh, char keyMid, short keyLow) {
    // The name is stored as given, without a check for null or emptiness.
    this.name = name;
  }
}
