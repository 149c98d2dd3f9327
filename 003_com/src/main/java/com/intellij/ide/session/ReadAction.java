package com.intellij.ide.session;

/** The operation that reads a licence entry's kind; handed to the reflective lookup, which applies it. */
public final class ReadAction {
}
