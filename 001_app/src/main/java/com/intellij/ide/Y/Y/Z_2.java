package com.intellij.ide.Y.Y;

/**
 * Base class of Y_2; it has no members.
 */
public class Z_2 {
}
