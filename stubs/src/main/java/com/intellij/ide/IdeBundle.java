// Stand-in for the host platform's message bundle: a message is its key followed by its arguments.
package com.intellij.ide;

public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    StringBuilder text = new StringBuilder(key);
    for (Object param : params) text.append(' ').append(param);
    return text.toString();
  }
}
