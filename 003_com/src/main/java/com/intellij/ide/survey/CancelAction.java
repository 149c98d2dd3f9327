/*
 * Swing action labelled with the given text. Clicking it runs the submitter's close callback and
 * closes nothing itself.
 */
package com.intellij.ide.survey;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the feedback dialog. */
final class CancelAction extends AbstractAction {
  private final FeedbackSubmitter submitter;

  CancelAction(FeedbackSubmitter submitter, String text) {
    super(text);
    this.submitter = submitter;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    submitter.onClose.run();
  }
}
