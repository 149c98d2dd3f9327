package com.intellij.ide.session;

/** The host that feedback is submitted to. */
public interface FeedbackHost {
}
