package com.jetbrains.config.xml;

/** The scope whose assertion status the digest reads. */
final class AssertionScope {
  /**
   * No instances: the constructor is private and nothing here calls it.
   */
  private AssertionScope() {
  }
}
