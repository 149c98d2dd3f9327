package com.intellij.ide.session;

import com.intellij.ide.bootstrap.PluginState;

/** The node of the plug-in state tree that holds a report. */
public interface ItemNode extends PluginState {
}
