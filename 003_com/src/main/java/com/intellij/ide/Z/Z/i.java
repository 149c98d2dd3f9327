package com.intellij.ide.Z.Z;

/** A request whose result is awaited. */
public interface i {
}
