// Stand-in for the host platform's named settings page, and the pages that show a component at the top.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public interface Configurable extends UnnamedConfigurable {
  default String getDisplayName() { return getClass().getSimpleName(); }

  /** What a page that shows a component at the top is given to steer it. */
  interface TopComponentController {
  }

  interface TopComponentProvider {
    JComponent getCenterComponent(TopComponentController controller);
  }
}
