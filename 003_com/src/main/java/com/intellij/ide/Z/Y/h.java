package com.intellij.ide.Z.Y;

/** A handler that {@link f} keeps and hands each new request to. */
public interface h {
}
