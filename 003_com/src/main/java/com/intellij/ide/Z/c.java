package com.intellij.ide.Z;

/** The cache of opened sessions. */
public interface c {
}
