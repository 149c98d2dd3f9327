// Stand-in for the host platform's outline kinds.
package com.intellij.ide.ui.laf.darcula;

public final class DarculaUIUtil {
  private DarculaUIUtil() {
  }

  public enum Outline {
    error, warning, focus
  }
}
