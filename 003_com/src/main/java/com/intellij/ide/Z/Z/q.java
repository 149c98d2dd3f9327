package com.intellij.ide.Z.Z;

/** A session's entry in the list. */
public interface q {
}
