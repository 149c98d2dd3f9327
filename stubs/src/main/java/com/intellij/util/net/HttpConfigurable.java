// Stand-in for the host platform's proxy settings: there is no settings dialog here.
package com.intellij.util.net;

import java.awt.Component;

public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  public static boolean editConfigurable(Component parent) {
    return false;
  }
}
