/*
 * A checked exception that skips stack trace capture, paired with a static on/off flag that the
 * static initializer switches on when the class loads.
 */
package com.intellij.ide.session;

import com.jetbrains.config.xml.ReflectionException;

public class SilentException extends Exception {
    private static boolean enabled = false;

    static {
        // The flag starts false, so at class load this check passes and leaves it true.
        if (isDisabled()) {
            SilentException.setEnabled(true);
        }
    }

    public SilentException() {}

    public SilentException(String s) {
        super(s);
    }

    // No stack trace is captured for this exception.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    /**
     * The flag is static, so setting it affects every caller.
     */
    public static void setEnabled(boolean z) {
        SilentException.enabled = z;
    }

    public static boolean isEnabled() {
        boolean z = SilentException.enabled;
        return z;
    }

    /**
     * Returns the inverse of isEnabled.
     */
    public static boolean isDisabled() {
        boolean isEnabled = SilentException.isEnabled();
        try {
            if (!isEnabled) {
                return true;
            } else {
                return false;
            }
        } catch (ReflectionException e) {
            throw SilentException.passThrough(e);
        }
    }

    private static ReflectionException passThrough(ReflectionException e) {
        return e;
    }
}
