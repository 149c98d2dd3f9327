// Stand-in for the host platform's scaled UI sizes, borders, fonts and theme values (scale 1), and the
// names of the status bar widgets' borders.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Insets;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

public final class JBUI {
  private JBUI() {
  }

  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  /**
   * Gives the value as it is, where the platform multiplies it by the current UI scale.
   */
  public static int scale(int value) {
    return value;
  }

  public static JBInsets insets(int all) {
    return new JBInsets(all, all, all, all);
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return new JBInsets(topBottom, leftRight, topBottom, leftRight);
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static JBInsets insetsTop(int top) {
    return new JBInsets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return new JBInsets(0, 0, bottom, 0);
  }

  public static JBInsets emptyInsets() {
    return JBInsets.emptyInsets();
  }

  public static final class Borders {
    private Borders() {
    }

    public static JBEmptyBorder empty() {
      return new JBEmptyBorder(0, 0, 0, 0);
    }

    public static JBEmptyBorder empty(int all) {
      return new JBEmptyBorder(all, all, all, all);
    }

    public static JBEmptyBorder empty(int topBottom, int leftRight) {
      return new JBEmptyBorder(topBottom, leftRight, topBottom, leftRight);
    }

    public static JBEmptyBorder empty(int top, int left, int bottom, int right) {
      return new JBEmptyBorder(top, left, bottom, right);
    }

    public static JBEmptyBorder empty(Insets insets) {
      return new JBEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static JBEmptyBorder emptyTop(int top) {
      return new JBEmptyBorder(top, 0, 0, 0);
    }

    public static JBEmptyBorder emptyRight(int right) {
      return new JBEmptyBorder(0, 0, 0, right);
    }

    public static Border customLine(Color color) {
      // A line one pixel wide on each side, not scaled as the platform's line is.
      return new MatteBorder(1, 1, 1, 1, color);
    }
  }

  public static final class Fonts {
    private Fonts() {
    }

    public static JBFont label() {
      return JBFont.regular();
    }

    public static JBFont smallFont() {
      return JBFont.regular().deriveFont(JBFont.regular().getSize2D() - 2);
    }
  }

  /** A theme value read on use. */
  public static final class Value {
    /**
     * A fixed number here, where the platform reads the value from the current theme.
     */
    private final int value;

    Value(int value) {
      this.value = value;
    }

    public int get() {
      return value;
    }
  }

  public static final class CurrentTheme {
    private CurrentTheme() {
    }

    public static final class Popup {
      public static final class Selection {
        public static final Value ARC = new Value(8);
        public static final Value LEFT_RIGHT_INSET = new Value(12);
      }
    }

    public static final class Link {
      public static final class Foreground {
        /**
         * A fixed colour, where the platform reads a named colour from the theme.
         */
        public static final Color ENABLED = new Color(0x2470B3);
      }
    }

    public static final class StatusBar {
      public static final class Widget {
        public static String borderName() {
          return "StatusBar.Widget.border";
        }

        public static String iconBorderName() {
          return "StatusBar.Widget.iconBorder";
        }
      }
    }

    public static final class Validator {
      public static Color warningBackgroundColor() {
        return new Color(0xFF, 0xF8, 0xE3);
      }
    }

    public static final class MainToolbar {
      public static final class Dropdown {
        public static Insets borderInsets() {
          return new JBInsets(3, 8, 3, 8);
        }
      }

      public static final class Button {
        public static JBValue hoverArc() {
          return new JBValue(8f);
        }
      }
    }

    public static final class LicenseDialog {
      public static final class LicenseList {
        public static Color getSeparatorColor() {
          return Color.LIGHT_GRAY;
        }
      }
    }
  }
}
