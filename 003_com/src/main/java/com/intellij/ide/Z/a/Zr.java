package com.intellij.ide.Z.a;

/** The cache of project states; also what the exit dialog returns. */
public interface Zr {
}
