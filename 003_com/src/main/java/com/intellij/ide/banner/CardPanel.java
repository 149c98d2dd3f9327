package com.intellij.ide.banner;

import com.intellij.ui.components.JBPanel;

/** A page content that shows one of several cards. */
public abstract class CardPanel extends JBPanel<CardPanel> {
  /**
   * Protected, so only subclasses create card panels, each with its own cards.
   */
  protected CardPanel() {
  }
}
