// Stand-in for the host platform's text field with a placeholder.
package com.intellij.ui.components;

import com.intellij.util.ui.ComponentWithEmptyText;
import com.intellij.util.ui.StatusText;
import javax.swing.JTextField;

public class JBTextField extends JTextField implements ComponentWithEmptyText {
  private final StatusText emptyText = new StatusText();

  @Override
  public StatusText getEmptyText() {
    return emptyText;
  }
}
