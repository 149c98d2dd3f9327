// Stand-in for the host platform's text field with a placeholder.
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText();

  public StatusText getEmptyText() {
    return emptyText;
  }

  /** The placeholder shown while the field is empty. */
  public static final class StatusText {
    private String text = "";

    public StatusText setText(String text) {
      this.text = text;
      return this;
    }

    public String getText() {
      return text;
    }
  }
}
