package com.intellij.ide.session;

/** The context of a feedback submission. */
public interface FeedbackContext {
}
