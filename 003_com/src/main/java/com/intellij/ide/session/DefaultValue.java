package com.intellij.ide.session;

/** The operation that asks a session source for its default; handed to the reflective lookup, which applies it. */
public final class DefaultValue {
}
