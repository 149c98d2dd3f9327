package com.intellij.ide.bootstrap.session;

import com.intellij.ide.codewithme.ConsentSettings;

import java.util.List;

/** What a feedback submission sends: the consent, the feedback state and the surveys answered. */
public final class SubmissionInput {
  public final ConsentSettings consent;
  public final FeedbackState state;
  public final List surveys;

  /**
   * The list is stored as given, not copied, so later changes by the caller show through the
   * public field.
   */
  public SubmissionInput(ConsentSettings consent, FeedbackState state, List surveys, long key) {
    this.consent = consent;
    this.state = state;
    this.surveys = surveys;
  }
}
