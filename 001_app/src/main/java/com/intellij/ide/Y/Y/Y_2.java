/*
 * Subclasses Z_2 without adding or overriding any members.
 */
package com.intellij.ide.Y.Y;

public class Y_2 extends Z_2 {
}
