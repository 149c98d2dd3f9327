package com.intellij.ide.Z;

/** The key of a project entry. */
public interface B {
}
