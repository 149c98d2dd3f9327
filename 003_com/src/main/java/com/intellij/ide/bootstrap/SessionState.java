package com.intellij.ide.bootstrap;

/** The state of a session. */
public interface SessionState {
}
