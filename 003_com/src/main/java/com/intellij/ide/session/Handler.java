package com.intellij.ide.session;

/** Handles a decoded message. */
public interface Handler {
}
