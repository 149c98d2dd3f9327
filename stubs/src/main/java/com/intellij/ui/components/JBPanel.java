// Stand-in for the host platform's panel.
package com.intellij.ui.components;

import java.awt.FlowLayout;
import java.awt.LayoutManager;
import javax.swing.JPanel;

public class JBPanel<T extends JBPanel<?>> extends JPanel {
  public JBPanel() {
    super(new FlowLayout());
  }

  public JBPanel(LayoutManager layout) {
    super(layout);
  }
}
