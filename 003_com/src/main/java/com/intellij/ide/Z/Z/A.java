package com.intellij.ide.Z.Z;

/** A project's entry in the list. */
public interface A {
}
