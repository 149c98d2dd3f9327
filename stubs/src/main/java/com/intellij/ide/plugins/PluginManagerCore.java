// Stand-in for the host platform's plug-in manager: no plug-ins besides this one.
package com.intellij.ide.plugins;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

public final class PluginManagerCore {
  private static final Deferred<PluginSet> initPluginFuture = CompletableDeferredKt.CompletableDeferred(new PluginSet());

  private PluginManagerCore() {
  }

  /** The plug-in set, once loading is done (it is done at start). */
  public static Deferred<PluginSet> getInitPluginFuture() {
    return initPluginFuture;
  }
}
