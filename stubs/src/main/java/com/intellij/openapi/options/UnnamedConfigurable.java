// Stand-in for the host platform's settings page: its component, and applying and resetting what it shows.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public interface UnnamedConfigurable {
  default JComponent createComponent() { return null; }

  default boolean isModified() { return false; }

  default void apply() throws ConfigurationException {}

  default void reset() {}

  default void disposeUIResources() {}
}
