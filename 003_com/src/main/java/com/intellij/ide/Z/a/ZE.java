package com.intellij.ide.Z.a;

import com.intellij.openapi.ui.DialogWrapper;

/** The dialog that asks how to end a session. */
class ZE extends DialogWrapper {
  final ZG context;

  ZE(ZG context, long key) {
    this.context = context;
  }

  /** The answer: the project states to end the session with, once the dialog is confirmed. */
  Zr Z(long key) {
    // Null whenever the dialog closed any way other than OK; callers must check.
    return getExitCode() == OK_EXIT_CODE ? context.Z_8(key) : null;
  }
}
