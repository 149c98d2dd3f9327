package com.intellij.ide.session;

/** The account dialog that asks for the account's licence list. */
public interface DialogWindowListener {
}
