package com.intellij.ide.Z.a;

/** A user's row in the confirmation window. */
public interface A {
}
