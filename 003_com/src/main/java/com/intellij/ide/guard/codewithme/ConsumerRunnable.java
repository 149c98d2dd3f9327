/*
 * Defers a call: running it passes the stored runnable to the stored consumer, which decides when
 * or whether the runnable runs.
 */
package com.intellij.ide.guard.codewithme;

import java.util.function.Consumer;

/** Hands a runnable to a consumer when run. */
final class ConsumerRunnable implements Runnable {
  private final Consumer<Runnable> consumer;
  private final Runnable runnable;

  ConsumerRunnable(Consumer<Runnable> consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }

  @Override
  public void run() {
    consumer.accept(runnable);
  }
}
