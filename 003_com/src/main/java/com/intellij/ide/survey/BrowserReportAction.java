/*
 * Swing action labelled with the given text. Clicking it asks the submitter to open the feedback
 * page.
 */
package com.intellij.ide.survey;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens the feedback page in the browser. */
final class BrowserReportAction extends AbstractAction {
  private final FeedbackSubmitter submitter;

  BrowserReportAction(FeedbackSubmitter submitter, String text) {
    super(text);
    this.submitter = submitter;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // All three parts of the key are passed as zero.
    submitter.openFeedbackPage(0, '\0', (short) 0);
  }
}
