package com.intellij.ide.session;

/** A handler followed by others, each taking what the one before gave. */
final class HandlerChain {
  private final Handler[] handlers;
  private final Handler first;

  /**
   * The array is kept by reference and the key is not stored.
   */
  HandlerChain(Handler[] handlers, long key, Handler first) {
    this.handlers = handlers;
    this.first = first;
  }
}
