package com.intellij.ide.Z.Y;

/** A listener that {@link f} tells of each state change. */
public interface X {
}
