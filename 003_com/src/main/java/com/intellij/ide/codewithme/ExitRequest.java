package com.intellij.ide.codewithme;

/** The dialog that asks before leaving. */
public interface ExitRequest {
}
