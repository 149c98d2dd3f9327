package com.intellij.ide.Z.a;

import com.intellij.openapi.ui.MessageDialogBuilder;

/** A notice with one line of text. */
final class R {
  private final String text;

  R(long key, String text) {
    this.text = text;
  }

  void show() {
    MessageDialogBuilder.yesNo("", text).ask(null);
  }
}
