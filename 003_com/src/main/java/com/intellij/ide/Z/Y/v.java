package com.intellij.ide.Z.Y;

/** The dialog that {@link f} shows for the current state, if any. */
public class v {
}
