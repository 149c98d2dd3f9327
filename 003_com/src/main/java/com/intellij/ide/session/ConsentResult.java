package com.intellij.ide.session;

/** The user's answer to a consent request. */
public interface ConsentResult {
}
