package com.intellij.ide.Z.a.Z;

/** A change to a new value. */
public interface f<T> {
}
