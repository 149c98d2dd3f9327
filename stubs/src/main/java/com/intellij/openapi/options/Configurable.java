// Stand-in for the host platform's named settings page, the pages that show a component at the top, and the
// marks a page may carry.
package com.intellij.openapi.options;

import java.awt.Component;
import javax.swing.JComponent;

public interface Configurable extends UnnamedConfigurable {
  default String getDisplayName() { return getClass().getSimpleName(); }

  /** What a page that shows a component at the top is given to steer it. */
  interface TopComponentController {
    default void setLeftComponent(Component component) {}

    default void showProgress(boolean start) {}

    default void showProject(boolean hasProject) {}
  }

  interface TopComponentProvider {
    JComponent getCenterComponent(TopComponentController controller);

    default boolean isAvailable() { return true; }
  }

  /** A page that belongs to the application or to a project, as it says. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page shown without a scroll pane. */
  interface NoScroll {
  }

  /** A page shown without margins. */
  interface NoMargin {
  }

  /** A page that tells whether it stands for a page of the given class. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }
}
