package com.intellij.ide.survey;

import javax.swing.Icon;

/** A line of a banner: a title with an icon and a link. */
public class Notification {
  public final String title;
  public final Icon icon;
  public final String link;

  /**
   * key is accepted but not kept; only title, icon and link are.
   */
  public Notification(String title, Icon icon, long key, String link) {
    this.title = title;
    this.icon = icon;
    this.link = link;
  }
}
