// Stand-in for the host platform's plug-in manager: the program runs from its build, not from sources.
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  private PluginManagerCore() {
  }

  public static boolean isRunningFromSources() {
    return false;
  }
}
