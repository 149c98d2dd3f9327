package com.intellij.ide.survey;

/**
 * The key of a value of a banner model; keys are compared by identity. Also holds a control-flow flag
 * left by the obfuscator.
 */
public class Key<T> {
  private static String current;
  private final String name;

  public Key(String name) {
    this.name = name;
  }

  static String current() {
    return current;
  }

  /**
   * Only the name is printed. Two keys with equal names are still different keys, since equality
   * is by identity.
   */
  @Override
  public String toString() {
    return name;
  }
}
