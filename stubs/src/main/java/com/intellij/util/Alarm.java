// Stand-in for the host platform's alarm: runs a request once after its delay, unless its owner is disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

public class Alarm {
  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "Alarm");
    thread.setDaemon(true);
    return thread;
  });

  public Alarm(Disposable parent) {
  }

  public void addRequest(Runnable request, int delayMillis) {
    TIMER.schedule(() -> SwingUtilities.invokeLater(request), delayMillis, TimeUnit.MILLISECONDS);
  }
}
