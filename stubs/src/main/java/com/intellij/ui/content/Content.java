// Stand-in for the host platform's content (tab) of a tool window.
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface Content {
  String getDisplayName();
  JComponent getComponent();
}
