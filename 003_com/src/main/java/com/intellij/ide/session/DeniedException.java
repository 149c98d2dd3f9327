package com.intellij.ide.session;

/** A session source is denied. */
public class DeniedException extends RuntimeException {
}
