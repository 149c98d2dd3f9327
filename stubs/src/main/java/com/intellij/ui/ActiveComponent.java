// Stand-in for the host platform's component that can be shown active or inactive.
package com.intellij.ui;

import javax.swing.JComponent;

public interface ActiveComponent {
  void setActive(boolean active);
  JComponent getComponent();
}
