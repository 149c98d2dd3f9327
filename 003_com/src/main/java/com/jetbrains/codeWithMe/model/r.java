package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The short name under which the obfuscated pages call {@link MemberResolver}: {@code c} finds a field,
 * {@code d} a method ({@code d()} with no id gives an empty argument array), {@code a} boxes its
 * arguments, in order, into a new array.
 */
public final class r {
    private r() {
    }

    public static Field c(long id, long key) {
        return MemberResolver.resolveField(id, key);
    }

    public static Method d(long id, long key) {
        return MemberResolver.resolveMethod(id, key);
    }

    public static Object[] d() {
        return new Object[0];
    }

    // A single argument is always one slot, even when it is itself an array.
    public static Object[] a(Object arg) {
        return new Object[]{arg};
    }

    public static Object[] a(Object... args) {
        return args;
    }
}
