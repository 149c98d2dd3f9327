package com.intellij.ide.session;

/** The operation that verifies a licence entry's kind; handed to the reflective lookup, which applies it. */
public final class VerifyAction {
}
