// Stand-in for the host platform's style sheet loader.
package com.intellij.util.ui;

import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  private StyleSheetUtil() {
  }

  public static StyleSheet getDefaultStyleSheet() {
    return new StyleSheet();
  }

  public static StyleSheet loadStyleSheet(String rules) {
    StyleSheet sheet = new StyleSheet();
    sheet.addRule(rules);
    return sheet;
  }
}
