package com.intellij.ide.session;

/** The operation that formats an account licence's kind; handed to the reflective lookup, which applies it. */
public final class WriteAction {
}
