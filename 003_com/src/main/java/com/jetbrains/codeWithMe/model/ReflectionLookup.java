package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The name under which the confirmation page calls {@link MemberResolver}: each lookup hands on to it,
 * and {@code args} boxes its arguments, in order, into a new array.
 */
public final class ReflectionLookup {
    /**
     * No instances: only the static helpers are used.
     */
    private ReflectionLookup() {
    }

    /**
     * Takes the same id and key as ReflectionAccessor.method and gives the same result for them.
     */
    public static Method method(long id, long key) {
        return MemberResolver.resolveMethod(id, key);
    }

    public static Field field(long id, long key) {
        return MemberResolver.resolveField(id, key);
    }

    // A single argument is always one slot, even when it is itself an array.
    public static Object[] args(Object arg) {
        return new Object[]{arg};
    }

    public static Object[] args(Object... args) {
        return args;
    }
}
