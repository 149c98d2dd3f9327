// Stand-in for the host platform's icon set: plain squares of the icon's size.
package com.intellij.icons;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public final class AllIcons {
  private AllIcons() {
  }

  /** A blank icon of the given size. */
  public static Icon icon(int size) {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
      }

      @Override
      public int getIconWidth() {
        return size;
      }

      @Override
      public int getIconHeight() {
        return size;
      }
    };
  }

  public static final class Actions {
    public static final Icon Back = icon(16);
  }

  public static final class General {
    public static final Icon ArrowDown = icon(16);
    public static final Icon ArrowRight = icon(16);
    public static final Icon NotificationWarning = icon(16);
    public static final Icon SuccessLogin = icon(16);
  }

  public static final class Ide {
    public static final Icon External_link_arrow = icon(16);
  }

  public static final class Plugins {
    public static final Icon Disabled = icon(16);
    public static final Icon PluginLogo = icon(40);
  }
}
