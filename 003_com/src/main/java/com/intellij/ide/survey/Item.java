package com.intellij.ide.survey;

/** An entry of a banner's menu: a title and what choosing it does. */
public interface Item {
  String getTitle();

  /**
   * Called when the entry is chosen. What runs depends on the implementation.
   */
  void perform();
}
