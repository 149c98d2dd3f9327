package com.intellij.ide.session;

/** The operation that checks a licence entry's owner; handed to the reflective lookup, which applies it. */
public final class CheckAction {
}
