// Stand-in for the host platform's dialog: keeps its title, size and modality; the window is made on first use.
package com.intellij.openapi.ui;

import java.awt.Dimension;
import java.awt.Window;
import javax.swing.JDialog;

public class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private String title = "";
  private boolean modal;
  private boolean resizable = true;
  private Dimension size = new Dimension();
  private int exitCode = CANCEL_EXIT_CODE;
  private JDialog window;

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setModal(boolean modal) {
    this.modal = modal;
  }

  public void setResizable(boolean resizable) {
    this.resizable = resizable;
  }

  /**
   * Leaves the size as it is, because the preferred size here is only the stored size; the
   * platform fits the dialog to its content.
   */
  public void pack() {
    size = getPreferredSize();
  }

  public Dimension getPreferredSize() {
    return new Dimension(size);
  }

  public Dimension getSize() {
    return new Dimension(size);
  }

  public void setSize(int width, int height) {
    size = new Dimension(width, height);
  }

  public int getExitCode() {
    return exitCode;
  }

  public Window getWindow() {
    if (window == null) {
      window = new JDialog();
      window.setTitle(title);
      window.setModal(modal);
      window.setResizable(resizable);
      window.setSize(size);
    }
    return window;
  }
}
