package com.intellij.ide.survey;

/** What a feedback request produced: the report's node and what it was answered with. */
final class ReportPair {
  /**
   * Both fields are plain Object, so readers cast them to what they expect.
   */
  final Object node;
  final Object answer;

  ReportPair(Object node, Object answer) {
    this.node = node;
    this.answer = answer;
  }
}
