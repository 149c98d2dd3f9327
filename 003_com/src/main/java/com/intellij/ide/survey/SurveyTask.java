package com.intellij.ide.survey;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A menu entry that starts a task and is known by its id. */
final class SurveyTask implements Item {
  private final Supplier<CompletionStage<Void>> completer;
  private final String title;
  /**
   * Package-visible so entries can be found by id. It plays no part in perform.
   */
  final String id;

  SurveyTask(Supplier<CompletionStage<Void>> completer, String title, String id) {
    this.completer = completer;
    this.title = title;
    this.id = id;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void perform() {
    // The stage is dropped, so perform returns without waiting for the task, and a failure of the
    // task is not seen here.
    completer.get();
  }
}
