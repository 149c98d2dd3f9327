package com.intellij.ide.session;

/** Takes the named values that a walk over a JSON text finds. */
public interface JsonTarget {
}
