package com.intellij.ide.survey;

import org.jetbrains.annotations.Nls;

/** A setting of a shared session and its state. */
public interface ConfigState {
  /** What the setting does, shown as its help. */
  @Nls String getHelpText();
}
