/*
 * Walks a JSON document held in a byte array with a Jackson streaming parser, reports what it
 * meets to a JsonTarget, and returns that same target. parseJson starts the walk. Each walker
 * passes nested values on through a method resolved by ReflectionAccessor.findMethod, using an
 * argument list shaped like another walker's parameters and a long key derived by XOR, sometimes
 * split into int, char and short parts. ProductInfo flags choose which branches run. A false
 * answer from the target ends the walk through ParseStopException, and bad structure is reported
 * with a message built from an encoded string table.
 */
package com.intellij.ide.session;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Every member is static and no field holds walk state, so the parser's position is all the
 * walkers share; each one must leave the parser on the token after whatever it consumed.
 */
@ApiStatus.Internal
public final class JsonWalker {

    /**
     * Returns the sessionInfo it was given, with whatever the callbacks did to it. The walk never
     * runs when ProductInfo.parseFlag() is non-zero or the input has no first token. Otherwise the
     * first token goes, with a null name and walkKey, to a resolved static method whose argument
     * order matches walkObject's parameter list. Exceptions from that method come back as their
     * original throwable. A ParseStopException anywhere inside ends the walk quietly and the
     * target is still returned.
     */
    public static JsonTarget parseJson(byte[] bytes, final JsonTarget sessionInfo, long iccReceived) throws Throwable {
        // The walker gets iccReceived under a fixed XOR mask, while findMethod below uses the
        // unmasked value; for example, a key of 0x10 gives a walkKey of 0x37AA61DEED16.
        long walkKey = iccReceived ^ 0x37AA61DEED06L;
        // Read once per call; only zero lets the walk run.
        int level = ProductInfo.parseFlag();

        try {
            // The new parser sits before the first token, so nextToken must be called before any
            // walker reads currentToken.
            JsonParser parser = new JsonFactory().createParser(bytes);
            if (level == 0) {
                try {
                    // Empty or whitespace-only input gives null here, so nothing is invoked and
                    // the untouched target is returned.
                    if (parser.nextToken() != null) {
                        // The order null, key, parser, target is the same as walkObject(name, key,
                        // parser, sessionInfo), so the root value has no name.
                        Object[] args = ReflectionAccessor.buildArgs(null, walkKey, parser, sessionInfo);
                        // The method is looked up on every call from a fixed id together with the
                        // caller's key.
                        Method method = ReflectionAccessor.findMethod(794193777604973446L, iccReceived);
                        try {
                            // Static call; its return value is ignored and its only effect here is
                            // on the parser and the target.
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            // Unwrapping matters because reflection wraps every exception; without
                            // this step a ParseStopException would arrive wrapped and the outer
                            // catch would not recognise it.
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable e) {
                    // the parser is only closed here for a positive key
                    if (iccReceived > 0L && parser != null) {
                        // A failure while closing must not hide the failure of the walk itself.
                        try {
                            parser.close();
                        } catch (Throwable closeError) {
                            // Attached to the original exception so both show up in its stack
                            // trace.
                            e.addSuppressed(closeError);
                        }
                    }
                    // Rethrows e itself: a ParseStopException thrown here is swallowed by the
                    // outer handler, and anything else leaves parseJson.
                    throw unwrapThrowable(e);
                }
            }
            // Reached on the normal path, including when the flag is non-zero and no walk ran.
            parser.close();
        }
        catch (ParseStopException ex) {
            // Early termination requested
        }

        // Always the very reference passed in, so the caller sees the callbacks' changes whether
        // or not it keeps the return value.
        return sessionInfo;
    }

    /**
     * Dispatches the value at the parser's current token, reported under name, which is null for
     * array elements. With walkFlag non-zero, a scalar goes to a boolean method on the target and
     * the parser then moves one token on. A positive key sends an object to the walkObject-shaped
     * call and an array to the walkArray-shaped call, while a non-positive key sends only
     * START_OBJECT on, to the walkArray-shaped call. With walkFlag zero, START_OBJECT goes to the
     * walkArray-shaped call. In every other case, including after that zero-flag call, a failure
     * message ending in the token's name is reported.
     */
    private static void walkValue(
            String name,
            final JsonParser parser,
            final JsonTarget sessionInfo,
            long key) throws IOException {
        // Every throwable, checked or not, is routed through sneakyThrow, so the method can still
        // declare only IOException.
        try {
            // the key is split into int, char and short parts for the reflective call
            long scalarKey = key ^ 0x74E2F41FE77DL;
            // Bits 63 to 32 of scalarKey; for example 0x0000123456789ABC gives 0x1234.
            int scalarHigh = (int) (scalarKey >>> 32);
            // Shifting left 32 then unsigned right 48 keeps bits 31 to 16, which is 0x5678 in the
            // example.
            char scalarMid = (char) (scalarKey << 32 >>> 48);
            // Keeps bits 15 to 0, here 0x9ABC; as a short this is negative, which is why the
            // receiving side masks it again when it rebuilds the key.
            short scalarLow = (short) (scalarKey << 48 >>> 48);
            // Handed on with an object value instead of the raw key.
            long objectKey = key ^ 0x3D385B2AF1B8L;
            // Handed on with an array value; walkArray XORs its element key with this same mask,
            // so the key given to each element comes back to this method's key.
            long arrayKey = key ^ 0x19A1DD2CEFC0L;
            // The walkers branch on walkFlag, while parseJson and walkFields read parseFlag.
            int level = ProductInfo.walkFlag();
            // Precondition: the caller has already moved onto the value's first token; a field
            // walker steps past the field name before calling here.
            JsonToken token = parser.currentToken();
            // In Jackson, isScalarValue holds for strings, numbers, true, false and null, so a
            // JSON null also reaches the target as text.
            if (level != 0 && token.isScalarValue()) {
                // getText gives the token's text form, such as 42 or true, not a typed value; the
                // three key parts surround the name and the text.
                Object[] args = ReflectionAccessor.buildArgs(scalarHigh, scalarMid, name, parser.getText(), scalarLow);
                // The lookup uses the unmasked key, while the callback receives the masked parts.
                Method method = ReflectionAccessor.findMethod(1676555402670773828L, key);
                boolean booleanValue;
                try {
                    // The cast requires the resolved method to return a boolean; true means keep
                    // walking.
                    booleanValue = (Boolean) method.invoke(sessionInfo, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!booleanValue) {
                    // Passes up through sneakyThrow in each enclosing walker until parseJson
                    // swallows it and returns the target.
                    throw new ParseStopException();
                }
                // Moves past the scalar so the next field name or closing token is current for the
                // caller's loop.
                parser.nextToken();
                return;
            }
            // Stays START_OBJECT unless the positive-key branch below runs with a non-zero flag,
            // which changes it to START_ARRAY.
            JsonToken expected = JsonToken.START_OBJECT;
            // The sign of the key, not only the flag, chooses this branch.
            if (key > 0L && level != 0) {
                if (token == JsonToken.START_OBJECT) {
                    // The order name, key, parser, target matches walkObject's parameters.
                    Object[] args = ReflectionAccessor.buildArgs(name, objectKey, parser, sessionInfo);
                    Method method = ReflectionAccessor.findMethod(1710102983385829176L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // walkObject steps past its own END_OBJECT, so there is nothing left to
                    // advance here.
                    return;
                }
                expected = JsonToken.START_ARRAY;
            }
            // otherwise a START_OBJECT token goes to the array walker
            if (token == expected) {
                // The order name, parser, key, target matches walkArray's parameters.
                Object[] args = ReflectionAccessor.buildArgs(name, parser, arrayKey, sessionInfo);
                Method method = ReflectionAccessor.findMethod(1676484998061819343L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With a zero flag the method goes on to the failure report even after this call.
                if (level != 0) {
                    return;
                }
            }
            // Reached for tokens that no branch took, such as FIELD_NAME or END_ARRAY, and after
            // the zero-flag call above.
            String tokenName = token.name();
            // The message prefix comes from decodeString; its id and seed are fixed sums, so only
            // the key's low bits pick the slot.
            Object[] args = ReflectionAccessor.buildArgs(decodeString(-361491060 - -30721, -361491060 - -(char) -28704,
                    (int) key) + tokenName);
            // A single String argument matches fail, which throws DecodeException with this
            // message.
            Method method = ReflectionAccessor.findMethod(1676690268190914445L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable e) {
            // The original throwable leaves unchanged, while the compiler sees only an unchecked
            // exception.
            throw sneakyThrow(e);
        }
    }

    /**
     * Handles an object at START_OBJECT when walkFlag is non-zero. It asks the target whether to
     * enter the object under name, then either walks the fields through the walkFields-shaped call
     * or skips them. After that it reports END_OBJECT to the target, which may stop the walk, and
     * steps past it. A zero flag, any other token, or a field walk that does not end on END_OBJECT
     * leads instead to the unexpectedToken-shaped report, which carries the current token.
     */
    private static void walkObject(String name, final long key, final JsonParser parser, final JsonTarget sessionInfo) throws IOException {
        try {
            long beginKey = key ^ 0x29CCAF3F74F0L;
            long fieldsKey = key ^ 0x3503DE2ACEDCL;
            // fieldsKey is split so it can cross into walkFields' int, char and short parameters,
            // which rebuild it exactly.
            int fieldsHigh = (int) (fieldsKey >>> 32);
            char fieldsMid = (char) (fieldsKey << 32 >>> 48);
            short fieldsLow = (short) (fieldsKey << 48 >>> 48);
            // Passed whole, with the object's name, to the closing callback.
            long endKey = key ^ 0x1392955850B8L;
            long errorKey = key ^ 0x309D46E237B6L;
            // Split the same way for the unexpectedToken-shaped report.
            int errorHigh = (int) (errorKey >>> 32);
            char errorMid = (char) (errorKey << 32 >>> 48);
            short errorLow = (short) (errorKey << 48 >>> 48);
            int level = ProductInfo.walkFlag();
            JsonToken token = parser.currentToken();
            // Both conditions must hold; otherwise control drops straight to the report at the
            // end.
            if (level != 0 && token == JsonToken.START_OBJECT) {
                Object[] args = ReflectionAccessor.buildArgs(beginKey, name);
                // An instance method of the target, chosen by id and key, that answers whether to
                // enter this object.
                Method method = ReflectionAccessor.findMethod(-1802420626311669209L, key);
                boolean accepted;
                try {
                    // Requires a boolean result; true walks the fields, false skips the whole
                    // object.
                    accepted = (Boolean) method.invoke(sessionInfo, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (accepted) {
                    // Steps onto the first FIELD_NAME, or onto END_OBJECT for an empty object.
                    parser.nextToken();
                    // The order int, parser, target, char, short matches walkFields' parameters.
                    Object[] fieldArgs = ReflectionAccessor.buildArgs(fieldsHigh, parser, sessionInfo, fieldsMid, fieldsLow);
                    Method fieldsMethod = ReflectionAccessor.findMethod(-1802159943880018353L, key);
                    try {
                        fieldsMethod.invoke(null, fieldArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    // Jackson's skipChildren on START_OBJECT moves to the matching END_OBJECT, so
                    // the end callback still runs for a skipped object.
                    parser.skipChildren();
                }
                // Read again because the field walk or the skip has moved the parser.
                token = parser.currentToken();
                if (token == JsonToken.END_OBJECT) {
                    // The closing callback gets the same name that the opening callback got for
                    // this object.
                    Object[] endArgs = ReflectionAccessor.buildArgs(name, endKey);
                    Method endMethod = ReflectionAccessor.findMethod(-1802262663027400650L, key);
                    boolean booleanValue;
                    try {
                        // A false answer here stops the walk in the same way as a false scalar
                        // answer.
                        booleanValue = (Boolean) endMethod.invoke(sessionInfo, endArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!booleanValue) {
                        throw new ParseStopException();
                    }
                    // Leaves the parser on the token after the closing brace, as the caller's loop
                    // expects.
                    parser.nextToken();
                    return;
                }
            }
            // The current token, possibly END_ARRAY or a value, travels with the split error key.
            Object[] args = ReflectionAccessor.buildArgs(errorHigh, errorMid, token, errorLow);
            Method method = ReflectionAccessor.findMethod(-1802021771285699426L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The array counterpart of walkObject. Under a non-zero walkFlag it asks the target whether to
     * enter the array at START_ARRAY. It then either walks each element, with a null name, through
     * the walkValue-shaped call or skips them all. Finally it reports END_ARRAY, which may stop
     * the walk, and steps past it. Any other case goes to the unexpectedToken-shaped report.
     */
    private static void walkArray(String name, final JsonParser parser, final long key, final JsonTarget sessionInfo) throws IOException {
        try {
            long beginKey = key ^ 0x674119688174L;
            // beginKey is split so the opening callback takes it as three parts around the name.
            int beginHigh = (int) (beginKey >>> 32);
            char beginMid = (char) (beginKey << 32 >>> 48);
            short beginLow = (short) (beginKey << 48 >>> 48);
            // Uses the same mask as walkValue's arrayKey, so a key that came from walkValue
            // returns to the value walker's original key.
            long elementKey = key ^ 0x19A1DD2CEFC0L;
            // Passed whole, with the name, to the closing callback.
            long endKey = key ^ 0x26FF7AECDF87L;
            long errorKey = key ^ 0x1404C0E429CEL;
            // Split for the unexpectedToken-shaped report.
            int errorHigh = (int) (errorKey >>> 32);
            char errorMid = (char) (errorKey << 32 >>> 48);
            short errorLow = (short) (errorKey << 48 >>> 48);
            int level = ProductInfo.walkFlag();
            JsonToken token = parser.currentToken();
            // Both a non-zero flag and START_ARRAY are needed; otherwise control goes to the
            // report.
            if (level != 0 && token == JsonToken.START_ARRAY) {
                Object[] args = ReflectionAccessor.buildArgs(beginHigh, beginMid, name, beginLow);
                Method method = ReflectionAccessor.findMethod(-538654500240728758L, key);
                boolean accepted;
                try {
                    // true walks the elements, false skips the whole array.
                    accepted = (Boolean) method.invoke(sessionInfo, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (accepted) {
                    // Steps onto the first element, or onto END_ARRAY for an empty array, in which
                    // case the loop runs zero times.
                    parser.nextToken();
                    // Each element call must leave the parser past its element; the loop has no
                    // other way to advance and would otherwise keep seeing the same token.
                    while (parser.currentToken() != JsonToken.END_ARRAY) {
                        // Elements have no name, so null goes where walkValue takes its name.
                        Object[] elementArgs = ReflectionAccessor.buildArgs(null, parser, sessionInfo, elementKey);
                        // Looked up on every pass; the id and key never change inside the loop.
                        Method elementMethod = ReflectionAccessor.findMethod(-538856565120153477L, key);
                        try {
                            elementMethod.invoke(null, elementArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                else {
                    // Moves to the matching END_ARRAY so the closing callback still runs.
                    parser.skipChildren();
                }
                // Read again because the element walk or the skip has moved the parser.
                token = parser.currentToken();
                if (token == JsonToken.END_ARRAY) {
                    Object[] endArgs = ReflectionAccessor.buildArgs(endKey, name);
                    Method endMethod = ReflectionAccessor.findMethod(-538682940805444062L, key);
                    boolean booleanValue;
                    try {
                        // A false answer stops the walk through ParseStopException.
                        booleanValue = (Boolean) endMethod.invoke(sessionInfo, endArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!booleanValue) {
                        throw new ParseStopException();
                    }
                    // Leaves the parser on the token after the closing bracket.
                    parser.nextToken();
                    return;
                }
            }
            // Reached on a zero flag, a token other than START_ARRAY, or an element walk that ends
            // off END_ARRAY.
            Object[] args = ReflectionAccessor.buildArgs(errorHigh, errorMid, token, errorLow);
            Method method = ReflectionAccessor.findMethod(-538802313243329818L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Walks an object's members from the parser's current token, rebuilding its key from three
     * parts. For each FIELD_NAME it reads the name, steps onto the value and passes both to the
     * walkValue-shaped call. With parseFlag zero it keeps looping until END_OBJECT, or END_ARRAY
     * when keyHigh is positive, and reports any other token through the unexpectedToken-shaped
     * call. With parseFlag non-zero the body runs once: after one field it returns if keyHigh is
     * positive, stops if negative, and reports if zero; a non-field token goes straight to the
     * report.
     */
    private static void walkFields(final int keyHigh, final JsonParser parser, final JsonTarget sessionInfo,
                                   final char keyMid, final short keyLow)
            throws IOException {
        try {
            // Reverses the callers' split: keyMid << 48 >>> 32 puts the char in bits 31 to 16, and
            // keyLow << 48 >>> 48 drops the sign extension that a negative short brings. For
            // example, 0x1234, 0x5678 and 0x9ABC give 0x0000123456789ABC again.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // Every field value gets this same key.
            final long valueKey = key ^ 0x83B85003F64L;
            // Split below for the unexpectedToken-shaped report.
            long errorKey = key ^ 0x59E98C8F96AL;
            int errorHigh = (int) (errorKey >>> 32);
            char errorMid = (char) (errorKey << 32 >>> 48);
            short errorLow = (short) (errorKey << 48 >>> 48);
            // parseFlag, not walkFlag, decides whether the body repeats.
            int level = ProductInfo.parseFlag();
            do {
                // On the first pass this is the token walkObject stepped onto; on later passes it
                // is whatever the value walk left current.
                JsonToken jsonToken = parser.currentToken();
                if (jsonToken == JsonToken.FIELD_NAME) {
                    // Read before nextToken, which moves the parser onto the value.
                    String currentName = parser.getCurrentName();
                    parser.nextToken();
                    // The order name, parser, target, key matches walkValue's parameters.
                    Object[] args = ReflectionAccessor.buildArgs(currentName, parser, sessionInfo, valueKey);
                    Method method = ReflectionAccessor.findMethod(2891743435038693599L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // keyHigh is the top half of the rebuilt key, so its sign is the key's sign.
                    if (keyHigh > 0 && level != 0) {
                        return;
                    }
                    // In a do-while, continue jumps to the loop test: with a zero flag the next
                    // token is examined, and with a non-zero flag the loop ends.
                    if (keyHigh != 0 || level == 0) {
                        continue;
                    }
                } else if (level == 0 && (jsonToken == JsonToken.END_OBJECT
                        || keyHigh > 0 && jsonToken == JsonToken.END_ARRAY)) {
                    // Ends the field walk on the closing token without consuming it; walkObject
                    // checks END_OBJECT and steps past it itself.
                    return;
                }
                // Reached for a token that is neither a field name nor an accepted closing token,
                // and after a field under a non-zero flag with keyHigh zero.
                Object[] args = ReflectionAccessor.buildArgs(errorHigh, errorMid, jsonToken, errorLow);
                Method method = ReflectionAccessor.findMethod(2891834039517588034L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (level == 0);
        } catch (Throwable e) {
            // The original throwable leaves unchanged, seen by the compiler as unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * Invokes the reflectively resolved method with the bytes and the handler.
     */
    public static Object invokeHandler(long key, byte[] bytes, Handler handler) throws Throwable {
        // The third argument here is always null, and the fourth is the key under a fixed mask,
        // while findMethod receives the unmasked key.
        Object[] args = ReflectionAccessor.buildArgs(bytes, handler, null, key ^ 0xCAAB77B0BA8L);
        Method method = ReflectionAccessor.findMethod(-8443034060460068628L, key);
        try {
            // Whatever the resolved method returns is passed back as is, with its own exception
            // unwrapped from reflection's wrapper.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Invokes the reflectively resolved method with a KeyHolder for the value and returns
     * the string read from the returned holder.
     */
    public static Object resolveValue(byte[] bytes, Handler handler, String value, long key) throws Throwable {
        // Two different masks of key go out: one is stored in the KeyHolder together with value
        // and handler, and the other is passed beside it.
        Object[] args = ReflectionAccessor.buildArgs(bytes, new KeyHolder(value, key ^ 0x18CBE075CA9FL, handler), key ^ 0x16914B268D55L);
        Method method = ReflectionAccessor.findMethod(-8768433671032329383L, key);

        KeyHolder keyHolder;
        try {
            // The cast requires the resolved method to return a KeyHolder; any other type fails
            // with ClassCastException before the field is read.
            keyHolder = (KeyHolder) method.invoke(null, args);
        } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
        }
        // The field is resolved by key as well, and its value must be a String, so the Object this
        // method returns is that String or null.
        return (String) ReflectionAccessor.findField(-8768468899951416431L, key).get(keyHolder);
    }

    /**
     * Invokes the reflectively resolved method with a HandlerChain, then invokes a second
     * resolved method on the returned chain.
     */
    public static Object invokeChain(long key, byte[] bytes, Handler handler, Handler ... handlerArray) throws Throwable {
        // Three masks of key: one goes into the HandlerChain, one travels beside it, and one is
        // split for the second call.
        long chainKey = key ^ 0x2459D1393BADL;
        long argsKey = key ^ 0x3FDFFE73F858L;
        long invokeKey = key ^ 0x35CAC8D082E3L;
        // Split as in the walkers, so the second method receives int, char and short parts.
        int invokeHigh = (int)(invokeKey >>> 32);
        char invokeMid = (char)(invokeKey << 32 >>> 48);
        short invokeLow = (short)(invokeKey << 48 >>> 48);
        // handlerArray is the varargs array, empty when no extra handlers are given.
        Object[] args = ReflectionAccessor.buildArgs(bytes, new HandlerChain(handlerArray, chainKey, handler), argsKey);
        Method method = ReflectionAccessor.findMethod(-910451401222627756L, key);

        HandlerChain handlerChain;
        try {
            // Requires the first method to return a HandlerChain, which becomes the receiver of
            // the second call.
            handlerChain = (HandlerChain) method.invoke(null, args);
        } catch (InvocationTargetException e3) {
            throw e3.getTargetException();
        }
        Object[] objArray = ReflectionAccessor.buildArgs(invokeHigh, invokeMid, invokeLow);
        // The second method is chosen by the same unmasked key as the first, with a different id.
        Method method2 = ReflectionAccessor.findMethod(-910303302370968288L, key);
        try {
            // An instance call on the chain that the first method returned, whose result goes back
            // to the caller.
            return method2.invoke(handlerChain, objArray);
        } catch (InvocationTargetException e3) {
            throw e3.getTargetException();
        }
    }

    /**
     * Returns the given throwable unchanged.
     */
    private static Throwable unwrapThrowable(Throwable e) {
        // Because parseJson declares Throwable, the object returned here can be rethrown with its
        // original type and stack trace.
        return e;
    }

    /**
     * Never returns normally: it always throws a DecodeException carrying the given message, which
     * is the end point of the walkers' failure reports.
     */
    private static void fail(String string) throws IOException {
        throw new DecodeException(string);
    }


    /**
     * Builds the same kind of message as walkValue's fallback, a decoded prefix followed by the
     * token's enum name such as END_ARRAY, and hands it to the fail-shaped call. The key arrives
     * in three parts and is rebuilt exactly as in walkFields before it picks both the string slot
     * and the method.
     */
    private static void unexpectedToken(int keyHigh, char keyMid, JsonToken jsonToken, short keyLow) throws IOException {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            String tokenName = jsonToken.name();
            // The id and seed are fixed sums; only the key varies, through the slot and the masks.
            Object[] args = ReflectionAccessor.buildArgs(decodeString(-138672060 - -17214, -138672060 - -7205, (int) key) + tokenName);
            Method method = ReflectionAccessor.findMethod(-3365665225317060221L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Filled once by the static initializer, one entry per chunk of the packed data, in order.
     */
    private static final String[] encodedStrings;
    /**
     * A lazy cache of decoded text, indexed by the same slot as encodedStrings; null means that
     * slot is not decoded yet.
     */
    private static final String[] decodedStrings;

    static {
        // Capacity two: the data must hold at most two chunks, or the store below runs past the
        // array.
        String[] strings = new String[2];
        int count = 0;
        String data = "";
        // Read once, for the test that decides whether another chunk follows.
        int dataLength = data.length();
        // Length of the first chunk; each later chunk's length is the single char just before it
        // in the data.
        char chunkLength = '\u0011';
        // Starts at -1 because the loop increments before reading; for later chunks the same step
        // skips over the length char.
        int offset = -1;
        while (true) {
            offset++;
            // toCharArray gives a private copy, so the XOR below never touches the packed data.
            char[] chunk = data.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                // The masks repeat every seven chars, so positions 0, 7 and 14 get the same mask.
                switch (pos % 7) {
                    case 0: {
                        mask = 90;
                        break;
                    }
                    case 1: {
                        mask = 30;
                        break;
                    }
                    case 2: {
                        mask = 115;
                        break;
                    }
                    case 3: {
                        mask = 96;
                        break;
                    }
                    case 4: {
                        mask = 4;
                        break;
                    }
                    case 5: {
                        mask = 11;
                        break;
                    }
                    default: {
                        mask = 87;
                    }
                }
                // The mask actually applied is 11 ^ mask; XOR is its own inverse, so applying the
                // same pass twice restores the input.
                chunk[pos] = (char) (chunk[pos] ^ (11 ^ mask));
                pos++;
            } while (pos < chunk.length);
            // Interned so that equal texts share one instance.
            strings[count++] = new String(chunk).intern();
            // Advances past this chunk; if data remains, the char there is the next chunk's
            // length.
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            break;
        }
        // Assigned here, once, so both final fields are set before any method of the class runs.
        encodedStrings = strings;
        // The same length as encodedStrings, so every valid slot has a cache cell.
        decodedStrings = new String[2];
    }

    /**
     * Returns the text for one slot, decoding it on first use and caching it. The slot is the low
     * 16 bits of id ^ key ^ 0xFFFF9E49 and must be 0 or 1 to fit the arrays. Decoding XORs even
     * and odd positions with two running masks. Both masks start from seed ^ key, less a shift
     * chosen by the first char.
     */
    private static String decodeString(int id, int seed, int key) {
        // Only the low 16 bits count, so keys that agree there land on the same slot.
        int slot = (id ^ key ^ 0xFFFF9E49) & 0xFFFF;
        // The cache is keyed by slot alone, so the seed and key of the first call fix the text
        // that every later call for that slot receives.
        if (decodedStrings[slot] == null) {
            // A copy, so decoding in place leaves encodedStrings unchanged.
            char[] cArray = encodedStrings[slot].toCharArray();
            int shift;
            // The first char's low byte, from 0 to 255, selects one of 256 shifts.
            switch (cArray[0] & 0xFF) {
                case 0: {
                    shift = 98;
                    break;
                }
                case 1: {
                    shift = 218;
                    break;
                }
                case 2: {
                    shift = 208;
                    break;
                }
                case 3: {
                    shift = 15;
                    break;
                }
                case 4: {
                    shift = 88;
                    break;
                }
                case 5: {
                    shift = 245;
                    break;
                }
                case 6: {
                    shift = 198;
                    break;
                }
                case 7: {
                    shift = 182;
                    break;
                }
                case 8: {
                    shift = 177;
                    break;
                }
                case 9: {
                    shift = 226;
                    break;
                }
                case 10: {
                    shift = 40;
                    break;
                }
                case 11: {
                    shift = 246;
                    break;
                }
                case 12: {
                    shift = 137;
                    break;
                }
                case 13: {
                    shift = 229;
                    break;
                }
                case 14: {
                    shift = 36;
                    break;
                }
                case 15: {
                    shift = 51;
                    break;
                }
                case 16: {
                    shift = 216;
                    break;
                }
                case 17: {
                    shift = 114;
                    break;
                }
                case 18: {
                    shift = 3;
                    break;
                }
                case 19: {
                    shift = 72;
                    break;
                }
                case 20: {
                    shift = 101;
                    break;
                }
                case 21: {
                    shift = 97;
                    break;
                }
                case 22: {
                    shift = 107;
                    break;
                }
                case 23: {
                    shift = 99;
                    break;
                }
                case 24: {
                    shift = 224;
                    break;
                }
                case 25: {
                    shift = 134;
                    break;
                }
                case 26: {
                    shift = 158;
                    break;
                }
                case 27: {
                    shift = 69;
                    break;
                }
                case 28: {
                    shift = 60;
                    break;
                }
                case 29: {
                    shift = 19;
                    break;
                }
                case 30: {
                    shift = 247;
                    break;
                }
                case 31: {
                    shift = 115;
                    break;
                }
                case 32: {
                    shift = 213;
                    break;
                }
                case 33: {
                    shift = 82;
                    break;
                }
                case 34: {
                    shift = 146;
                    break;
                }
                case 35: {
                    shift = 11;
                    break;
                }
                case 36: {
                    shift = 191;
                    break;
                }
                case 37: {
                    shift = 144;
                    break;
                }
                case 38: {
                    shift = 100;
                    break;
                }
                case 39: {
                    shift = 127;
                    break;
                }
                case 40: {
                    shift = 30;
                    break;
                }
                case 41: {
                    shift = 248;
                    break;
                }
                case 42: {
                    shift = 67;
                    break;
                }
                case 43: {
                    shift = 10;
                    break;
                }
                case 44: {
                    shift = 93;
                    break;
                }
                case 45: {
                    shift = 227;
                    break;
                }
                case 46: {
                    shift = 145;
                    break;
                }
                case 47: {
                    shift = 152;
                    break;
                }
                case 48: {
                    shift = 25;
                    break;
                }
                case 49: {
                    shift = 43;
                    break;
                }
                case 50: {
                    shift = 79;
                    break;
                }
                case 51: {
                    shift = 238;
                    break;
                }
                case 52: {
                    shift = 255;
                    break;
                }
                case 53: {
                    shift = 39;
                    break;
                }
                case 54: {
                    shift = 57;
                    break;
                }
                case 55: {
                    shift = 188;
                    break;
                }
                case 56: {
                    shift = 42;
                    break;
                }
                case 57: {
                    shift = 141;
                    break;
                }
                case 58: {
                    shift = 156;
                    break;
                }
                case 59: {
                    shift = 153;
                    break;
                }
                case 60: {
                    shift = 96;
                    break;
                }
                case 61: {
                    shift = 73;
                    break;
                }
                case 62: {
                    shift = 160;
                    break;
                }
                case 63: {
                    shift = 194;
                    break;
                }
                case 64: {
                    shift = 199;
                    break;
                }
                case 65: {
                    shift = 65;
                    break;
                }
                case 66: {
                    shift = 70;
                    break;
                }
                case 67: {
                    shift = 230;
                    break;
                }
                case 68: {
                    shift = 119;
                    break;
                }
                case 69: {
                    shift = 4;
                    break;
                }
                case 70: {
                    shift = 236;
                    break;
                }
                case 71: {
                    shift = 178;
                    break;
                }
                case 72: {
                    shift = 210;
                    break;
                }
                case 73: {
                    shift = 61;
                    break;
                }
                case 74: {
                    shift = 29;
                    break;
                }
                case 75: {
                    shift = 0;
                    break;
                }
                case 76: {
                    shift = 76;
                    break;
                }
                case 77: {
                    shift = 5;
                    break;
                }
                case 78: {
                    shift = 136;
                    break;
                }
                case 79: {
                    shift = 171;
                    break;
                }
                case 80: {
                    shift = 49;
                    break;
                }
                case 81: {
                    shift = 12;
                    break;
                }
                case 82: {
                    shift = 251;
                    break;
                }
                case 83: {
                    shift = 92;
                    break;
                }
                case 84: {
                    shift = 148;
                    break;
                }
                case 85: {
                    shift = 223;
                    break;
                }
                case 86: {
                    shift = 154;
                    break;
                }
                case 87: {
                    shift = 13;
                    break;
                }
                case 88: {
                    shift = 27;
                    break;
                }
                case 89: {
                    shift = 8;
                    break;
                }
                case 90: {
                    shift = 195;
                    break;
                }
                case 91: {
                    shift = 244;
                    break;
                }
                case 92: {
                    shift = 63;
                    break;
                }
                case 93: {
                    shift = 249;
                    break;
                }
                case 94: {
                    shift = 233;
                    break;
                }
                case 95: {
                    shift = 139;
                    break;
                }
                case 96: {
                    shift = 126;
                    break;
                }
                case 97: {
                    shift = 41;
                    break;
                }
                case 98: {
                    shift = 87;
                    break;
                }
                case 99: {
                    shift = 175;
                    break;
                }
                case 100: {
                    shift = 31;
                    break;
                }
                case 101: {
                    shift = 189;
                    break;
                }
                case 102: {
                    shift = 214;
                    break;
                }
                case 103: {
                    shift = 184;
                    break;
                }
                case 104: {
                    shift = 135;
                    break;
                }
                case 105: {
                    shift = 192;
                    break;
                }
                case 106: {
                    shift = 215;
                    break;
                }
                case 107: {
                    shift = 197;
                    break;
                }
                case 108: {
                    shift = 170;
                    break;
                }
                case 109: {
                    shift = 111;
                    break;
                }
                case 110: {
                    shift = 50;
                    break;
                }
                case 111: {
                    shift = 235;
                    break;
                }
                case 112: {
                    shift = 1;
                    break;
                }
                case 113: {
                    shift = 186;
                    break;
                }
                case 114: {
                    shift = 166;
                    break;
                }
                case 115: {
                    shift = 24;
                    break;
                }
                case 116: {
                    shift = 89;
                    break;
                }
                case 117: {
                    shift = 59;
                    break;
                }
                case 118: {
                    shift = 254;
                    break;
                }
                case 119: {
                    shift = 34;
                    break;
                }
                case 120: {
                    shift = 157;
                    break;
                }
                case 121: {
                    shift = 48;
                    break;
                }
                case 122: {
                    shift = 242;
                    break;
                }
                case 123: {
                    shift = 221;
                    break;
                }
                case 124: {
                    shift = 132;
                    break;
                }
                case 125: {
                    shift = 28;
                    break;
                }
                case 126: {
                    shift = 140;
                    break;
                }
                case 127: {
                    shift = 6;
                    break;
                }
                case 128: {
                    shift = 187;
                    break;
                }
                case 129: {
                    shift = 234;
                    break;
                }
                case 130: {
                    shift = 241;
                    break;
                }
                case 131: {
                    shift = 47;
                    break;
                }
                case 132: {
                    shift = 125;
                    break;
                }
                case 133: {
                    shift = 26;
                    break;
                }
                case 134: {
                    shift = 90;
                    break;
                }
                case 135: {
                    shift = 212;
                    break;
                }
                case 136: {
                    shift = 52;
                    break;
                }
                case 137: {
                    shift = 55;
                    break;
                }
                case 138: {
                    shift = 180;
                    break;
                }
                case 139: {
                    shift = 237;
                    break;
                }
                case 140: {
                    shift = 77;
                    break;
                }
                case 141: {
                    shift = 209;
                    break;
                }
                case 142: {
                    shift = 240;
                    break;
                }
                case 143: {
                    shift = 205;
                    break;
                }
                case 144: {
                    shift = 163;
                    break;
                }
                case 145: {
                    shift = 2;
                    break;
                }
                case 146: {
                    shift = 108;
                    break;
                }
                case 147: {
                    shift = 105;
                    break;
                }
                case 148: {
                    shift = 174;
                    break;
                }
                case 149: {
                    shift = 33;
                    break;
                }
                case 150: {
                    shift = 138;
                    break;
                }
                case 151: {
                    shift = 159;
                    break;
                }
                case 152: {
                    shift = 86;
                    break;
                }
                case 153: {
                    shift = 196;
                    break;
                }
                case 154: {
                    shift = 142;
                    break;
                }
                case 155: {
                    shift = 206;
                    break;
                }
                case 156: {
                    shift = 104;
                    break;
                }
                case 157: {
                    shift = 239;
                    break;
                }
                case 158: {
                    shift = 173;
                    break;
                }
                case 159: {
                    shift = 102;
                    break;
                }
                case 160: {
                    shift = 155;
                    break;
                }
                case 161: {
                    shift = 179;
                    break;
                }
                case 162: {
                    shift = 35;
                    break;
                }
                case 163: {
                    shift = 124;
                    break;
                }
                case 164: {
                    shift = 81;
                    break;
                }
                case 165: {
                    shift = 164;
                    break;
                }
                case 166: {
                    shift = 112;
                    break;
                }
                case 167: {
                    shift = 64;
                    break;
                }
                case 168: {
                    shift = 45;
                    break;
                }
                case 169: {
                    shift = 7;
                    break;
                }
                case 170: {
                    shift = 122;
                    break;
                }
                case 171: {
                    shift = 253;
                    break;
                }
                case 172: {
                    shift = 91;
                    break;
                }
                case 173: {
                    shift = 80;
                    break;
                }
                case 174: {
                    shift = 56;
                    break;
                }
                case 175: {
                    shift = 201;
                    break;
                }
                case 176: {
                    shift = 207;
                    break;
                }
                case 177: {
                    shift = 172;
                    break;
                }
                case 178: {
                    shift = 37;
                    break;
                }
                case 179: {
                    shift = 225;
                    break;
                }
                case 180: {
                    shift = 167;
                    break;
                }
                case 181: {
                    shift = 120;
                    break;
                }
                case 182: {
                    shift = 211;
                    break;
                }
                case 183: {
                    shift = 21;
                    break;
                }
                case 184: {
                    shift = 17;
                    break;
                }
                case 185: {
                    shift = 54;
                    break;
                }
                case 186: {
                    shift = 161;
                    break;
                }
                case 187: {
                    shift = 68;
                    break;
                }
                case 188: {
                    shift = 202;
                    break;
                }
                case 189: {
                    shift = 71;
                    break;
                }
                case 190: {
                    shift = 84;
                    break;
                }
                case 191: {
                    shift = 75;
                    break;
                }
                case 192: {
                    shift = 110;
                    break;
                }
                case 193: {
                    shift = 22;
                    break;
                }
                case 194: {
                    shift = 116;
                    break;
                }
                case 195: {
                    shift = 62;
                    break;
                }
                case 196: {
                    shift = 220;
                    break;
                }
                case 197: {
                    shift = 185;
                    break;
                }
                case 198: {
                    shift = 250;
                    break;
                }
                case 199: {
                    shift = 147;
                    break;
                }
                case 200: {
                    shift = 46;
                    break;
                }
                case 201: {
                    shift = 169;
                    break;
                }
                case 202: {
                    shift = 18;
                    break;
                }
                case 203: {
                    shift = 94;
                    break;
                }
                case 204: {
                    shift = 20;
                    break;
                }
                case 205: {
                    shift = 129;
                    break;
                }
                case 206: {
                    shift = 66;
                    break;
                }
                case 207: {
                    shift = 9;
                    break;
                }
                case 208: {
                    shift = 150;
                    break;
                }
                case 209: {
                    shift = 113;
                    break;
                }
                case 210: {
                    shift = 252;
                    break;
                }
                case 211: {
                    shift = 133;
                    break;
                }
                case 212: {
                    shift = 95;
                    break;
                }
                case 213: {
                    shift = 38;
                    break;
                }
                case 214: {
                    shift = 183;
                    break;
                }
                case 215: {
                    shift = 232;
                    break;
                }
                case 216: {
                    shift = 243;
                    break;
                }
                case 217: {
                    shift = 151;
                    break;
                }
                case 218: {
                    shift = 128;
                    break;
                }
                case 219: {
                    shift = 83;
                    break;
                }
                case 220: {
                    shift = 204;
                    break;
                }
                case 221: {
                    shift = 228;
                    break;
                }
                case 222: {
                    shift = 16;
                    break;
                }
                case 223: {
                    shift = 165;
                    break;
                }
                case 224: {
                    shift = 222;
                    break;
                }
                case 225: {
                    shift = 53;
                    break;
                }
                case 226: {
                    shift = 203;
                    break;
                }
                case 227: {
                    shift = 117;
                    break;
                }
                case 228: {
                    shift = 131;
                    break;
                }
                case 229: {
                    shift = 162;
                    break;
                }
                case 230: {
                    shift = 181;
                    break;
                }
                case 231: {
                    shift = 106;
                    break;
                }
                case 232: {
                    shift = 58;
                    break;
                }
                case 233: {
                    shift = 176;
                    break;
                }
                case 234: {
                    shift = 23;
                    break;
                }
                case 235: {
                    shift = 190;
                    break;
                }
                case 236: {
                    shift = 103;
                    break;
                }
                case 237: {
                    shift = 168;
                    break;
                }
                case 238: {
                    shift = 32;
                    break;
                }
                case 239: {
                    shift = 109;
                    break;
                }
                case 240: {
                    shift = 200;
                    break;
                }
                case 241: {
                    shift = 78;
                    break;
                }
                case 242: {
                    shift = 14;
                    break;
                }
                case 243: {
                    shift = 123;
                    break;
                }
                case 244: {
                    shift = 130;
                    break;
                }
                case 245: {
                    shift = 44;
                    break;
                }
                case 246: {
                    shift = 217;
                    break;
                }
                case 247: {
                    shift = 219;
                    break;
                }
                case 248: {
                    shift = 74;
                    break;
                }
                case 249: {
                    shift = 118;
                    break;
                }
                case 250: {
                    shift = 121;
                    break;
                }
                case 251: {
                    shift = 149;
                    break;
                }
                case 252: {
                    shift = 231;
                    break;
                }
                case 253: {
                    shift = 143;
                    break;
                }
                case 254: {
                    shift = 85;
                    break;
                }
                // Only a low byte of 255 reaches here, since the cases cover 0 to 254.
                default: {
                    shift = 193;
                }
            }
            // Both seed and key feed the masks, so the same encoded chars decode differently under
            // a different seed or key.
            int mixed = seed ^ key;
            // The low byte minus the shift, wrapped into 0 to 255; for example, a low byte of 52
            // with a shift of 60 gives -8, corrected to 248.
            int evenMask = (mixed & 0xFF) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            // The second byte is used the same way; for example, mixed 0x1234 gives 0x12, that is
            // 18, before the shift is taken off.
            int oddMask = ((mixed & 0xFFFF) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Walks every char once, left to right.
            int pos = 0;
            while (pos < cArray.length) {
                char c = cArray[pos];
                // Even and odd positions keep separate mask chains, so each chain depends only on
                // every other char.
                if (pos % 2 == 0) {
                    cArray[pos] = (char)(c ^ evenMask);
                    // Rotates right by 3 within eight bits, then XORs with the char just decoded;
                    // for example, a mask of 0x01 rotates to 0x20. Each mask depends on earlier
                    // output, so decoding must run strictly in order.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ cArray[pos]) & 0xFF;
                } else {
                    cArray[pos] = (char)(c ^ oddMask);
                    // The same update, applied to the odd chain.
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ cArray[pos]) & 0xFF;
                }
                ++pos;
            }
            // Stored interned, so later calls for this slot skip the decoding.
            decodedStrings[slot] = new String(cArray).intern();
        }
        // Either the text just stored or the one cached by an earlier call.
        return decodedStrings[slot];
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type parameter is erased at run time, so the original throwable leaves
        // unchanged. Callers write throw sneakyThrow(e), with T inferred as RuntimeException, so
        // the compiler treats the statement as ending the method without any checked exception.
        throw (T) thrown;
    }
}
