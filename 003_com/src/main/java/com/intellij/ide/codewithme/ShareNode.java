package com.intellij.ide.codewithme;

/** A shared item shown in a link notification. */
public interface ShareNode {
  String getText();

  /**
   * A second text for the same item, kept apart from getText.
   */
  String getAltText();
}
