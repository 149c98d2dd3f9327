/*
 * Builds a handler that wires itself into its base channel by making every field access and method
 * call through ReflectionAccessor, where each target is picked by a pair of long numbers rather
 * than by a name. The constructor hands static fields, six lambdas (a value merger, two listeners
 * and three mappings, one of them createTask) and finally the given asset source to reflective
 * methods of this object, in a fixed order. Most helpers rebuild a long key from an int, a char
 * and a short, derive further keys from it by XOR, and split derived keys back into three parts
 * for the next call. Several steps read FlowState.current() first and take a shorter path when it
 * is non-null. Each reflective invoke unwraps InvocationTargetException, and each method rethrows
 * through sneakyThrow, so callers get the callee's own exception, unchecked.
 */
package com.intellij.ide.survey;

import java.lang.reflect.InvocationTargetException;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.HandlerContext;
import com.intellij.ide.bootstrap.SessionState;
import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.codewithme.HostContext;
import com.intellij.ide.statistics.events.EventOptions;
import com.intellij.license.action.ActionSource;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractCodeWithMeHandler extends ReflectiveChannel {

    @NotNull
    protected final HandlerContext context;
    /**
     * Keeps the hostContext given to the constructor; the describing lambda in the constructor
     * captures the parameter directly rather than reading this field.
     */
    protected final HostContext delegate;
    private boolean running;

    protected AbstractCodeWithMeHandler(@NotNull HandlerContext context,
                                        @NotNull AssetSource assetSource, @NotNull int keyHigh, @NotNull char keyMid, @NotNull HostContext hostContext, short keyLow, @NotNull BannerStatus status) {
        // The key passed to super is rebuilt from the three parts the same way as on the next
        // line, then XORed with a constant, because an explicit constructor call must come before
        // any local variable can be declared.
        super(status, ((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x2ed93b124d24L);
        // keyHigh fills the top 32 bits, keyMid bits 16 to 31 and keyLow the low 16 bits; shifting
        // keyLow left 48 and back with >>> drops its sign extension. For example keyHigh 1, keyMid
        // 2, keyLow 3 give 0x0000000100020003, and keyLow -1 contributes only 0xFFFF.
        long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        // Each XOR gives the key expected by one kind of reflective call below: bindKey for the
        // first pair, setKey for the three calls that pass a value, mergeKey for the merger,
        // listenKey for both listeners and mapKey for the three mappings.
        long bindKey = key ^ 0x3d241ca64a3fL;
        long setKey = key ^ 0x6014c8ffdc22L;
        long mergeKey = key ^ 0x5f33cfc1c12cL;
        long listenKey = key ^ 0xd4ee03385f3L;
        long mapKey = key ^ 0x5e49e33c2f65L;
        this.context = context;
        this.delegate = hostContext;
        try {
            // The same reflective method runs twice in a row, each time with a different static
            // field, null and bindKey; the second of those fields is passed again to the merger
            // below.
            Object[] arguments = ReflectionAccessor.args(ReflectionAccessor.field(4698484087492641656L, key).get(null), null, bindKey);
            try {
                ReflectionAccessor.method(4697362900761255864L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                // Throwing the target exception, not the InvocationTargetException, lets the outer
                // catch pass on exactly what the invoked method threw; this pattern repeats after
                // every invoke in the file.
                throw ite.getTargetException();
            }
            arguments = ReflectionAccessor.args(ReflectionAccessor.field(4738140417475886718L, key).get(null), null, bindKey);
            try {
                ReflectionAccessor.method(4697362900761255864L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // The first of three calls that take setKey, a static field and a value; here and on
            // the next such call the value is null.
            arguments = ReflectionAccessor.args(setKey, ReflectionAccessor.field(4701125820880712344L, key).get(null), null);
            try {
                ReflectionAccessor.method(4766018190331561046L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // The merger receives two static fields that were each used in the calls above, plus a
            // BiFunction that decides which of an old and a new value survives.
            arguments = ReflectionAccessor.args(ReflectionAccessor.field(4741369996369646699L, key).get(null), mergeKey,
                    ReflectionAccessor.field(4738140417475886718L, key).get(null),
                    ReflectionAccessor.field(4698484087492641656L, key).get(null),
                    (BiFunction<StateValue, StateValue, StateValue>) (oldValue, newValue) -> {
                        try {
                            long innerKey = 99715124106320L;
                            // With a set flow guard the new value always wins and the boolean
                            // field below is left untouched.
                            String guard = FlowState.current();
                            if (guard != null) {
                                return newValue;
                            }
                            // A null new value keeps the old one and clears a boolean field of
                            // this object; any non-null new value sets that field and replaces the
                            // old value.
                            if (newValue == null) {
                                ReflectionAccessor.field(1187541228640164741L, innerKey).setBoolean(this, false);
                                return oldValue;
                            }
                            ReflectionAccessor.field(1187541228640164741L, innerKey).setBoolean(this, true);
                            return newValue;
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
            try {
                ReflectionAccessor.method(4745267885172303505L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // This listener is registered under the same static field as the merger, so it sees
            // the values that merger produces.
            arguments = ReflectionAccessor.args(ReflectionAccessor.field(4741369996369646699L, key).get(null), listenKey,
                    (Consumer<StateValue>) value -> {
                        try {
                            long innerKey = 110169080595843L;
                            long innerDerived = innerKey ^ 0x3e86af530cf0L;
                            // Only a null value is acted upon; any non-null value returns at once.
                            if (value != null) {
                                return;
                            }
                            FlowState state;
                            // The boolean field read here is chosen by a different number from the
                            // one the merger writes, so the two are not shown to be the same
                            // field; true picks the first static FlowState and false the second.
                            if (ReflectionAccessor.field(119839030603762262L, innerKey).getBoolean(this)) {
                                state = (FlowState) ReflectionAccessor.field(575156460831786423L, innerKey).get(null);
                            } else {
                                state = (FlowState) ReflectionAccessor.field(508416623412476081L, innerKey).get(null);
                            }
                            // The chosen state is passed on to a method of this object with null
                            // and a key derived by XOR from this lambda's own constant.
                            Object[] stateArguments = ReflectionAccessor.args(state, null, innerDerived);
                            try {
                                ReflectionAccessor.method(576285969063106935L, innerKey).invoke(this, stateArguments);
                            } catch (InvocationTargetException ite) {
                                throw ite.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
            try {
                ReflectionAccessor.method(4812121603614732734L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // Registers createTask as a mapping from one static field to another; the same source
            // field later receives assetSource and feeds the describing mapping.
            arguments = ReflectionAccessor.args(ReflectionAccessor.field(4700792963712097774L, key).get(null),
                    ReflectionAccessor.field(4699340717554390571L, key).get(null),
                    (Function<AssetSource, LicenseItem>) this::createTask, mapKey);
            try {
                ReflectionAccessor.method(4744707195986972379L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // A second value call with null, aimed at the field that the action mapping below
            // reads from.
            arguments = ReflectionAccessor.args(setKey, ReflectionAccessor.field(4699235376930069704L, key).get(null), null);
            try {
                ReflectionAccessor.method(4766018190331561046L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            arguments = ReflectionAccessor.args(ReflectionAccessor.field(4700792963712097774L, key).get(null), listenKey,
                    (Consumer<LicenseItem>) item -> {
                        try {
                            long innerKey = 20073602092027L;
                            long innerDerived = innerKey ^ 0x8755cdcf77dL;
                            // The derived key is cut back into its three parts with the inverse of
                            // the constructor's shifts: bits 32 to 63, bits 16 to 31 and bits 0 to
                            // 15.
                            int partHigh = (int) (innerDerived >>> 32);
                            int partMid = (int) (innerDerived << 32 >>> 48);
                            int partLow = (int) (innerDerived << 48 >>> 48);
                            long resolveKey = innerKey ^ 0x23e570b3bb4dL;
                            long updateKey = innerKey ^ 0x15c5780c9495L;
                            String guard = FlowState.current();
                            Object result = item;
                            // a set flow guard skips the lookup and keeps the item itself
                            if (guard == null) {
                                Object[] checkArguments = ReflectionAccessor.args(partHigh, (char) partMid, (short) partLow);
                                boolean handled;
                                try {
                                    // A true answer from the item means nothing more is done for
                                    // it, not even the update below.
                                    handled = (Boolean) ReflectionAccessor.method(687319074008116449L, innerKey).invoke(item, checkArguments);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                                if (handled) {
                                    return;
                                }
                                Object[] resolveArguments = ReflectionAccessor.args(resolveKey);
                                try {
                                    // Otherwise the item is replaced by the result of a second
                                    // reflective call, which may be null.
                                    result = ReflectionAccessor.method(687420478404813559L, innerKey).invoke(item, resolveArguments);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                            }
                            // A null result, or a null item when the guard is set, skips the
                            // update; any non-null result triggers one reflective call on this
                            // object with updateKey and a static field.
                            if (result != null) {
                                Object[] updateArguments = ReflectionAccessor.args(updateKey,
                                        ReflectionAccessor.field(684684018820502655L, innerKey).get(null), null);
                                try {
                                    ReflectionAccessor.method(762016101368335585L, innerKey).invoke(this, updateArguments);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
            try {
                ReflectionAccessor.method(4812121603614732734L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            arguments = ReflectionAccessor.args(ReflectionAccessor.field(4664734276292864451L, key).get(null),
                    ReflectionAccessor.field(4699235376930069704L, key).get(null),
                    (Function<ActionSource, Runnable>) action -> action != null ? () -> {
                        try {
                            long innerKey = 132489353734217L;
                            long innerDerived = innerKey ^ 0x60d09971ea7aL;
                            Object[] updateArguments = ReflectionAccessor.args((int) (innerDerived >>> 32),
                                    (char) (int) (innerDerived << 32 >>> 48), (short) (int) (innerDerived << 48 >>> 48));
                            try {
                                ReflectionAccessor.method(-6025150830310377534L, innerKey).invoke(this, updateArguments);
                            } catch (InvocationTargetException ite) {
                                throw ite.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    } : null, mapKey);
            try {
                ReflectionAccessor.method(4744707195986972379L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // assetSource reaches a reflective call only here, after all six lambdas have been
            // handed over; every earlier value call passed null.
            arguments = ReflectionAccessor.args(setKey, ReflectionAccessor.field(4699340717554390571L, key).get(null), assetSource);
            try {
                ReflectionAccessor.method(4766018190331561046L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            arguments = ReflectionAccessor.args(ReflectionAccessor.field(4744156796213458850L, key).get(null),
                    ReflectionAccessor.field(4699340717554390571L, key).get(null),
                    (Function<AssetSource, String>) source -> {
                        try {
                            long innerKey = 121052830728974L;
                            long innerDerived = innerKey ^ 0x5b2d3f1629a5L;
                            // The arguments follow the int, source, char, host, short order of
                            // describeItem's parameters, with the host taken from the captured
                            // constructor argument.
                            Object[] describeArguments = ReflectionAccessor.args((int) (innerDerived >>> 32), source,
                                    (char) (int) (innerDerived << 32 >>> 48), hostContext, (short) (int) (innerDerived << 48 >>> 48));
                            try {
                                return (String) ReflectionAccessor.method(-8708685212111472183L, innerKey).invoke(null, describeArguments);
                            } catch (InvocationTargetException ite) {
                                throw ite.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }, mapKey);
            try {
                ReflectionAccessor.method(4744707195986972379L, key).invoke(this, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps an asset source to a LicenseItem: it reads a HostContext field of this object, passes
     * the three parts of a fixed derived key together with the source and that context to a static
     * method, then wraps the result with a second static call. The arguments follow the int, char,
     * short, source, host order of resolveItem's parameters. The raw LicenseItem returned by the
     * wrap call is returned as LicenseItem of ActionSource without a check on its element type.
     */
    protected final LicenseItem<ActionSource> createTask(@NotNull AssetSource source) {
        try {
            long key = 21141637376541L;
            long derived = key ^ 0x20870e1ed17cL;
            int partHigh = (int) (derived >>> 32);
            int partMid = (int) (derived << 32 >>> 48);
            int partLow = (int) (derived << 48 >>> 48);
            HostContext hostContext = (HostContext) ReflectionAccessor.field(2912952916435353081L, key).get(this);
            Object[] resolveArguments = ReflectionAccessor.args(partHigh, (char) partMid, (short) partLow, source, hostContext);
            Object resolved;
            try {
                resolved = ReflectionAccessor.method(3002386058640027820L, key).invoke(null, resolveArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] wrapArguments = ReflectionAccessor.args(resolved);
            try {
                return (LicenseItem) ReflectionAccessor.method(2913564687221348197L, key).invoke(null, wrapArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up what hostContext holds for assetSource and turns it into an ActionSource through
     * four chained reflective calls: a lookup on hostContext with the source and a derived key, a
     * static wrap of the found value, a mapping of that wrapper with a function over SessionState,
     * and a last call on the mapped object that takes a single null argument and supplies the
     * return value, which may be null. When FlowState.current() is non-null, hostContext itself is
     * returned instead and none of these calls run.
     */
    @Nullable
    public static ActionSource resolveItem(@NotNull int keyHigh, @NotNull char keyMid, short keyLow, @NotNull AssetSource assetSource, @NotNull HostContext hostContext) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long derived = key ^ 0x325b013373d8L;
            String guard = FlowState.current();
            // a set flow guard skips the lookup and hands back the host context as is
            if (guard != null) {
                return (ActionSource) (Object) hostContext;
            }
            Object[] findArguments = ReflectionAccessor.args(assetSource, derived);
            Object found;
            try {
                found = ReflectionAccessor.method(-366019289084062577L, key).invoke(hostContext, findArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] wrapArguments = ReflectionAccessor.args(found);
            Object wrapped;
            try {
                wrapped = ReflectionAccessor.method(-361576561111295686L, key).invoke(null, wrapArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // The mapping function ignores any outer key and asks each SessionState for its
            // ActionSource with the three parts of a fixed key of its own.
            Object[] mapArguments = ReflectionAccessor.args((Function<SessionState, ActionSource>) state -> {
                try {
                    long innerKey = 66950030067564L;
                    long innerDerived = innerKey ^ 0x7ed05c752446L;
                    Object[] actionArguments = ReflectionAccessor.args((int) (innerDerived >>> 32),
                            (char) (int) (innerDerived << 32 >>> 48), (short) (int) (innerDerived << 48 >>> 48));
                    try {
                        return (ActionSource) ReflectionAccessor.method(-8727971545606491043L, innerKey).invoke(state, actionArguments);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Object mapped;
            try {
                mapped = ReflectionAccessor.method(-361505502155667218L, key).invoke(wrapped, mapArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // The Object cast makes the single null a one-element argument array rather than a
            // null array for the varargs parameter.
            Object[] fallbackArguments = ReflectionAccessor.args((Object) null);
            try {
                return (ActionSource) ReflectionAccessor.method(-545498032675541979L, key).invoke(mapped, fallbackArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the key from its three parts, which arrive in the int, source, char, host, short
     * order rather than together, and returns the string that one reflective method of hostContext
     * gives for assetSource; no derived key is needed because that call takes the source alone.
     */
    protected static String describeItem(int keyHigh, @NotNull AssetSource assetSource, char keyMid, @NotNull HostContext hostContext, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            Object[] describeArguments = ReflectionAccessor.args(assetSource);
            try {
                return (String) ReflectionAccessor.method(-6070785499617887377L, key).invoke(hostContext, describeArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads one value from this object, wraps it and writes it under a second static target, then
     * makes the same write call for the slot it read from with null. The read and write calls take
     * different keys, both XORed from the rebuilt key, and the read must come before the null
     * write or nothing would be left to copy.
     */
    private void updateState(int keyHigh, char keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long readKey = key ^ 0x760f3193141bL;
            long writeKey = key ^ 0x1f2bca4cdd5dL;
            Object target = ReflectionAccessor.field(4630805926184754321L, key).get(null);
            Object[] readArguments = ReflectionAccessor.args(ReflectionAccessor.field(4632082588325813687L, key).get(null), readKey);
            Object current;
            try {
                current = ReflectionAccessor.method(4881533410242685143L, key).invoke(this, readArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // The value read is cast to ActionSource before wrapping, so a value of another type
            // fails here before anything is written.
            Object[] wrapArguments = ReflectionAccessor.args((ActionSource) current);
            Object wrapped;
            try {
                wrapped = ReflectionAccessor.method(4629986496480689995L, key).invoke(null, wrapArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] writeArguments = ReflectionAccessor.args(writeKey, target, wrapped);
            try {
                ReflectionAccessor.method(4853529604942480681L, key).invoke(this, writeArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] clearArguments = ReflectionAccessor.args(writeKey,
                    ReflectionAccessor.field(4632082588325813687L, key).get(null), null);
            try {
                ReflectionAccessor.method(4853529604942480681L, key).invoke(this, clearArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares the asset source stored in this object with the one a holder field of this object
     * reports as current, returning true only when the two are equal. equals is called on the
     * stored value, so that value must not be null.
     */
    boolean isCurrentTarget(int keyHigh, char keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long readKey = key ^ 0x26c63e722feL;
            long derived = key ^ 0x7fd970ec2daL;
            int partHigh = (int) (derived >>> 32);
            int partMid = (int) (derived << 32 >>> 48);
            int partLow = (int) (derived << 48 >>> 48);
            Object[] readArguments = ReflectionAccessor.args(ReflectionAccessor.field(8551599158444482993L, key).get(null), readKey);
            Object value;
            try {
                value = ReflectionAccessor.method(8456568945762328114L, key).invoke(this, readArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            AssetSource assetSource = (AssetSource) value;
            Object holder = ReflectionAccessor.field(8549974801526055730L, key).get(this);
            // The holder is asked with the three parts of a second key derived from the rebuilt
            // one, not with the rebuilt key itself.
            Object[] currentArguments = ReflectionAccessor.args(partHigh, (char) partMid, (short) partLow);
            AssetSource current;
            try {
                current = (AssetSource) ReflectionAccessor.method(8476186583130374255L, key).invoke(holder, currentArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            return assetSource.equals(current);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the result of a first reflective check on this object, and refines it only when the
     * key is positive, no flow guard is set and that first result is true; in that case a
     * no-argument check on a holder field replaces it. A false first result, a key of zero or
     * less, or a set guard return the first result as is.
     */
    public boolean isEnabledFor(long key) {
        try {
            long derived = key ^ 0x51e4ff15a4c1L;
            int partHigh = (int) (derived >>> 32);
            int partMid = (int) (derived << 32 >>> 48);
            int partLow = (int) (derived << 48 >>> 48);
            // The guard is read before the first check, so the check cannot change which path is
            // taken afterwards.
            String guard = FlowState.current();
            Object[] checkArguments = ReflectionAccessor.args(partHigh, (char) partMid, (short) partLow);
            boolean enabled;
            try {
                enabled = (Boolean) ReflectionAccessor.method(-3286137088396341637L, key).invoke(this, checkArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            if (key > 0L && guard == null && enabled) {
                Object holder = ReflectionAccessor.field(-3286042474034026951L, key).get(this);
                Object[] noArguments = ReflectionAccessor.noArgs();
                try {
                    enabled = (Boolean) ReflectionAccessor.method(-3281899828848222973L, key).invoke(holder, noArguments);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }
            return enabled;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards options to one reflective update on this object, after two gates.
     */
    void onUpdate(@NotNull EventOptions options, int keyHigh, char keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long derived = key ^ 0x796585010a9L;
            int partHigh = (int) (derived >>> 32);
            int partMid = (int) (derived << 32 >>> 48);
            int partLow = (int) (derived << 48 >>> 48);
            long updateKey = key ^ 0x6cdec068fb11L;
            String guard = FlowState.current();
            // A non-positive keyHigh, which makes the rebuilt key zero or negative, returns before
            // any reflective call is made.
            if (keyHigh <= 0) {
                return;
            }
            // The permission check runs only without a flow guard; with a guard set the update
            // always goes ahead.
            if (guard == null) {
                Object[] checkArguments = ReflectionAccessor.args(partHigh, (char) partMid, (short) partLow);
                boolean allowed;
                try {
                    allowed = (Boolean) ReflectionAccessor.method(7353566512296491539L, key).invoke(this, checkArguments);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                if (!allowed) {
                    return;
                }
            }
            // The update receives its own XOR-derived key, a static field and the caller's options
            // in that order.
            Object[] updateArguments = ReflectionAccessor.args(updateKey,
                    ReflectionAccessor.field(7357154850229174270L, key).get(null), options);
            try {
                ReflectionAccessor.method(7284361844609016677L, key).invoke(this, updateArguments);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type lets callers write throw sneakyThrow(thrown), which ends the branch for
        // the compiler; since T is erased, the cast never runs a check and the original throwable
        // leaves the method unchanged.
        throw (T) thrown;
    }
}
