package com.intellij.ide.bootstrap.codewithme;

/** A shared session. */
public interface ShareSession {
}
