package com.intellij.ide.survey;

import javax.swing.Icon;

/** A {@link Notification}, under the name one caller uses. */
public class Notification2 extends Notification {
  /**
   * Hands every argument on unchanged, key included.
   */
  public Notification2(String title, Icon icon, long key, String link) {
    super(title, icon, key, link);
  }
}
