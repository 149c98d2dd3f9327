package com.intellij.ide.session;

import com.intellij.ide.session.cache.ConnectionConfig;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Completes a connection on the UI thread: waits for the connection's future to finish. */
final class FutureCallbackTask implements Runnable {
  private final Future<?> future;
  private final ConnectionConfig config;

  FutureCallbackTask(Future<?> future, ConnectionConfig config) {
    this.future = future;
    this.config = config;
  }

  @Override
  public void run() {
    try {
      // Blocks the calling thread until the future finishes.
      future.get();
    } catch (InterruptedException e) {
      // Restores the interrupt flag so callers further up still see it.
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      // Rethrows the task's own failure unchecked, since run() cannot throw checked exceptions.
      throw new IllegalStateException(e.getCause());
    }
  }
}
