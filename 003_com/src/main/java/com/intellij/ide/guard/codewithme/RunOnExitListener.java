package com.intellij.ide.guard.codewithme;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task when the application is about to close. */
final class RunOnExitListener implements AppLifecycleListener {
  private final Runnable runnable;

  RunOnExitListener(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appWillBeClosed(boolean isRestart) {
    // Runs on both exit and restart; the restart flag is ignored.
    runnable.run();
  }
}
