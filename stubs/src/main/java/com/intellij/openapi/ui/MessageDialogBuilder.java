// Stand-in for the host platform's message dialogs. The program runs headless, so a dialog shows
// nothing and answers as if closed: no, or no button.
package com.intellij.openapi.ui;

import java.awt.Component;

public final class MessageDialogBuilder {
  private MessageDialogBuilder() {
  }

  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  public static final class YesNo {
    private final String title;
    private final String message;
    private String yesText = "Yes";
    private String noText = "No";

    YesNo(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public YesNo yesText(String text) {
      yesText = text;
      return this;
    }

    public YesNo noText(String text) {
      noText = text;
      return this;
    }

    /**
     * Always false without asking; the platform returns whether yes was chosen.
     */
    public boolean ask(Component parent) {
      return false;
    }
  }

  public static final class Message {
    private final String title;
    private final String message;
    private String[] buttons = new String[0];

    public Message(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public Message buttons(String[] buttons) {
      this.buttons = buttons;
      return this;
    }

    /** Returns the chosen button's text, or null when closed. */
    public String show(Object project, Component parent) {
      return null;
    }
  }
}
