package com.intellij.ide.survey;

import java.util.concurrent.CompletionStage;

/** The survey queue as its banners see it. */
public interface ShareItem {
  /** Schedules the survey; completes once it is shown or skipped. */
  CompletionStage<Void> scheduleSurvey();

  void showSurvey();

  /**
   * Hiding and closing are separate operations of the queue.
   */
  void hideSurvey();

  void closeSurvey();

  void refreshTimer(long key);

  void submitResponse();

  void processOptions(long key);

  void recordEvent(long key);
}
