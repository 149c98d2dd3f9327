package com.intellij.ide.Y.Z;

import java.io.IOException;

/**
 * <p>
 * IOException that does not capture a stack trace
 */
class C extends IOException {
    C(String msg) {
        super(msg);
    }
    /**
     * Returning this without filling keeps the exception cheap to create, so any stack trace it
     * prints is empty.
     */
    @Override public Throwable fillInStackTrace() {
        // Skip stack trace capture
        return this;
    }
}
