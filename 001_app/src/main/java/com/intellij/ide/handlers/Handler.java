package com.intellij.ide.handlers;

/**
 * A handler kept in the shared array of HandlerException.
 */
public interface Handler {
}
