package com.intellij.ide.Z.Z;

/** The context a connection settings controller's requests run in. */
public interface k {
}
