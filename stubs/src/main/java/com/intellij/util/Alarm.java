// Stand-in for the host platform's alarm: runs a request once after its delay, unless its owner is disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Disposer;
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

  private volatile boolean disposed;

  public Alarm(Disposable parent) {
    Disposer.register(parent, () -> disposed = true);
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void addRequest(Runnable request, int delayMillis) {
    TIMER.schedule(() -> SwingUtilities.invokeLater(() -> {
      if (!disposed) request.run();
    }), delayMillis, TimeUnit.MILLISECONDS);
  }

  public void addRequest(Runnable request, int delayMillis, ModalityState modalityState) {
    // The modality state is ignored here; each request runs through the Swing event queue.
    addRequest(request, delayMillis);
  }
}
