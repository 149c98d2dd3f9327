package com.intellij.ide.Z.Z;

/** A handle on an opened session. */
public interface Zk {
}
