/*
 * Forwards banner-model operations through reflection: most methods call r.c, r.a and r.d with
 * fixed constants and the caller's long key, and use the results as the receiver, the argument
 * array and the Method to invoke. InvocationTargetException is unwrapped so the underlying cause
 * surfaces, and every Throwable is rethrown unchanged through sneakyThrow without being declared.
 * A static mode value shared by all instances is set to 49 during class initialisation and read
 * through checkMode, whose result gates branches in several methods. Error-message text comes from
 * two parallel static string arrays: one filled at class load, the other a lazy cache of values
 * decoded from it.
 */
package com.intellij.ide.reflect;

import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.survey.BannerModel;
import com.intellij.ide.survey.ConnectionContext;
import com.intellij.ide.survey.LicenseModel;
import com.intellij.ide.survey.LicenseOwner;
import com.intellij.ide.survey.model.banner.NotificationModel;
import com.intellij.ide.survey.OptionsHost;
import com.intellij.ide.survey.PanelModel;
import com.intellij.ide.survey.PromptEntry;
import com.intellij.ide.survey.model.banner.PropertyKey;
import com.intellij.ide.survey.SharePanelListener;
import com.intellij.ide.survey.SharingModel;
import com.intellij.ide.survey.Subscription;
import com.intellij.ide.survey.SurveyPrompt;
import com.intellij.ide.survey.model.banner.WizardFlow;
import com.intellij.ide.survey.WizardStep;
import com.intellij.ide.statistics.events.EventSink;
import com.intellij.ide.statistics.events.EventSource;
import com.jetbrains.codeWithMe.model.r;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base that holds a model of type M and implements BannerModel by routing each call to a
 * reflectively resolved method.
 */
public abstract class ReflectiveDispatcher<M extends BannerModel> implements BannerModel {
  /**
   * Model passed to the constructor; final, so it stays fixed for the life of the instance.
   */
  protected final M delegate;
  /**
   * Shared by every instance and every thread; class initialisation sets it to 49, and checkMode
   * maps it to the flag that the dispatch methods test.
   */
  private static int mode;
  /**
   * Indexed by the slot computed in decodeString; each entry's first character selects the base
   * used to decode that entry.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings; a null entry means the slot has not been decoded yet,
   * so each slot is decoded at most once after it is first filled.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table; the second table is decoded with a different key.
  static {
    // Holds four entries, which both passes below fill in turn through the shared count.
    String[] decoded = new String[4];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // Length of the first chunk; each later chunk length is read from the character that follows
    // the previous chunk.
    char chunkLength = '*';
    int offset = -1;
    // Runs before the tables are built, so mode is already 49 (and checkMode returns 0) by the
    // time any other static method can run.
    setMode(49);
    int key = 91;
    boolean secondTable = false;
    while (true) {
      // The increment skips the length character read at the end of the previous chunk; starting
      // at -1 makes the first chunk begin at index 0.
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      char[] chars = chunk.toCharArray();
      int pos = 0;
      // XORs every character with key ^ salt, where salt cycles through seven constants by
      // position; for example, position 9 uses the case-2 salt, because 9 % 7 = 2.
      do {
        int salt;
        switch (pos % 7) {
          case 0:
            salt = 99;
            break;
          case 1:
            salt = 85;
            break;
          case 2:
            salt = 13;
            break;
          case 3:
            salt = 69;
            break;
          case 4:
            salt = 100;
            break;
          case 5:
            salt = 45;
            break;
          default:
            salt = 32;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ salt));
        pos++;
      } while (pos < chars.length);
      // Interning makes equal decoded texts share a single String instance.
      decoded[count++] = new String(chars).intern();
      // Advances past the chunk just decoded; if input remains, the character at the new offset
      // becomes the next chunk length and the loop continues.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Stops only after the second source has been consumed; otherwise the state is reset so the
      // same loop decodes the second source into the same array.
      if (secondTable) {
        break;
      }
      packed = "";
      packedLength = ""
        .length();
      chunkLength = '\t';
      offset = -1;
      key = 102;
      secondTable = true;
    }
    // Published only after both passes finish, so readers of encodedStrings never see a partly
    // built table.
    encodedStrings = decoded;
    // Starts every cache slot as null; decodeString fills each slot on first request.
    decodedStrings = new String[4];
  }

  /**
   * Stores the model without a null check; subclasses reach it through the protected field.
   */
  protected ReflectiveDispatcher(M delegate) {this.delegate = delegate;}

  /**
   * Passes this to the get call on r.c's result and casts the value to BannerModel; any failure,
   * including a failed cast, is rethrown as is.
   */
  public BannerModel readField(long key) {
    try {
      return (BannerModel) r.c(-786619879611782690L, key).get(this);
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Reads the event that EventQueue reports as currently being dispatched; with the default mode,
   * the result is null unless that event is an ActionEvent.
   */
  @Nullable
  protected ActionEvent currentActionEvent(long key) {
    // With mode at its initial 49, checkMode yields 0, so the instanceof guard below is active.
    int flag = ReflectiveDispatcher.checkMode();
    AWTEvent e = EventQueue.getCurrentEvent();
    // A null current event also fails instanceof, so a call made outside event dispatch returns
    // null in this branch.
    if (flag == 0) {
      if (!(e instanceof ActionEvent)) {
        return null;
      }
    }

    // When flag is nonzero the guard above is skipped, and this cast alone decides the outcome for
    // a non-ActionEvent.
    return (ActionEvent)e;
  }

  /**
   * Fetches a receiver from this, invokes the resolved method on it and returns its BannerStatus;
   * for a non-negative key, a null result first triggers a static report call with r.a(0) as
   * arguments.
   */
  @Override
  @NotNull
  public BannerStatus invokeAndGet(long key) {
    try {
      // XOR with 0 leaves the key unchanged, so argKey equals key.
      long argKey = key ^ 0L;
      Object target = r.c(4825326444765912636L, key).get(this);
      Object[] args = r.a(argKey);
      Method method = r.d(5013158266377073982L, key);
      BannerStatus result;
      try {
        result = (BannerStatus) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A negative key skips this check entirely, so the null result is returned without the
      // report call.
      if (key >= 0L && result == null) {
        Object[] reportArgs = r.a(0);
        Method report = r.d(4797327454743014075L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // If the report call returns normally, the null result is still returned here despite
      // @NotNull.
      return result;
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Invokes a method on this to get a BannerStatus, then maps its ordinal through a static int
   * array to pick one of two static EventSink values.
   */
  @NotNull
  protected EventSink resolveStaticTarget(long key) {
    try {
      // argKey differs from key only in the bits set in this mask.
      long argKey = key ^ 0x69671f18f5a9L;
      // Indexed by BannerStatus ordinal below, so it needs at least as many entries as the
      // ordinals that can occur.
      int[] ordinals = (int[]) r.c(-5243718435824740831L, key).get(null);
      Object[] args = r.a(argKey);
      Method method = r.d(-5244071543982273906L, key);
      BannerStatus status;
      try {
        // A null status makes the ordinal() call below throw NullPointerException, which is
        // rethrown like any other failure.
        status = (BannerStatus) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventSink target;
      // Array value 1 selects the first static sink and 2 the second; for example, a status whose
      // slot holds 2 returns the second value.
      switch (ordinals[status.ordinal()]) {
        case 1:
          target = (EventSink) r.c(-5740020386349487486L, key).get(null);
          break;
        case 2:
          target = (EventSink) r.c(-5593647240803229708L, key).get(null);
          break;
        default:
          // Any other mapped value, including 0 for an ordinal with no entry, ends the call with
          // this error instead of returning.
          throw new IncompatibleClassChangeError();
      }

      // Uses key > 0, unlike invokeAndGet's key >= 0, so a zero key returns a null target without
      // the report call.
      if (key > 0L && target == null) {
        Object[] reportArgs = r.a(1);
        Method report = r.d(-5243616582525559022L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return target;
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Reads a value from this, pairs it with a key derived by XOR, and passes both to a static
   * method whose result may be null.
   */
  @Nullable
  public EventSource invokeStatic(long key) {
    try {
      // The value read from this becomes the second element of the argument list, after the
      // derived key.
      Object[] args = r.a(key ^ 0x675453bb43cbL, r.c(4610053298384364337L, key).get(this));
      Method method = r.d(4609060676545170209L, key);
      try {
        return (EventSource) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  // Maps each model kind to its view; some kinds are converted first and then mapped.
  @Nullable
  protected static EventSource resolveTarget(long key, @Nullable BannerModel model) {
    // Each guarded block first returns a static EventSource if the previous instanceof test
    // matched, then tests the next model type; a block skipped because of its key or flag test
    // leaves matched unchanged, so the following block acts on the earlier result.
    try {
      // argKey goes to the conversion calls and viewKey, equal to key, to the view calls; both are
      // computed up front for the three conversion branches.
      long argKey = key ^ 0x39f8d5422e8cL;
      long viewKey = key ^ 0L;
      int flag = ReflectiveDispatcher.checkMode();
      // A null model fails every instanceof test, so null can only come back through the key <= 0
      // branch or the final null return.
      boolean matched = model instanceof SurveyPrompt;
      // With the default mode, flag is 0 and the flag part of every guard passes; only the sign of
      // key then decides which blocks run.
      if (flag == 0) {
        if (matched) {
          return (EventSource) r.c(8955477661971656921L, key).get(null);
        }
        matched = model instanceof LicenseModel;
      }
      if (key >= 0L && flag == 0) {
        if (matched) {
          return (EventSource) r.c(8778129076683842700L, key).get(null);
        }
        matched = model instanceof PromptEntry;
      }
      if (key > 0L && flag == 0) {
        if (matched) {
          return (EventSource) r.c(8778265456750907243L, key).get(null);
        }
        matched = model instanceof SharePanelListener;
      }
      if (key > 0L && flag == 0) {
        if (matched) {
          // PromptEntry and SharePanelListener models both resolve to the static value read with
          // this constant.
          return (EventSource) r.c(8778265456750907243L, key).get(null);
        }
        matched = model instanceof SharingModel;
      }
      if (key >= 0L && flag == 0) {
        if (matched) {
          return (EventSource) r.c(8955513760255883269L, key).get(null);
        }
        matched = model instanceof OptionsHost;
      }
      if (key > 0L && flag == 0) {
        if (matched) {
          return (EventSource) r.c(8778297825788094431L, key).get(null);
        }
        matched = model instanceof NotificationModel;
      }
      if (key >= 0L && flag == 0) {
        if (matched) {
          return (EventSource) r.c(8955667037613046738L, key).get(null);
        }
        matched = model instanceof ConnectionContext;
      }
      if (key >= 0L && flag == 0) {
        if (matched) {
          // ConnectionContext and PanelModel models share this static value in the same way.
          return (EventSource) r.c(8880993085867768218L, key).get(null);
        }
        matched = model instanceof PanelModel;
      }
      if (key > 0L && flag == 0) {
        if (matched) {
          return (EventSource) r.c(8880993085867768218L, key).get(null);
        }
        matched = model instanceof WizardStep;
      }
      if (key >= 0L && flag == 0) {
        if (matched) {
          // WizardStep is not mapped directly: the model is converted by invoking a method on it
          // with a static value and argKey, then the converted BannerModel is passed with viewKey
          // to a static method that builds the EventSource.
          Object[] args = r.a(r.c(8802004455979824515L, key).get(null), argKey);
          Method method = r.d(8845539050793265858L, key);
          Object converted;
          try {
            converted = method.invoke(model, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A converted value that is not a BannerModel fails this cast with ClassCastException,
          // which is rethrown unchanged.
          Object[] viewArgs = r.a(viewKey, (BannerModel) converted);
          Method viewMethod = r.d(8952534936712710378L, key);
          try {
            return (EventSource) viewMethod.invoke(null, viewArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matched = model instanceof LicenseOwner;
      }
      if (flag == 0) {
        if (matched) {
          // LicenseOwner uses the same two methods as the WizardStep branch; only the static value
          // passed into the conversion differs.
          Object[] args = r.a(r.c(8905799906082354980L, key).get(null), argKey);
          Method method = r.d(8845539050793265858L, key);
          Object converted;
          try {
            converted = method.invoke(model, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] viewArgs = r.a(viewKey, (BannerModel) converted);
          Method viewMethod = r.d(8952534936712710378L, key);
          try {
            return (EventSource) viewMethod.invoke(null, viewArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For a key of zero or below, an unmatched model is returned as the result itself; for
        // example, with key -1 a null model returns null here.
        if (key <= 0L) {
          Object self = model;
          return (EventSource) self;
        }
        // Reached only when flag is 0 and key is positive; the WizardFlow test is the last type
        // check.
        matched = model instanceof WizardFlow;
      }
      // With a nonzero flag, every earlier block is skipped, so this test uses the SurveyPrompt
      // result from the start of the method.
      if (!matched) {
        return null;
      }
      // WizardFlow goes through the same convert-then-view sequence, with its own static value for
      // the conversion.
      Object[] args = r.a(r.c(8805339929880373447L, key).get(null), argKey);
      Method method = r.d(8845539050793265858L, key);
      Object converted;
      try {
        converted = method.invoke(model, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] viewArgs = r.a(viewKey, (BannerModel) converted);
      Method viewMethod = r.d(8952534936712710378L, key);
      try {
        return (EventSource) viewMethod.invoke(null, viewArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Forwards a property write: key, receiver and value are passed in that order to the method
   * resolved for the field read from this.
   */
  @Override
  public void dispatchSet(long key, PropertyKey receiver, Object value) {
    try {
      long argKey = key ^ 0L;
      Object target = r.c(-7207161810456688848L, key).get(this);
      // The key leads the argument list here; each dispatch method uses its own order, which must
      // match the target's parameter order.
      Object[] args = r.a(argKey, receiver, value);
      Method method = r.d(-7131465332890296487L, key);
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Forwards a property read and returns the target's result as is, including null.
   */
  @Override
  public Object dispatchGet(PropertyKey receiver, long key) {
    try {
      long argKey = key ^ 0L;
      Object target = r.c(5962042016663080566L, key).get(this);
      // Unlike dispatchSet, the key follows the receiver in the argument list.
      Object[] args = r.a(receiver, argKey);
      Method method = r.d(6074673231533622350L, key);
      try {
        return (Object) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Passes both property keys, the function and the key to the resolved method and returns the
   * Subscription it creates.
   */
  @Override
  public Subscription dispatchCreateWithFunction(PropertyKey pillId, PropertyKey pillSelectionField, Function detail, long key) {
    try {
      long argKey = key ^ 0L;
      Object target = r.c(7546971783194489975L, key).get(this);
      Object[] args = r.a(pillId, pillSelectionField, detail, argKey);
      Method method = r.d(7555704794817197732L, key);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * The key is the second argument here, matching its position in this method's own parameter
   * list.
   */
  @Override
  public Subscription dispatchCreateWithBiFunctionPair(PropertyKey pill, long key, PropertyKey onClose, PropertyKey itemsProvider, BiFunction passBannerIfSubscribed) {
    try {
      long argKey = key ^ 0L;
      Object target = r.c(-8721999528715494850L, key).get(this);
      Object[] args = r.a(pill, argKey, onClose, itemsProvider, passBannerIfSubscribed);
      Method method = r.d(-8749770518910338939L, key);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Forwards the close key, the key and the consumer, in that order, and returns the resulting
   * Subscription.
   */
  @Override
  public Subscription dispatchCreateWithConsumer(PropertyKey onClose, long key, Consumer clearFromOptionsOnUnsubscribe) {
    try {
      long argKey = key ^ 0L;
      Object target = r.c(-4455632475229806879L, key).get(this);
      Object[] args = r.a(onClose, argKey, clearFromOptionsOnUnsubscribe);
      Method method = r.d(-4262915980947866345L, key);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Has no long parameter; the key is rebuilt from the int, char and short arguments and then
   * split back into them for the call.
   */
  @Override
  public Subscription dispatchCreateWithPrimitives(PropertyKey state1, PropertyKey state2, int delayMs, char priority, Consumer onStopped, short delayCheckPeriod) {
    try {
      // The key is packed into the int, char and short arguments.
      long key = (long)delayMs << 32 | (long)priority << 48 >>> 32 | (long)delayCheckPeriod << 48 >>> 48;
      // Worked example: delayMs 1, priority 2 and delayCheckPeriod 3 pack to 0x0000000100020003,
      // since the high 32 bits hold delayMs, bits 16 to 31 hold priority and bits 0 to 15 hold the
      // period.
      long argKey = key ^ 0L;
      // The unsigned shift recovers delayMs exactly, including negative values, because the int
      // cast keeps all 32 bits.
      int packedInt = (int)(argKey >>> 32);
      // Shifting left 32 then unsigned right 48 isolates bits 16 to 31, giving back priority (2 in
      // the example).
      int packedChar = (int)(argKey << 32 >>> 48);
      // Keeps the low 16 bits; the short cast below restores a negative period, for example 0xFFFF
      // becomes -1.
      int packedShort = (int)(argKey << 48 >>> 48);
      Object target = r.c(3498016592682118208L, key).get(this);
      // The unpacked values are the caller's original primitives, since argKey equals key.
      Object[] args = r.a(state1, state2, packedInt, (char)packedChar, onStopped, (short)packedShort);
      Method method = r.d(3928680191080910331L, key);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw ReflectiveDispatcher.sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message from a decoded format string and two decoded arguments and always ends by
   * throwing IllegalStateException.
   */
  private static void failWithMessage(int literalId) {
    long seed = 10666167037556L;
    int flag = ReflectiveDispatcher.checkMode();
    // Each decodeString call gets a slot-selection value, a seed and a salt; the long seed is cast
    // to int, keeping only its low 32 bits.
    String format = decodeString(1763284710 - (char) -11887, 1763284710 - (char) -12630, (int) seed);
    Object[] args = new Object[2];
    args[0] = decodeString(1763284710 - (char) -11886, 1763284710 - (char) -26547, (int) seed);
    // The second argument is filled only when flag is 0; otherwise it stays null and String.format
    // renders it as null.
    if (flag == 0) {
      // literalId 1 selects one decoded text; every other value, including 0 and negatives,
      // selects the default text.
      switch (literalId) {
        case 1:
          args[1] = decodeString(1763284710 - (char) -11888, 1763284710 - (char) -13993, (int) seed);
          break;
        default:
          args[1] = decodeString(1763284710 - (char) -11889, 1763284710 - (char) -16261, (int) seed);
          break;
      }
    }

    // String.format throws if the format text has a bad specifier, in which case that exception
    // escapes instead of the IllegalStateException.
    String message = String.format(format, args);
    throw new IllegalStateException(message);
  }

  /**
   * Overwrites the shared mode for all instances; setting it to 0 turns checkMode's result from 0
   * into 42.
   */
  public static void setMode(int mode) {
    ReflectiveDispatcher.mode = mode;
  }

  public static int getMode() {
    return mode;
  }

  /**
   * Returns 42 only when mode is 0 and 0 for every other mode; callers treat 0 as the normal path,
   * so the initial mode of 49 gives 0.
   */
  public static int checkMode() {
    int current = getMode();
    if (current == 0) {
      return 42;
    }
    return 0;
  }

  /**
   * Returns the cached text for a slot, decoding and interning it from encodedStrings on first
   * use.
   */
  private static String decodeString(int index, int seed, int salt) {
    // Masking to 16 bits keeps the slot non-negative, but any slot above 3 is outside both
    // four-entry arrays and throws ArrayIndexOutOfBoundsException.
    int slot = (index ^ salt ^ 0x2b21) & 0xffff;
    // Unsynchronised check: two threads may decode the same slot at once, but both store equal
    // interned text.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded character selects one of 256 distinct bases, each 0 to
      // 255, from this table.
      switch (chars[0] & 255) {
        case 0:
          shift = 4;
          break;
        case 1:
          shift = 205;
          break;
        case 2:
          shift = 81;
          break;
        case 3:
          shift = 86;
          break;
        case 4:
          shift = 27;
          break;
        case 5:
          shift = 40;
          break;
        case 6:
          shift = 163;
          break;
        case 7:
          shift = 93;
          break;
        case 8:
          shift = 48;
          break;
        case 9:
          shift = 166;
          break;
        case 10:
          shift = 103;
          break;
        case 11:
          shift = 75;
          break;
        case 12:
          shift = 128;
          break;
        case 13:
          shift = 252;
          break;
        case 14:
          shift = 145;
          break;
        case 15:
          shift = 12;
          break;
        case 16:
          shift = 249;
          break;
        case 17:
          shift = 7;
          break;
        case 18:
          shift = 217;
          break;
        case 19:
          shift = 233;
          break;
        case 20:
          shift = 33;
          break;
        case 21:
          shift = 59;
          break;
        case 22:
          shift = 204;
          break;
        case 23:
          shift = 2;
          break;
        case 24:
          shift = 25;
          break;
        case 25:
          shift = 169;
          break;
        case 26:
          shift = 175;
          break;
        case 27:
          shift = 189;
          break;
        case 28:
          shift = 198;
          break;
        case 29:
          shift = 174;
          break;
        case 30:
          shift = 239;
          break;
        case 31:
          shift = 158;
          break;
        case 32:
          shift = 236;
          break;
        case 33:
          shift = 178;
          break;
        case 34:
          shift = 206;
          break;
        case 35:
          shift = 226;
          break;
        case 36:
          shift = 150;
          break;
        case 37:
          shift = 154;
          break;
        case 38:
          shift = 109;
          break;
        case 39:
          shift = 212;
          break;
        case 40:
          shift = 246;
          break;
        case 41:
          shift = 105;
          break;
        case 42:
          shift = 65;
          break;
        case 43:
          shift = 127;
          break;
        case 44:
          shift = 120;
          break;
        case 45:
          shift = 219;
          break;
        case 46:
          shift = 144;
          break;
        case 47:
          shift = 42;
          break;
        case 48:
          shift = 185;
          break;
        case 49:
          shift = 149;
          break;
        case 50:
          shift = 254;
          break;
        case 51:
          shift = 171;
          break;
        case 52:
          shift = 108;
          break;
        case 53:
          shift = 24;
          break;
        case 54:
          shift = 211;
          break;
        case 55:
          shift = 251;
          break;
        case 56:
          shift = 147;
          break;
        case 57:
          shift = 173;
          break;
        case 58:
          shift = 106;
          break;
        case 59:
          shift = 45;
          break;
        case 60:
          shift = 132;
          break;
        case 61:
          shift = 216;
          break;
        case 62:
          shift = 196;
          break;
        case 63:
          shift = 79;
          break;
        case 64:
          shift = 152;
          break;
        case 65:
          shift = 90;
          break;
        case 66:
          shift = 186;
          break;
        case 67:
          shift = 78;
          break;
        case 68:
          shift = 242;
          break;
        case 69:
          shift = 165;
          break;
        case 70:
          shift = 139;
          break;
        case 71:
          shift = 28;
          break;
        case 72:
          shift = 167;
          break;
        case 73:
          shift = 20;
          break;
        case 74:
          shift = 137;
          break;
        case 75:
          shift = 229;
          break;
        case 76:
          shift = 37;
          break;
        case 77:
          shift = 140;
          break;
        case 78:
          shift = 122;
          break;
        case 79:
          shift = 133;
          break;
        case 80:
          shift = 104;
          break;
        case 81:
          shift = 231;
          break;
        case 82:
          shift = 247;
          break;
        case 83:
          shift = 80;
          break;
        case 84:
          shift = 35;
          break;
        case 85:
          shift = 210;
          break;
        case 86:
          shift = 60;
          break;
        case 87:
          shift = 1;
          break;
        case 88:
          shift = 58;
          break;
        case 89:
          shift = 22;
          break;
        case 90:
          shift = 92;
          break;
        case 91:
          shift = 77;
          break;
        case 92:
          shift = 31;
          break;
        case 93:
          shift = 214;
          break;
        case 94:
          shift = 85;
          break;
        case 95:
          shift = 177;
          break;
        case 96:
          shift = 63;
          break;
        case 97:
          shift = 225;
          break;
        case 98:
          shift = 110;
          break;
        case 99:
          shift = 203;
          break;
        case 100:
          shift = 74;
          break;
        case 101:
          shift = 82;
          break;
        case 102:
          shift = 194;
          break;
        case 103:
          shift = 190;
          break;
        case 104:
          shift = 100;
          break;
        case 105:
          shift = 151;
          break;
        case 106:
          shift = 41;
          break;
        case 107:
          shift = 248;
          break;
        case 108:
          shift = 13;
          break;
        case 109:
          shift = 21;
          break;
        case 110:
          shift = 202;
          break;
        case 111:
          shift = 10;
          break;
        case 112:
          shift = 11;
          break;
        case 113:
          shift = 213;
          break;
        case 114:
          shift = 221;
          break;
        case 115:
          shift = 222;
          break;
        case 116:
          shift = 6;
          break;
        case 117:
          shift = 195;
          break;
        case 118:
          shift = 201;
          break;
        case 119:
          shift = 136;
          break;
        case 120:
          shift = 88;
          break;
        case 121:
          shift = 39;
          break;
        case 122:
          shift = 64;
          break;
        case 123:
          shift = 101;
          break;
        case 124:
          shift = 57;
          break;
        case 125:
          shift = 161;
          break;
        case 126:
          shift = 69;
          break;
        case 127:
          shift = 135;
          break;
        case 128:
          shift = 115;
          break;
        case 129:
          shift = 148;
          break;
        case 130:
          shift = 32;
          break;
        case 131:
          shift = 227;
          break;
        case 132:
          shift = 9;
          break;
        case 133:
          shift = 250;
          break;
        case 134:
          shift = 180;
          break;
        case 135:
          shift = 51;
          break;
        case 136:
          shift = 38;
          break;
        case 137:
          shift = 162;
          break;
        case 138:
          shift = 50;
          break;
        case 139:
          shift = 14;
          break;
        case 140:
          shift = 240;
          break;
        case 141:
          shift = 96;
          break;
        case 142:
          shift = 228;
          break;
        case 143:
          shift = 118;
          break;
        case 144:
          shift = 192;
          break;
        case 145:
          shift = 124;
          break;
        case 146:
          shift = 143;
          break;
        case 147:
          shift = 114;
          break;
        case 148:
          shift = 218;
          break;
        case 149:
          shift = 44;
          break;
        case 150:
          shift = 18;
          break;
        case 151:
          shift = 87;
          break;
        case 152:
          shift = 89;
          break;
        case 153:
          shift = 197;
          break;
        case 154:
          shift = 116;
          break;
        case 155:
          shift = 184;
          break;
        case 156:
          shift = 187;
          break;
        case 157:
          shift = 99;
          break;
        case 158:
          shift = 170;
          break;
        case 159:
          shift = 61;
          break;
        case 160:
          shift = 160;
          break;
        case 161:
          shift = 30;
          break;
        case 162:
          shift = 253;
          break;
        case 163:
          shift = 199;
          break;
        case 164:
          shift = 36;
          break;
        case 165:
          shift = 84;
          break;
        case 166:
          shift = 56;
          break;
        case 167:
          shift = 234;
          break;
        case 168:
          shift = 5;
          break;
        case 169:
          shift = 52;
          break;
        case 170:
          shift = 245;
          break;
        case 171:
          shift = 141;
          break;
        case 172:
          shift = 117;
          break;
        case 173:
          shift = 193;
          break;
        case 174:
          shift = 119;
          break;
        case 175:
          shift = 164;
          break;
        case 176:
          shift = 76;
          break;
        case 177:
          shift = 125;
          break;
        case 178:
          shift = 111;
          break;
        case 179:
          shift = 241;
          break;
        case 180:
          shift = 181;
          break;
        case 181:
          shift = 23;
          break;
        case 182:
          shift = 255;
          break;
        case 183:
          shift = 230;
          break;
        case 184:
          shift = 191;
          break;
        case 185:
          shift = 232;
          break;
        case 186:
          shift = 15;
          break;
        case 187:
          shift = 34;
          break;
        case 188:
          shift = 73;
          break;
        case 189:
          shift = 26;
          break;
        case 190:
          shift = 19;
          break;
        case 191:
          shift = 47;
          break;
        case 192:
          shift = 138;
          break;
        case 193:
          shift = 168;
          break;
        case 194:
          shift = 113;
          break;
        case 195:
          shift = 130;
          break;
        case 196:
          shift = 223;
          break;
        case 197:
          shift = 126;
          break;
        case 198:
          shift = 215;
          break;
        case 199:
          shift = 72;
          break;
        case 200:
          shift = 155;
          break;
        case 201:
          shift = 146;
          break;
        case 202:
          shift = 16;
          break;
        case 203:
          shift = 159;
          break;
        case 204:
          shift = 179;
          break;
        case 205:
          shift = 97;
          break;
        case 206:
          shift = 62;
          break;
        case 207:
          shift = 17;
          break;
        case 208:
          shift = 238;
          break;
        case 209:
          shift = 91;
          break;
        case 210:
          shift = 131;
          break;
        case 211:
          shift = 0;
          break;
        case 212:
          shift = 224;
          break;
        case 213:
          shift = 207;
          break;
        case 214:
          shift = 102;
          break;
        case 215:
          shift = 83;
          break;
        case 216:
          shift = 54;
          break;
        case 217:
          shift = 71;
          break;
        case 218:
          shift = 98;
          break;
        case 219:
          shift = 70;
          break;
        case 220:
          shift = 46;
          break;
        case 221:
          shift = 208;
          break;
        case 222:
          shift = 66;
          break;
        case 223:
          shift = 157;
          break;
        case 224:
          shift = 200;
          break;
        case 225:
          shift = 49;
          break;
        case 226:
          shift = 156;
          break;
        case 227:
          shift = 67;
          break;
        case 228:
          shift = 68;
          break;
        case 229:
          shift = 29;
          break;
        case 230:
          shift = 3;
          break;
        case 231:
          shift = 237;
          break;
        case 232:
          shift = 209;
          break;
        case 233:
          shift = 188;
          break;
        case 234:
          shift = 243;
          break;
        case 235:
          shift = 244;
          break;
        case 236:
          shift = 107;
          break;
        case 237:
          shift = 183;
          break;
        case 238:
          shift = 123;
          break;
        case 239:
          shift = 8;
          break;
        case 240:
          shift = 121;
          break;
        case 241:
          shift = 176;
          break;
        case 242:
          shift = 129;
          break;
        case 243:
          shift = 142;
          break;
        case 244:
          shift = 172;
          break;
        case 245:
          shift = 134;
          break;
        case 246:
          shift = 235;
          break;
        case 247:
          shift = 182;
          break;
        case 248:
          shift = 94;
          break;
        case 249:
          shift = 153;
          break;
        case 250:
          shift = 53;
          break;
        case 251:
          shift = 55;
          break;
        case 252:
          shift = 43;
          break;
        case 253:
          shift = 220;
          break;
        case 254:
          shift = 112;
          break;
        default:
          shift = 95;
          break;
      }

      // The base is subtracted from both running keys so that each encoded entry starts decoding
      // from its own offset.
      int base = shift;
      int mixed;
      // The even-position key starts as the low byte of seed ^ salt minus the base, wrapped to
      // 0..255; for example, a low byte of 10 with base 30 gives -20, corrected below to 236.
      int evenKey = ((mixed = seed ^ salt) & 255) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }

      // The odd-position key uses the second byte of seed ^ salt the same way, so even and odd
      // characters follow separate key streams.
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // After each character is decoded, its stream's key is rotated right by 3 within 8 bits and
      // XORed with the decoded character, so each output depends on every earlier character in
      // that stream.
      for (int pos = 0; pos < chars.length; ++pos) {
        if (pos % 2 == 0) {
          chars[pos] ^= evenKey;
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 255;
        } else {
          chars[pos] ^= oddKey;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 255;
        }
      }

      // Storing the interned result fills the cache, so later calls for this slot skip decoding.
      decodedStrings[slot] = (new String(chars)).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The unchecked cast to E lets any Throwable, checked ones included, leave the caller without a
   * throws clause; the RuntimeException return type lets callers write throw so the compiler
   * treats the catch path as ending.
   */
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    // Erasure makes the cast a no-op at run time, so the original exception object is thrown with
    // its type and stack trace intact.
    throw (E) thrown;
  }
}
