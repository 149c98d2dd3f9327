/*
 * Swing action labelled with the given text. Clicking it asks the submitter to open the bug report
 * address.
 */
package com.intellij.ide.survey;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens the bug report page for the feedback. */
final class BugReportAction extends AbstractAction {
  private final FeedbackSubmitter submitter;

  BugReportAction(FeedbackSubmitter submitter, String text) {
    super(text);
    this.submitter = submitter;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The key is always passed as zero.
    submitter.openBugReportUrl(0L);
  }
}
