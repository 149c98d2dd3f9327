package com.intellij.Z.T;

/** A source of a project's details. */
public interface a {
}
