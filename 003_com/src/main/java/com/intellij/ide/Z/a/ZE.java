package com.intellij.ide.Z.a;

import com.intellij.openapi.ui.DialogWrapper;

/** The dialog that asks how to end a session. */
class ZE extends DialogWrapper {
  final ZG context;

  ZE(ZG context, long key) {
    this.context = context;
  }
}
