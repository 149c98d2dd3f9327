package com.intellij.ide.survey;

/** The last value published under a key. */
final class Holder<T> {
  /**
   * Final: a new value needs a new Holder; an existing one never changes.
   */
  final T value;

  Holder(T value) {
    this.value = value;
  }

  T value() {
    return value;
  }
}
