package com.intellij.ide.Z.a;

import com.intellij.openapi.ui.Messages;

/** A notice with one line of text. */
final class R {
  private final String text;

  R(long key, String text) {
    this.text = text;
  }

  void show() {
    Messages.showMessageDialog(null, text, "", null);
  }
}
