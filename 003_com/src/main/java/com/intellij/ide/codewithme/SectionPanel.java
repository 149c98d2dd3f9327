package com.intellij.ide.codewithme;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** A plug-in list row with its section's header above it. */
final class SectionPanel extends JPanel {
  SectionPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    // The layout is required here and passed straight to JPanel.
    super(layout);
  }
}
