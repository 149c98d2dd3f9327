package com.jetbrains.codeWithMe.model;

/**
 * Helpers that each gather their arguments into a new Object array.
 */
public class MemberResolver {

    private static Object[] cache;

    /**
     * Every overload returns a fresh array whose length equals its parameter count and whose slots
     * keep the parameter order. A caller may keep or change the array without affecting any other
     * call. Primitive arguments are autoboxed on the way in, so a boolean becomes a Boolean, an
     * int an Integer, a char a Character, a short a Short, a long a Long and a byte a Byte. Null
     * Object arguments are stored as null. Primitive slots are never null.
     */
    public static Object[] pack(boolean arg0, boolean arg1, boolean arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * The overload used is chosen at compile time from the static argument types, not from the
     * runtime values. An int passed where no int overload fits may widen to a long parameter
     * before boxing. It then lands in the array as a Long rather than an Integer, and
     * Long.valueOf(5).equals(Integer.valueOf(5)) is false. Readers of these arrays should
     * therefore match on the boxed type the overload declares, not on the type the caller happened
     * to hold.
     */
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * Boxing goes through the standard valueOf caches. Small values such as an Integer between
     * -128 and 127 may come back as shared instances, while larger ones need not. Elements should
     * be compared with equals, never with ==.
     */
    public static Object[] pack(Object arg0, long arg1, boolean arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, int arg1, boolean arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, char arg1, Object arg2, Object arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, long arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, long arg2, long arg3, Object arg4, long arg5, Object arg6, Object arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(long arg0, Object arg1, long arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7, Object arg8) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 }; }
    /**
     * This overload and the one taking (int, Object) differ only in slot order. A call with one
     * int and one reference argument picks between them by which position holds the int.
     */
    public static Object[] pack(Object arg0, int arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(Object arg0, long arg1, long arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, char arg1, short arg2, Object arg3, long arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4, Object arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(boolean arg0, int arg1, char arg2, short arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, boolean arg1, Object arg2, long arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, char arg1, int arg2, short arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, char arg3, int arg4, short arg5, boolean arg6, boolean arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(long arg0, int arg1, Object arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    /**
     * A call such as pack(1, 2) is ambiguous and does not compile. Both (long, int) and (int,
     * long) accept it by widening alone, and neither is more specific than the other. Adding an
     * (int, int) overload would resolve that call. Any new overload of an existing arity can
     * instead create a similar ambiguity, or silently redirect calls that compiled before.
     */
    public static Object[] pack(int arg0, Object arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(int arg0, int arg1, char arg2, short arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, boolean arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, Object arg3, char arg4, short arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(Object arg0, int arg1, Object arg2, char arg3, short arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, Object arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, Object arg3, boolean arg4, char arg5, Object arg6, short arg7, boolean arg8, Object arg9, boolean arg10) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10 }; }
    public static Object[] pack(Object arg0, long arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, int arg1, char arg2, short arg3, Object arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    /**
     * With three long parameters, any mix of int and long arguments that no narrower overload
     * takes widens to this one. For example, pack(1L, 2, 3) yields three Long elements: 1L, 2L and
     * 3L.
     */
    public static Object[] pack(long arg0, long arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(long arg0, int arg1, char arg2, short arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, char arg3, Object arg4, Object arg5, int arg6, Object arg7, short arg8, long arg9) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9 }; }
    public static Object[] pack(Object arg0, boolean arg1, long arg2, boolean arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, boolean arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean arg3, long arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, boolean arg2, Object arg3, Object arg4, long arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, short arg3, boolean arg4, Object arg5, boolean arg6, Object arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(long arg0, Object arg1, boolean arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, boolean arg1, Object arg2, Object arg3, long arg4, boolean arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(long arg0, boolean arg1, boolean arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, boolean arg1, boolean arg2, boolean arg3, char arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(boolean arg0, long arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(long arg0, boolean arg1, Object arg2, Object arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(boolean arg0, Object arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, Object arg4, boolean arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, Object arg4, int arg5, char arg6, long arg7, short arg8) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 }; }
    public static Object[] pack(Object arg0, boolean arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    /**
     * A call pack(1L, 2L, "x") resolves here. A call pack(1, 2L, "x") resolves to the (int, long,
     * Object) overload further down, because an exact int match is more specific than widening to
     * long. The first slot then holds an Integer instead of a Long.
     */
    public static Object[] pack(long arg0, long arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10 }; }
    public static Object[] pack(int arg0, char arg1, Object arg2, Object arg3, Object arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, char arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, boolean arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, int arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, long arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, char arg3, Object arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(long arg0, boolean arg1, Object arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, boolean arg2, long arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(Object arg0, int arg1, char arg2, Object arg3, Object arg4, Object arg5, short arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, Object arg3, Object arg4, Object arg5, Object arg6, short arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, boolean arg4, long arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, boolean arg4, Object arg5, long arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, char arg3, short arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, boolean arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, char arg6, short arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(long arg0, Object arg1, char arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2, int arg3, char arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, long arg1, int arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * A char argument with a long binds here, so the first slot holds a Character. The same call
     * made with an int variable instead of a char would go to the (int, long) overload and store
     * an Integer. pack('a', 5L) yields { 'a', 5L }.
     */
    public static Object[] pack(char arg0, long arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, int arg4, int arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, int arg1, Object arg2, int arg3, int arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(long arg0, Object arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    /**
     * A byte argument is boxed as a Byte. A byte literal or variable passed where only int
     * parameters fit would widen and be stored as an Integer instead, so this overload decides the
     * element type.
     */
    public static Object[] pack(Object arg0, byte arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2, byte arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, int arg1, long arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, int arg3, int arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, int arg1, char arg2, short arg3, int arg4, int arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, Object arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    /**
     * This is the reverse of (int, long). A call with one int and one long picks whichever
     * overload matches the argument order exactly. Two int arguments match neither order more
     * specifically.
     */
    public static Object[] pack(long arg0, int arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(Object arg0, boolean arg1, int arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(long arg0, Object arg1, int arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, int arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, char arg1, short arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * pack(3, 4L) yields { Integer 3, Long 4L }. Swapping the arguments to pack(4L, 3) selects the
     * (long, int) overload and yields { Long 4L, Integer 3 }.
     */
    public static Object[] pack(int arg0, long arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, int arg1, int arg2, long arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, long arg3, Object arg4, int arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(int arg0, long arg1, Object arg2, Object arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, int arg1, Object arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(long arg0, int arg1, int arg2, Object arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, long arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, char arg1, int arg2, short arg3, Object arg4, int arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, int arg1, Object arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, int arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, int arg1, int arg2, Object arg3, long arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, char arg1, int arg2, short arg3, Object arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, long arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(int arg0, int arg1, int arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, int arg1, int arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * The second slot holds a Character. A call passing an int literal there would not bind here,
     * because int does not narrow to char implicitly. Such a call goes to the (long, int) overload
     * and stores an Integer.
     */
    public static Object[] pack(long arg0, char arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(long arg0, boolean arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(boolean arg0, int arg1, long arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(long arg0, boolean arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, int arg3, short arg4, int arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    /**
     * A call pack(1, 2, 3) resolves here, since int widens to long in the last slot. That slot
     * then holds a Long. No overload with three int parameters exists, so three int arguments
     * always produce an Integer, an Integer and a Long.
     */
    public static Object[] pack(int arg0, int arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(int arg0, Object arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, char arg1, Object arg2, short arg3, boolean arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }

}
