package com.intellij.ide.Z.Z;

/** The host that creates the requests of a connection settings controller. */
public interface Y7 {
}
