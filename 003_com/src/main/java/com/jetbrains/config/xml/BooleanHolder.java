package com.jetbrains.config.xml;

/** A value that a task on another thread sets and the caller reads once the task is done. */
public final class BooleanHolder<T> {
  /**
   * Volatile, so a value set on the task's thread is seen by the thread that reads it.
   */
  private volatile T value;

  public BooleanHolder(long key, T value) {
    this.value = value;
  }

  void set(T value, long key) {
    this.value = value;
  }

  T get(int keyHigh, char keyMid, short keyLow) {
    return value;
  }
}
