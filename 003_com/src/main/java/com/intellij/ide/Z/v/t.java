package com.intellij.ide.Z.v;

/** A task started for a session. */
public interface t {
}
