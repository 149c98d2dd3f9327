package com.intellij.ide.session;

/** A licence token that runs out at a date. */
public interface ExpiringToken {
}
