package com.intellij.ide.Z;

/** The state of a project entry. */
public interface q {
}
