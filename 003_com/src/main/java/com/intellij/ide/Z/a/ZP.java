package com.intellij.ide.Z.a;

import com.intellij.openapi.ui.DialogWrapper;

/** The window that confirms the users of a session. */
class ZP extends DialogWrapper {
  final ZG context;

  ZP(ZG context, long key) {
    this.context = context;
  }

  /** Closes the window. */
  void Z(long key) {
    // Disposes the peer window directly, so DialogWrapper's close and exit-code path are not run
    // here.
    getWindow().dispose();
  }
}
