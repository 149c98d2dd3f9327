// Stand-in for the host platform's plug-in manager: no plug-ins besides this one; the program runs from its build,
// not from sources.
package com.intellij.ide.plugins;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

public final class PluginManagerCore {
  public static final PluginManagerCore INSTANCE = new PluginManagerCore();

  private static final Deferred<PluginSet> initPluginFuture = CompletableDeferredKt.CompletableDeferred(new PluginSet());

  private PluginManagerCore() {
  }

  public static boolean arePluginsInitialized() {
    return true;
  }

  public static IdeaPluginDescriptor[] getPlugins() {
    // Always empty in this stub, unlike the platform, which lists every loaded plug-in.
    return new IdeaPluginDescriptor[0];
  }

  public static boolean isRunningFromSources() {
    return false;
  }

  public CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    return CompletableFuture.completedFuture(List.of());
  }

  /** The plug-in set, once loading is done (it is done at start). */
  public static Deferred<PluginSet> getInitPluginFuture() {
    return initPluginFuture;
  }
}
