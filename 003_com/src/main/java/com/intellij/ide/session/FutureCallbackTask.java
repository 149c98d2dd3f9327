package com.intellij.ide.session;

import com.intellij.ide.session.cache.ConnectionConfig;

import java.util.concurrent.Future;

/** Runs on the UI thread once a connection's future is done, and takes its result for the connection. */
final class FutureCallbackTask implements Runnable {
  private final Future<?> future;
  private final ConnectionConfig config;

  FutureCallbackTask(Future<?> future, ConnectionConfig config) {
    this.future = future;
    this.config = config;
  }

  @Override
  public void run() {
    if (!future.isDone()) {
      throw new IllegalStateException("the connection is not done yet");
    }
  }
}
