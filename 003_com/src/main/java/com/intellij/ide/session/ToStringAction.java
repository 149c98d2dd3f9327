package com.intellij.ide.session;

/** The operation that renders a licence entry's kind as text; handed to the reflective lookup, which applies it. */
public final class ToStringAction {
}
