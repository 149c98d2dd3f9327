package com.intellij.platform.split.connection.session;

/**
 * Something with a name for the log.
 */
public interface Named {
    /**
     * The name used in log output.
     */
    String getName();
}
