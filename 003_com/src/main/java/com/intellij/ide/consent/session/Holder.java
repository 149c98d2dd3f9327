package com.intellij.ide.consent.session;

/** Holds a value that may be set later. */
public final class Holder<T> {
  /**
   * Volatile, so a value set on one thread is seen by reads on others.
   */
  private volatile T value;

  public Holder(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
