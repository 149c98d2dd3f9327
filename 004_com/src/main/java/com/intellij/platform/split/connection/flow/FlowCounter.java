package com.intellij.platform.split.connection.flow;

/**
 * Control-flow counter of the obfuscated paths: plain static state.
 */
public final class FlowCounter {
    private static int value;

    /**
     * No instances: only the static members are used.
     */
    private FlowCounter() {
    }

    public static int get() {
        return value;
    }

    public static void set(int newValue) {
        value = newValue;
    }
}
