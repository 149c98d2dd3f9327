/*
 * Implements interface o by routing every operation through reflective calls instead of direct
 * member access. Each public method builds a 64-bit key, either passed in as a long or packed from
 * an int, char and short, and XORs it with constants to derive the keys for its arguments. It then
 * fetches an object or a Method through r.c or r.d using a constant id plus that key, invokes it,
 * and unwraps InvocationTargetException so the real cause propagates. Any Throwable leaves
 * unchecked through rethrow$. The error-message text comes from a string table decoded once in the
 * static initializer and decrypted lazily, slot by slot, into cache c.
 */
package com.intellij.ide.Z.Y;

import com.intellij.ide.Z.Z.Y7;
import com.intellij.ide.Z.Z.d;
import com.intellij.ide.Z.Z.k;
import com.intellij.ide.Z.a.ZF;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every public method wraps its whole body in catch (Throwable) and hands the throwable to
 * rethrow$, so checked exceptions from reflective targets reach callers without being declared.
 */
public final class f implements o {
   /**
    * Starts as an empty ArrayList of h and is package-visible; nothing in this class names the
    * field directly.
    */
   final Collection<h> n = new ArrayList<>();
   /**
    * Starts as an empty ArrayList of X, package-visible, and never named directly in this class.
    */
   final Collection<X> a = new ArrayList<>();
   /**
    * Final reference set once from the constructor's host argument; never replaced afterwards.
    */
   private final Y7 w;
   /**
    * The only non-final instance field; it starts null and no line in this class assigns it by
    * name.
    */
   private v Y;
   /**
    * Final reference set once from the constructor's context argument.
    */
   private final k Z;
   /**
    * Four decoded entries filled by the static initializer; a(int, int, int) reads one slot of it
    * as the encrypted input for each message.
    */
   private static final String[] b;
   /**
    * Cache with the same four slots as b, left all null by the static initializer and filled one
    * slot at a time on first use in a(int, int, int).
    */
   private static final String[] c;

   // Decodes the encoded string table into b and prepares the cache c
   static {
      // Holds at most four results, so count must never reach 4 before the data ends, or the store
      // throws ArrayIndexOutOfBoundsException.
      String[] decoded = new String[4];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // The first chunk length comes from this char literal; every later length is read from the
      // character that follows the previous chunk, via data.charAt(offset).
      char chunkLength = '*';
      int offset = -1;
      chunks:
      while (true) {
         // First block is processed with salt 119; the second block switches to salt 1 and pass 0.
         int salt = 119;
         offset++;
         // Each chunk is the chunkLength characters after the length character; offset is advanced
         // past that character first.
         String chunk = data.substring(offset, offset + chunkLength);
         int pass = -1;
         while (true) {
            int currentPass = pass;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            int limit = charCount;
            char[] target = chars;
            int saltValue = salt;
            int done;
            if (charCount <= 1) {
               done = 0;
            } else {
               done = 1;
            }
            // Loops until index reaches limit, XORing one character per turn; done flips to 1
            // after each character so the end-of-chunk test runs between steps.
            while (true) {
               if (done != 0) {
                  if (limit <= index) {
                     String value = new String(target).intern();
                     // pass -1 marks the first block and pass 0 the second: only when the second
                     // block is exhausted are the results published to b and c.
                     switch (currentPass) {
                        case 0:
                           decoded[count++] = value;
                           if ((offset += chunkLength) < dataLength) {
                              chunkLength = data.charAt(offset);
                              break;
                           }
                           // Publishing b and allocating c both happen before the initializer
                           // exits, so a(int, int, int) can rely on them being non-null.
                           b = decoded;
                           c = new String[4];
                           break chunks;
                        default:
                           decoded[count++] = value;
                           if ((offset += chunkLength) < dataLength) {
                              chunkLength = data.charAt(offset);
                              continue chunks;
                           }
                           // First block is exhausted, so the state is reset to the second block's
                           // data, its initial chunk length and offset -1 before falling through.
                           data = "";
                           dataLength = "".length();
                           chunkLength = '\u001b';
                           offset = -1;
                           break;
                     }
                     // The second block's first chunk is cut here with salt 1, and pass 0 makes
                     // its final chunk take the publishing branch.
                     salt = 1;
                     offset++;
                     chunk = data.substring(offset, offset + chunkLength);
                     pass = 0;
                     break;
                  }
                  done = 0;
                  continue;
               }
               int xorBase = saltValue;
               char[] source = target;
               int position = index;
               while (true) {
                  char current = source[position];
                  int mask;
                  // Mask cycles with period seven over the character position, so positions 0 and
                  // 7 share a mask.
                  switch (index % 7) {
                     case 0:
                        mask = 84;
                        break;
                     case 1:
                        mask = 102;
                        break;
                     case 2:
                        mask = 126;
                        break;
                     case 3:
                        mask = 94;
                        break;
                     case 4:
                        mask = 122;
                        break;
                     case 5:
                        mask = 101;
                        break;
                     default:
                        mask = 91;
                        break;
                  }
                  // Each character is XORed with salt ^ mask; for example with salt 119 and mask
                  // 84 the combined XOR value is 35.
                  target[position] = (char) (current ^ (xorBase ^ mask));
                  index++;
                  // A nonzero salt returns control to the end-of-chunk check after each character;
                  // both salts used here are nonzero.
                  if (saltValue != 0) {
                     done = 1;
                     break;
                  }
                  xorBase = saltValue;
                  source = target;
                  position = saltValue;
               }
            }
         }
      }
   }

   /**
    * Stores both references without null checks; the collections start empty and the v field
    * starts null.
    */
   public f(Y7 host, k context) {
      this.w = host;
      this.Z = context;
   }

   @Override
   @NotNull
   public CompletableFuture Z_3(int keyHigh, char keyMid, short keyLow) {
      try {
         // Packs keyHigh into bits 32 to 63, keyMid into bits 16 to 31 and keyLow into bits 0 to
         // 15; the shifts through bit 48 strip sign extension. For example keyHigh 1, keyMid 2,
         // keyLow 3 gives 0x0000000100020003.
         long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
         // The derived key is split back into high, mid and low parts by the reverse shifts so it
         // can be passed to a method taking the same three-part signature.
         long argKey = key ^ 0x16414cacd597L;
         int argHigh = (int) (argKey >>> 32);
         int argMid = (int) (argKey << 32 >>> 48);
         int argLow = (int) (argKey << 48 >>> 48);
         try {
            // Reads the target object from this through the accessor that r.c returns for the
            // constant id and the caller's key.
            Object target = com.jetbrains.codeWithMe.model.r.c(6179294274024730026L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.r.a(argHigh, (char) argMid, (short) argLow);
            Method method = com.jetbrains.codeWithMe.model.r.d(6182160105847496509L, key);
            CompletableFuture future;
            try {
               future = (CompletableFuture) method.invoke(target, args);
            } catch (InvocationTargetException e) {
               // Unwraps the reflective wrapper so callers see the exception the target actually
               // threw, not InvocationTargetException.
               throw e.getTargetException();
            }
            // A null result is reported only when keyMid is positive; with keyMid zero a null
            // future is returned as is. The report call passes kind 0 to a static method.
            if (keyMid > '\0' && future == null) {
               Object[] errorArgs = com.jetbrains.codeWithMe.model.r.a(0);
               Method reportNull = com.jetbrains.codeWithMe.model.r.d(6179077560039431329L, key);
               try {
                  reportNull.invoke(null, errorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return future;
         } catch (IllegalStateException e) {
            // a(IllegalStateException) returns its argument unchanged, so this rethrows the same
            // exception.
            throw a(e);
         }
      } catch (Throwable thrown) {
         // rethrow$ never returns; the throw keyword only tells the compiler this path ends.
         throw rethrow$(thrown);
      }
   }

   @Override
   public void Z(long key, com.jetbrains.Z.Y.f entry) {
      try {
         // Four argument keys are derived from one key by XOR with different constants, one per
         // reflective call that follows.
         long refreshKey = key ^ 0x7a49acab7d2fL;
         long valueKey = key ^ 0x2d4e82e3a4d2L;
         long requestKey = key ^ 0x23094905633L;
         long startKey = key ^ 0x562cd97c97e5L;
         // Read once before any call, so later changes to t.Y() during this method do not affect
         // which branch picks the value.
         boolean active = t.Y();
         Object[] refreshArgs = com.jetbrains.codeWithMe.model.r.a(refreshKey);
         Method refresh = com.jetbrains.codeWithMe.model.r.d(9095368803824441440L, key);
         try {
            // Runs first, before the value and request are built, on this object with the derived
            // refresh key.
            refresh.invoke(this, refreshArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object source = entry;
         String value;
         // A non-positive key takes entry itself as the value; otherwise a null entry yields null
         // only while active is false, and in every other case the getter is invoked on entry.
         if (key <= 0L) {
            value = (String) source;
         } else if (!active && source == null) {
            value = null;
         } else {
            Object[] valueArgs = com.jetbrains.codeWithMe.model.r.a(valueKey);
            Method valueGetter = com.jetbrains.codeWithMe.model.r.d(9094249958155334910L, key);
            try {
               value = (String) valueGetter.invoke(source, valueArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         // The two objects read here, together with the result of a no-argument static call, are
         // the inputs to the request built on host.
         Object host = com.jetbrains.codeWithMe.model.r.c(9095664891199833681L, key).get(this);
         Object context = com.jetbrains.codeWithMe.model.r.c(9095611815672631489L, key).get(this);
         Object[] instanceArgs = com.jetbrains.codeWithMe.model.r.d();
         Method instanceGetter = com.jetbrains.codeWithMe.model.r.d(9095480725352836859L, key);
         Object instance;
         try {
            instance = instanceGetter.invoke(null, instanceArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] requestArgs = com.jetbrains.codeWithMe.model.r.a(value, requestKey, context, instance);
         Method createRequest = com.jetbrains.codeWithMe.model.r.d(9094233518785226258L, key);
         com.intellij.ide.Z.Z.i request;
         try {
            // The request is created by invoking a method on the host object with value,
            // requestKey, context and instance in that order.
            request = (com.intellij.ide.Z.Z.i) createRequest.invoke(host, requestArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         T wrapper = new T(this, request);
         // Stores the new wrapper before the two calls below, because both of them read the
         // wrapper back through this same accessor.
         com.jetbrains.codeWithMe.model.r.c(9094454244047345588L, key).set(this, wrapper);
         Object firstOwner = com.jetbrains.codeWithMe.model.r.c(9094454244047345588L, key).get(this);
         // Each of the two calls reads a different member of the stored wrapper and passes it one
         // member of this; both use the same method id.
         Object firstTarget = com.jetbrains.codeWithMe.model.r.c(9094048767932532955L, key).get(firstOwner);
         Object[] firstArgs = com.jetbrains.codeWithMe.model.r.a(com.jetbrains.codeWithMe.model.r.c(9095168279729318095L,
               key).get(this));
         Method firstAdd = com.jetbrains.codeWithMe.model.r.d(9094379171073025154L, key);
         try {
            firstAdd.invoke(firstTarget, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object secondOwner = com.jetbrains.codeWithMe.model.r.c(9094454244047345588L, key).get(this);
         Object secondTarget = com.jetbrains.codeWithMe.model.r.c(9094153394987518760L, key).get(secondOwner);
         Object[] secondArgs = com.jetbrains.codeWithMe.model.r.a(com.jetbrains.codeWithMe.model.r.c(9095252981232507109L,
               key).get(this));
         Method secondAdd = com.jetbrains.codeWithMe.model.r.d(9094379171073025154L, key);
         try {
            secondAdd.invoke(secondTarget, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object started = com.jetbrains.codeWithMe.model.r.c(9094454244047345588L, key).get(this);
         Object[] startArgs = com.jetbrains.codeWithMe.model.r.a(startKey);
         Method start = com.jetbrains.codeWithMe.model.r.d(9094562780474314107L, key);
         try {
            // Runs last, after both registrations, so the wrapper is already fully wired when it
            // starts.
            start.invoke(started, startArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public void Z(boolean enabled, @Nullable int keyHigh, char keyMid, short keyLow, @Nullable String message) {
      try {
         long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
         // Runs on the calling thread before the background task is queued.
         Object[] refreshArgs = com.jetbrains.codeWithMe.model.r.a(key ^ 0x60d73d083962L);
         Method refresh = com.jetbrains.codeWithMe.model.r.d(4212034579764304941L, key);
         try {
            refresh.invoke(this, refreshArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The long-running part is moved off the calling thread onto the shared application
         // executor.
         ExecutorService executor = AppExecutorUtil.getAppExecutorService();
         Object[] taskArgs = com.jetbrains.codeWithMe.model.r.a((Runnable) () -> {
            try {
               // Lambdas cannot see the outer key, so the task uses its own fixed key for all
               // lookups and derivations inside it.
               long taskKey = 45680840329368L;
               long requestKey = taskKey ^ 0x1a2ffb7fe544L;
               int requestHigh = (int) (requestKey >>> 32);
               int requestMid = (int) (requestKey << 32 >>> 48);
               int requestLow = (int) (requestKey << 48 >>> 48);
               Object host = com.jetbrains.codeWithMe.model.r.c(-3905155895661104731L, taskKey).get(this);
               Object context = com.jetbrains.codeWithMe.model.r.c(-3905103969123375307L, taskKey).get(this);
               Object[] instanceArgs = com.jetbrains.codeWithMe.model.r.d();
               Method instanceGetter = com.jetbrains.codeWithMe.model.r.d(-3905199325046843121L, taskKey);
               Object instance;
               try {
                  instance = instanceGetter.invoke(null, instanceArgs);
               } catch (InvocationTargetException taskFailure) {
                  throw taskFailure.getTargetException();
               }
               // Unlike Z(long, entry) the request is built with a null value and the split
               // three-part key, plus the same context and instance inputs.
               Object[] requestArgs = com.jetbrains.codeWithMe.model.r.a(null, context, requestHigh, (char) requestMid, (short) requestLow, instance);
               Method createRequest = com.jetbrains.codeWithMe.model.r.d(-3904996596765615745L, taskKey);
               com.intellij.ide.Z.Z.i request;
               try {
                  request = (com.intellij.ide.Z.Z.i) createRequest.invoke(host, requestArgs);
               } catch (InvocationTargetException taskFailure) {
                  throw taskFailure.getTargetException();
               }
               // Passes a wait bound of 1000 milliseconds to the result call, so the background
               // thread waits at most that long for this step.
               Object[] waitArgs = com.jetbrains.codeWithMe.model.r.a(1000L, TimeUnit.MILLISECONDS);
               Method resultGetter = com.jetbrains.codeWithMe.model.r.d(-3905272258131816677L, taskKey);
               Object outcome;
               try {
                  outcome = resultGetter.invoke(request, waitArgs);
               } catch (InvocationTargetException taskFailure) {
                  throw taskFailure.getTargetException();
               }
               d result = (d) outcome;
               // UI work is posted to the Swing event thread; the background thread returns right
               // after queuing it.
               SwingUtilities.invokeLater(() -> {
                  try {
                     long uiKey = 14728753739731L;
                     long createKey = uiKey ^ 0x418fd435bd99L;
                     long showKey = uiKey ^ 0x20a25c719f5aL;
                     long finishKey = uiKey ^ 0x4714908c985fL;
                     // Captures the request's result together with enabled and message from the
                     // outer call; the fixed uiKey supplies its own derived keys.
                     z created = new z(this, createKey, result, enabled, message);
                     Object firstTarget = com.jetbrains.codeWithMe.model.r.c(8542197793786134628L, uiKey).get(created);
                     Object[] firstArgs = com.jetbrains.codeWithMe.model.r.a(com.jetbrains.codeWithMe.model.r.c(8541061103393153136L,
                           uiKey).get(this));
                     Method firstAdd = com.jetbrains.codeWithMe.model.r.d(8541867390572031037L, uiKey);
                     try {
                        // Two members of the new object each receive one member of this, through
                        // the same method id, before show is called.
                        firstAdd.invoke(firstTarget, firstArgs);
                     } catch (InvocationTargetException uiFailure) {
                        throw uiFailure.getTargetException();
                     }
                     Object secondTarget = com.jetbrains.codeWithMe.model.r.c(8542091383428203415L, uiKey).get(created);
                     Object[] secondArgs = com.jetbrains.codeWithMe.model.r.a(com.jetbrains.codeWithMe.model.r.c(8540974349969002586L,
                           uiKey).get(this));
                     Method secondAdd = com.jetbrains.codeWithMe.model.r.d(8541867390572031037L, uiKey);
                     try {
                        secondAdd.invoke(secondTarget, secondArgs);
                     } catch (InvocationTargetException uiFailure) {
                        throw uiFailure.getTargetException();
                     }
                     Object[] showArgs = com.jetbrains.codeWithMe.model.r.a(showKey);
                     Method show = com.jetbrains.codeWithMe.model.r.d(8541082836377424593L, uiKey);
                     try {
                        // show and then finish run on the event thread in that order, before the
                        // object is stored.
                        show.invoke(created, showArgs);
                     } catch (InvocationTargetException uiFailure) {
                        throw uiFailure.getTargetException();
                     }
                     Object[] finishArgs = com.jetbrains.codeWithMe.model.r.a(finishKey);
                     Method finish = com.jetbrains.codeWithMe.model.r.d(8541156955428243231L, uiKey);
                     try {
                        finish.invoke(created, finishArgs);
                     } catch (InvocationTargetException uiFailure) {
                        throw uiFailure.getTargetException();
                     }
                     // The new object is stored in this only after it has been shown and finished.
                     com.jetbrains.codeWithMe.model.r.c(8541793015863271179L, uiKey).set(this, created);
                  } catch (Throwable uiError) {
                     throw rethrow$(uiError);
                  }
               });
            } catch (Throwable taskError) {
               throw rethrow$(taskError);
            }
         });
         Method submit = com.jetbrains.codeWithMe.model.r.d(4212066170799394465L, key);
         try {
            // Submits the task through a reflective call on the executor; the method returns as
            // soon as the task is queued.
            submit.invoke(executor, taskArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private void Y(long key) {
      try {
         long checkKey = key ^ 0x259950400813L;
         long updateKey = key ^ 0x137df38433cfL;
         int updateHigh = (int) (updateKey >>> 32);
         int updateMid = (int) (updateKey << 32 >>> 48);
         int updateLow = (int) (updateKey << 48 >>> 48);
         // enabled is 1 or 0 from t.Z_3() and is reused below both as a flag and, for a
         // non-positive key, as the first update argument.
         int enabled = t.Z_3() ? 1 : 0;
         v current;
         try {
            current = (v) com.jetbrains.codeWithMe.model.r.c(223640368717441691L, key).get(this);
            if (enabled != 0) {
               // While enabled, a null current object ends the method with no update.
               if (current == null) {
                  return;
               }
               Object firstOwner = com.jetbrains.codeWithMe.model.r.c(223640368717441691L, key).get(this);
               Object firstTarget = com.jetbrains.codeWithMe.model.r.c(224044622368339444L, key).get(firstOwner);
               Object[] firstArgs = com.jetbrains.codeWithMe.model.r.a(com.jetbrains.codeWithMe.model.r.c(222924973633820128L,
                     key).get(this));
               Method firstRemove = com.jetbrains.codeWithMe.model.r.d(223288490752920238L, key);
               try {
                  // Two members of the current object each receive one member of this via the same
                  // method id, before current is read again.
                  firstRemove.invoke(firstTarget, firstArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object secondOwner = com.jetbrains.codeWithMe.model.r.c(223640368717441691L, key).get(this);
               Object secondTarget = com.jetbrains.codeWithMe.model.r.c(223937661500372487L, key).get(secondOwner);
               Object[] secondArgs = com.jetbrains.codeWithMe.model.r.a(com.jetbrains.codeWithMe.model.r.c(222838212660717002L,
                     key).get(this));
               Method secondRemove = com.jetbrains.codeWithMe.model.r.d(223288490752920238L, key);
               try {
                  secondRemove.invoke(secondTarget, secondArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // Re-read after the two calls in case they replaced the stored object.
               current = (v) com.jetbrains.codeWithMe.model.r.c(223640368717441691L, key).get(this);
            }
         } catch (IllegalStateException e) {
            throw a(e);
         }
         int firstArg = enabled;
         try {
            // For a positive key the first update argument is updateHigh; otherwise it stays as
            // enabled, so the update gets 0 or 1 in that position.
            if (key > 0L) {
               if (enabled != 0) {
                  Object[] checkArgs = com.jetbrains.codeWithMe.model.r.a(checkKey);
                  Method check = com.jetbrains.codeWithMe.model.r.d(223369328336925379L, key);
                  boolean handled;
                  try {
                     handled = (Boolean) check.invoke(current, checkArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  // A true result from the check ends the method and skips the update entirely.
                  if (handled) {
                     return;
                  }
                  current = (v) com.jetbrains.codeWithMe.model.r.c(223640368717441691L, key).get(this);
               }
               firstArg = updateHigh;
            }
         } catch (IllegalStateException e) {
            throw a(e);
         }
         // The update takes the same three-part form the other methods split keys into, with mid
         // and low always taken from updateKey.
         Object[] updateArgs = com.jetbrains.codeWithMe.model.r.a(firstArg, (char) updateMid, (short) updateLow);
         Method update = com.jetbrains.codeWithMe.model.r.d(223436183784267157L, key);
         try {
            update.invoke(current, updateArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public void Z_4(long key) {
      try {
         // The derived key is split into three parts for the first call on the target read from
         // this.
         long argKey = key ^ 0x564deaa11569L;
         int argHigh = (int) (argKey >>> 32);
         int argMid = (int) (argKey << 32 >>> 48);
         int argLow = (int) (argKey << 48 >>> 48);
         Object target = com.jetbrains.codeWithMe.model.r.c(5773739057905690699L, key).get(this);
         Object[] args = com.jetbrains.codeWithMe.model.r.a(argHigh, (char) argMid, (short) argLow);
         Method method = com.jetbrains.codeWithMe.model.r.d(5777564240171176184L, key);
         try {
            method.invoke(target, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         ((Collection) com.jetbrains.codeWithMe.model.r.c(5774385817130338005L, key).get(this))
               .forEach((Consumer<X>) listener -> {
            try {
               long listenerKey = 24876854721223L;
               Object[] stateArgs = com.jetbrains.codeWithMe.model.r.a(listenerKey ^ 0x36e3f788f486L);
               Method stateGetter = com.jetbrains.codeWithMe.model.r.d(-4927832368292440724L, listenerKey);
               Object state;
               try {
                  // State is fetched anew for every listener by invoking a method on this, so
                  // listeners may receive different state objects if it changes between calls.
                  state = stateGetter.invoke(this, stateArgs);
               } catch (InvocationTargetException listenerFailure) {
                  throw listenerFailure.getTargetException();
               }
               Object[] notifyArgs = com.jetbrains.codeWithMe.model.r.a(state);
               Method notify = com.jetbrains.codeWithMe.model.r.d(-4927861716920674188L, listenerKey);
               try {
                  // An exception from one listener propagates and stops the forEach, so later
                  // listeners are not notified.
                  notify.invoke(listener, notifyArgs);
                  return;
               } catch (InvocationTargetException listenerFailure) {
                  throw listenerFailure.getTargetException();
               }
            } catch (Throwable listenerError) {
               throw rethrow$(listenerError);
            }
         });
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public t Z(long key) {
      try {
         long argKey = key ^ 0x5a44c9773857L;
         int argHigh = (int) (argKey >>> 32);
         int argMid = (int) (argKey << 32 >>> 48);
         int argLow = (int) (argKey << 48 >>> 48);
         try {
            Object[] args = com.jetbrains.codeWithMe.model.r.a(argHigh, (char) argMid, (short) argLow);
            Method method = com.jetbrains.codeWithMe.model.r.d(5698920230906477322L, key);
            Object state;
            try {
               // Obtains a state object from this using the split derived key, then reads a String
               // from it with a no-argument call.
               state = method.invoke(this, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] valueArgs = com.jetbrains.codeWithMe.model.r.d();
            Method valueGetter = com.jetbrains.codeWithMe.model.r.d(5698880650043865699L, key);
            String value;
            try {
               value = (String) valueGetter.invoke(state, valueArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // A null string selects one static value and a non-null string selects another; both
            // are read with a null receiver.
            if (value == null) {
               return (t) com.jetbrains.codeWithMe.model.r.c(5698972367529661604L, key).get(null);
            }
         } catch (IllegalStateException e) {
            throw a(e);
         }
         return (t) com.jetbrains.codeWithMe.model.r.c(5699637585920684986L, key).get(null);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   @NotNull
   public ZF Z(int keyHigh, char keyMid, short keyLow) {
      try {
         long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
         // Only one derived key is needed here; it is passed whole as a long rather than split.
         long argKey = key ^ 0x78c43a55a246L;
         try {
            Object target = com.jetbrains.codeWithMe.model.r.c(8592950466465451819L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.r.a(argKey);
            Method method = com.jetbrains.codeWithMe.model.r.d(8593050273310426162L, key);
            ZF settings;
            try {
               settings = (ZF) method.invoke(target, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // A null result is reported with kind 1 only when keyLow is non-negative; otherwise
            // null is returned as is.
            if (keyLow >= 0 && settings == null) {
               Object[] errorArgs = com.jetbrains.codeWithMe.model.r.a(1);
               Method reportNull = com.jetbrains.codeWithMe.model.r.d(8593281237602729504L, key);
               try {
                  reportNull.invoke(null, errorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return settings;
         } catch (IllegalStateException e) {
            throw a(e);
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public void Z(long key, h handler) {
      try {
         // Passes the handler to a method on an object read from this; the long key is used as is,
         // with no XOR.
         Object target = com.jetbrains.codeWithMe.model.r.c(267554087410361707L, key).get(this);
         Object[] args = com.jetbrains.codeWithMe.model.r.a(handler);
         Method method = com.jetbrains.codeWithMe.model.r.d(267508744306135687L, key);
         try {
            method.invoke(target, args);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public void Y(int keyHigh, char keyMid, h handler, short keyLow) {
      try {
         // Same packing as the other three-part methods: keyHigh above bit 32, keyMid in bits 16
         // to 31, keyLow in bits 0 to 15.
         long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
         Object target = com.jetbrains.codeWithMe.model.r.c(-3508877970296821360L, key).get(this);
         Object[] args = com.jetbrains.codeWithMe.model.r.a(handler);
         Method method = com.jetbrains.codeWithMe.model.r.d(-3511395582080562726L, key);
         try {
            method.invoke(target, args);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public void w(int keyHigh, char keyMid, short keyLow, X listener) {
      // The packed key locates both the target object and the method that receives the listener.
      try {
         long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
         Object target = com.jetbrains.codeWithMe.model.r.c(-9104117633884530864L, key).get(this);
         Object[] args = com.jetbrains.codeWithMe.model.r.a(listener);
         Method method = com.jetbrains.codeWithMe.model.r.d(-9104285266052968298L, key);
         try {
            method.invoke(target, args);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public void Y(X listener, long key) {
      try {
         // The long key is used directly for both lookups, with no derived keys.
         Object target = com.jetbrains.codeWithMe.model.r.c(-4163304796708138801L, key).get(this);
         Object[] args = com.jetbrains.codeWithMe.model.r.a(listener);
         Method method = com.jetbrains.codeWithMe.model.r.d(-4165731660304072529L, key);
         try {
            method.invoke(target, args);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Throws the error reported for a null result
   private static void Z(int kind) {
      // Fixed key whose low 32 bits feed every decryption call in this method.
      long key = 3225484893843L;
      boolean enabled = t.Z_3();
      String format;
      Object[] formatArgs;
      try {
         format = a(35519970 + 18506, -35519970 - 11936, (int) key);
         formatArgs = new Object[2];
         formatArgs[0] = a(35519970 + 18507, -35519970 - 13756, (int) key);
         // The second format argument is filled only when t.Z_3() is true; otherwise it stays null
         // and String.format renders it as the text null.
         if (enabled) {
            // kind 1 and every other kind select different decrypted strings; callers pass 0 for a
            // null future and 1 for a null settings object.
            switch (kind) {
               case 1:
                  formatArgs[1] = a(35519970 + 18509, -35519970 - 1391, (int) key);
                  break;
               default:
                  formatArgs[1] = a(35519970 + 18508, -35519970 - 29684, (int) key);
                  break;
            }
         }
      } catch (IllegalStateException e) {
         throw a(e);
      }
      String message = String.format(format, formatArgs);
      // Always throws; the method has no normal return path.
      throw new IllegalStateException(message);
   }

   /**
    * Identity function: callers write throw a(e) and the original exception object is thrown.
    */
   private static IllegalStateException a(IllegalStateException e) {
      return e;
   }

   // Returns the decoded string for the given keys, caching it in c
   private static String a(int first, int second, int third) {
      // The slot index is the low 16 bits of first ^ third ^ 0xffffd8bf. It must land in 0 to 3,
      // because b and c hold four entries, or indexing throws ArrayIndexOutOfBoundsException.
      int slot = (first ^ third ^ 0xffffd8bf) & 0xffff;
      if (f.c[slot] == null) {
         char[] chars = b[slot].toCharArray();
         // The low byte of the first encrypted character selects a value from a fixed 256-entry
         // table that both per-position keys subtract.
         int shift = switch (chars[0] & 0xff) {
            case 0 -> 168;
            case 1 -> 162;
            case 2 -> 172;
            case 3 -> 220;
            case 4 -> 115;
            case 5 -> 240;
            case 6 -> 249;
            case 7 -> 181;
            case 8 -> 179;
            case 9 -> 57;
            case 10 -> 125;
            case 11 -> 151;
            case 12 -> 74;
            case 13 -> 44;
            case 14 -> 241;
            case 15 -> 193;
            case 16 -> 19;
            case 17 -> 129;
            case 18 -> 114;
            case 19 -> 18;
            case 20 -> 231;
            case 21 -> 72;
            case 22 -> 128;
            case 23 -> 198;
            case 24 -> 147;
            case 25 -> 43;
            case 26 -> 242;
            case 27 -> 16;
            case 28 -> 53;
            case 29 -> 126;
            case 30 -> 83;
            case 31 -> 165;
            case 32 -> 132;
            case 33 -> 166;
            case 34 -> 150;
            case 35 -> 95;
            case 36 -> 250;
            case 37 -> 85;
            case 38 -> 49;
            case 39 -> 20;
            case 40 -> 40;
            case 41 -> 237;
            case 42 -> 111;
            case 43 -> 69;
            case 44 -> 61;
            case 45 -> 154;
            case 46 -> 238;
            case 47 -> 228;
            case 48 -> 84;
            case 49 -> 134;
            case 50 -> 171;
            case 51 -> 217;
            case 52 -> 230;
            case 53 -> 68;
            case 54 -> 1;
            case 55 -> 38;
            case 56 -> 117;
            case 57 -> 58;
            case 58 -> 176;
            case 59 -> 36;
            case 60 -> 45;
            case 61 -> 207;
            case 62 -> 140;
            case 63 -> 103;
            case 64 -> 191;
            case 65 -> 96;
            case 66 -> 167;
            case 67 -> 206;
            case 68 -> 131;
            case 69 -> 173;
            case 70 -> 28;
            case 71 -> 62;
            case 72 -> 178;
            case 73 -> 160;
            case 74 -> 155;
            case 75 -> 5;
            case 76 -> 79;
            case 77 -> 102;
            case 78 -> 197;
            case 79 -> 194;
            case 80 -> 37;
            case 81 -> 55;
            case 82 -> 208;
            case 83 -> 64;
            case 84 -> 122;
            case 85 -> 21;
            case 86 -> 186;
            case 87 -> 190;
            case 88 -> 106;
            case 89 -> 35;
            case 90 -> 113;
            case 91 -> 161;
            case 92 -> 78;
            case 93 -> 56;
            case 94 -> 218;
            case 95 -> 4;
            case 96 -> 39;
            case 97 -> 0;
            case 98 -> 127;
            case 99 -> 54;
            case 100 -> 73;
            case 101 -> 202;
            case 102 -> 123;
            case 103 -> 6;
            case 104 -> 48;
            case 105 -> 14;
            case 106 -> 99;
            case 107 -> 23;
            case 108 -> 158;
            case 109 -> 89;
            case 110 -> 223;
            case 111 -> 177;
            case 112 -> 180;
            case 113 -> 146;
            case 114 -> 34;
            case 115 -> 174;
            case 116 -> 130;
            case 117 -> 192;
            case 118 -> 82;
            case 119 -> 243;
            case 120 -> 47;
            case 121 -> 215;
            case 122 -> 200;
            case 123 -> 65;
            case 124 -> 22;
            case 125 -> 9;
            case 126 -> 255;
            case 127 -> 108;
            case 128 -> 227;
            case 129 -> 251;
            case 130 -> 232;
            case 131 -> 175;
            case 132 -> 118;
            case 133 -> 41;
            case 134 -> 71;
            case 135 -> 212;
            case 136 -> 107;
            case 137 -> 92;
            case 138 -> 112;
            case 139 -> 211;
            case 140 -> 97;
            case 141 -> 135;
            case 142 -> 13;
            case 143 -> 70;
            case 144 -> 163;
            case 145 -> 196;
            case 146 -> 93;
            case 147 -> 86;
            case 148 -> 248;
            case 149 -> 239;
            case 150 -> 2;
            case 151 -> 254;
            case 152 -> 138;
            case 153 -> 139;
            case 154 -> 63;
            case 155 -> 141;
            case 156 -> 234;
            case 157 -> 244;
            case 158 -> 201;
            case 159 -> 185;
            case 160 -> 233;
            case 161 -> 77;
            case 162 -> 222;
            case 163 -> 116;
            case 164 -> 170;
            case 165 -> 67;
            case 166 -> 75;
            case 167 -> 90;
            case 168 -> 120;
            case 169 -> 235;
            case 170 -> 159;
            case 171 -> 31;
            case 172 -> 12;
            case 173 -> 213;
            case 174 -> 133;
            case 175 -> 152;
            case 176 -> 66;
            case 177 -> 221;
            case 178 -> 187;
            case 179 -> 121;
            case 180 -> 124;
            case 181 -> 195;
            case 182 -> 246;
            case 183 -> 7;
            case 184 -> 109;
            case 185 -> 98;
            case 186 -> 104;
            case 187 -> 226;
            case 188 -> 184;
            case 189 -> 189;
            case 190 -> 205;
            case 191 -> 153;
            case 192 -> 119;
            case 193 -> 245;
            case 194 -> 148;
            case 195 -> 100;
            case 196 -> 8;
            case 197 -> 30;
            case 198 -> 52;
            case 199 -> 182;
            case 200 -> 32;
            case 201 -> 80;
            case 202 -> 76;
            case 203 -> 247;
            case 204 -> 204;
            case 205 -> 87;
            case 206 -> 24;
            case 207 -> 42;
            case 208 -> 203;
            case 209 -> 33;
            case 210 -> 26;
            case 211 -> 144;
            case 212 -> 209;
            case 213 -> 59;
            case 214 -> 164;
            case 215 -> 51;
            case 216 -> 229;
            case 217 -> 142;
            case 218 -> 110;
            case 219 -> 17;
            case 220 -> 91;
            case 221 -> 210;
            case 222 -> 236;
            case 223 -> 15;
            case 224 -> 253;
            case 225 -> 11;
            case 226 -> 25;
            case 227 -> 46;
            case 228 -> 188;
            case 229 -> 10;
            case 230 -> 214;
            case 231 -> 169;
            case 232 -> 3;
            case 233 -> 81;
            case 234 -> 149;
            case 235 -> 94;
            case 236 -> 143;
            case 237 -> 136;
            case 238 -> 88;
            case 239 -> 219;
            case 240 -> 216;
            case 241 -> 252;
            case 242 -> 105;
            case 243 -> 29;
            case 244 -> 199;
            case 245 -> 101;
            case 246 -> 137;
            case 247 -> 27;
            case 248 -> 145;
            case 249 -> 157;
            case 250 -> 156;
            case 251 -> 50;
            case 252 -> 225;
            case 253 -> 224;
            case 254 -> 60;
            default -> 183;
         };
         int combined = second ^ third;
         // Even positions use the low byte of second ^ third and odd positions the next byte, each
         // reduced by shift and wrapped into 0 to 255. For example combined 0x1234 with shift 0x20
         // gives evenKey 0x14 and oddKey -14 + 256 = 242.
         int evenKey = (combined & 0xff) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((combined & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Every character, including the first one used to pick shift, is XORed with the key for
         // its parity.
         for (int index = 0; index < chars.length; index++) {
            char current = chars[index];
            if (index % 2 == 0) {
               chars[index] = (char) (current ^ evenKey);
               // After each step the key is rotated right by three bits within a byte and XORed
               // with the character just decrypted, so each output depends on the earlier ones.
               // For example 0x14 rotates to 0x82 before the XOR.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
            } else {
               chars[index] = (char) (current ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
            }
         }

         // Caching the interned result means later calls for the same slot skip decryption and
         // return the same instance.
         f.c[slot] = new String(chars).intern();
      }

      return f.c[slot];
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked Throwable escape a method that declares none, since
      // T is inferred as RuntimeException at each call site; the RuntimeException return type only
      // serves throw rethrow$(...) at the call sites.
      throw (T) thrown;
   }
}
