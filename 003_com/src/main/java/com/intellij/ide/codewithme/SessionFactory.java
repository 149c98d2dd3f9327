package com.intellij.ide.codewithme;

/** Creates the remote service proxy of a session. */
public interface SessionFactory {
}
