package com.intellij.ide.Z.Z;

/** The result of a request. */
public interface d {
}
