package com.intellij.ide.session;

/** The operation that reads a session source in its context; handed to the reflective lookup, which applies it. */
public final class CallContext {
}
