package com.intellij.ide.Y.Z;

/**
 * <p/>
 * simple holder for a string value, with a shared int array
 */
public class D {

    private final String Y;
    private static int[] Z;

    static {
        // Runs once at class load, giving Z a three-slot array unless one was already set.
        if (Z_4() == null) Z(new int[3]);
    }

    public D(String label) {
        this.Y = label;
    }

    public String Z() {
        return Y;
    }

    /**
     * Replaces the shared array for every D, with no copy taken.
     */
    public static void Z(int[] counters) {
        D.Z = counters;
    }

    public static int[] Z_4() {
        return D.Z;
    }
}
