package com.intellij.ide.bootstrap;

/** A node of the plug-in state tree. */
public interface PluginState {
}
