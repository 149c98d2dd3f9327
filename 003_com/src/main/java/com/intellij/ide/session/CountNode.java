package com.intellij.ide.session;

import com.intellij.ide.bootstrap.PluginState;

/** The node of the plug-in state tree that counts the reports. */
public interface CountNode extends PluginState {
}
