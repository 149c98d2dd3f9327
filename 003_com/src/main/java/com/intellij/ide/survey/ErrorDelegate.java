/*
 * Menu entry that pairs a fixed title with a Runnable. perform runs it on the calling thread, so
 * any exception it throws reaches the caller.
 */
package com.intellij.ide.survey;

/** A menu entry that runs an action. */
class ErrorDelegate implements Item {
  private final Runnable action;
  private final String title;

  ErrorDelegate(Runnable action, String title) {
    this.action = action;
    this.title = title;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void perform() {
    action.run();
  }
}
