// Stand-in for the host platform's content (tab) of a tool window; disposing it releases nothing more.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;
import javax.swing.JComponent;

public interface Content extends Disposable {
  String getDisplayName();
  JComponent getComponent();

  @Override
  default void dispose() {
  }
}
