package com.intellij.ide.survey;

/** An option of the settings banner. */
public interface OptionItem {
  String getId();

  /**
   * The text shown for the option; getId is what identifies it.
   */
  String getText();
}
