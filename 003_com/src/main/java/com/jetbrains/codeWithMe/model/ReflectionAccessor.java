package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The name under which the licensing pages and services call {@link MemberResolver}: each lookup hands
 * on to it, and each argument helper boxes its arguments, in order, into a new array.
 */
public final class ReflectionAccessor {
    /**
     * No instances: the constructor is private and nothing here calls it, so only the static
     * helpers are used.
     */
    private ReflectionAccessor() {
    }

    /**
     * All four method lookups pass the id and key on unchanged, so for the same pair each gives
     * what MemberResolver.resolveMethod gives.
     */
    public static Method method(long id, long key) {
        return MemberResolver.resolveMethod(id, key);
    }

    public static Method findMethod(long id, long key) {
        return MemberResolver.resolveMethod(id, key);
    }

    public static Method getMethod(long id, long key) {
        return MemberResolver.resolveMethod(id, key);
    }

    public static Method lookup(long id, long key) {
        return MemberResolver.resolveMethod(id, key);
    }

    /**
     * Likewise, the three field lookups are one call to MemberResolver.resolveField with the
     * arguments unchanged.
     */
    public static Field field(long id, long key) {
        return MemberResolver.resolveField(id, key);
    }

    public static Field findField(long id, long key) {
        return MemberResolver.resolveField(id, key);
    }

    public static Field getField(long id, long key) {
        return MemberResolver.resolveField(id, key);
    }

    // A single argument is always one slot, even when it is itself an array.
    public static Object[] args(Object arg) {
        return new Object[]{arg};
    }

    public static Object[] args(Object... args) {
        return args;
    }

    public static Object[] pack(Object arg) {
        return new Object[]{arg};
    }

    public static Object[] pack(Object... args) {
        return args;
    }

    public static Object[] packArgs(Object arg) {
        return new Object[]{arg};
    }

    public static Object[] packArgs(Object... args) {
        return args;
    }

    public static Object[] buildArgs(Object arg) {
        return new Object[]{arg};
    }

    public static Object[] buildArgs(Object... args) {
        return args;
    }

    /**
     * A new empty array on each call, as in emptyArgs, so no two callers share one.
     */
    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Object[] emptyArgs() {
        return new Object[0];
    }
}
