package com.intellij.ide.bootstrap.session;

/** The state of a feedback submission. */
public interface FeedbackState {
}
