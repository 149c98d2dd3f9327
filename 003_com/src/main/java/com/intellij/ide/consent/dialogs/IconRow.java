package com.intellij.ide.consent.dialogs;

import com.intellij.ui.components.JBBox;

/** The row of tracker icons of a consent panel's agreement. */
final class IconRow extends JBBox {
  /**
   * The axis goes straight to the box and must be one it accepts.
   */
  IconRow(int axis) {
    super(axis);
  }
}
