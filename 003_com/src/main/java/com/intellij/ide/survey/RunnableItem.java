package com.intellij.ide.survey;

/** A menu entry that runs a callback: the same entry as {@link ErrorDelegate}, under the name its caller uses. */
final class RunnableItem extends ErrorDelegate {
  /**
   * Adds nothing: run and title go to ErrorDelegate unchanged.
   */
  RunnableItem(Runnable run, String title) {
    super(run, title);
  }
}
