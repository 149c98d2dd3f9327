package com.intellij.ide.survey;

/** A menu entry that runs a callback. */
final class RunnableItem implements Item {
  private final Runnable run;
  private final String title;

  RunnableItem(Runnable run, String title) {
    this.run = run;
    this.title = title;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void perform() {
    run.run();
  }
}
