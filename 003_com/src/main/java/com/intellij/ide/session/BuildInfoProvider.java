package com.intellij.ide.session;

import com.intellij.ide.bootstrap.Matcher;
import com.intellij.ide.bootstrap.RemoteHandler;
import com.intellij.license.model.RemoteSessionHolder;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import org.jetbrains.annotations.NotNull;

/**
 * Supplies build dates, license descriptors and an access predicate for remote sessions. It also
 * keeps a private table of encoded strings that it uses for messages. The static initializer fills
 * encodedStrings once, and decodeString turns an entry into plain text on first use and stores it
 * in stringCache, so both arrays are shared by every caller. The date methods and the predicate
 * reach their targets through ReflectionAccessor, which looks methods up by a numeric id plus a
 * key, and they unwrap InvocationTargetException so the callee's own exception surfaces. Failures
 * in those three paths leave through sneakyThrow, which lets the interface methods throw checked
 * exceptions without declaring them.
 */
public abstract class BuildInfoProvider implements RemoteHandler {
  /**
   * Seven entries produced by the static initializer and read only by decodeString, which selects
   * one by index.
   */
  private static final String[] encodedStrings;
  /**
   * Seven lazily filled slots parallel to encodedStrings; a null slot means that entry has not
   * been decoded yet.
   */
  private static final String[] stringCache;

  // Builds the encoded string table from two packed blobs of length-prefixed parts.
  static {
    // The size must match stringCache, and the two blobs together must yield exactly seven parts,
    // or the store below runs past the end of the array.
    final String[] array = new String[7];
    int strIndex = 0;
    String str = "";
    int len = str.length();
    // Gives the length of the first part. Every later part is preceded in the blob by a single
    // char that holds its length.
    char partLength = '\u001f';
    // Starts at -1 because the loop increments off before slicing, so the first part begins at
    // index 0 and later increments step over each length char.
    int off = -1;
    int key = 23;
    int phase = -1;
    while (true) {
      off++;
      final char[] data = str.substring(off, off + partLength).toCharArray();
      int dataIndex = 0;
      do {
        int res;
        // The XOR value depends on the char's position modulo 7, combined with the blob's key, so
        // the same seven-step pattern restarts in every part.
        switch (dataIndex % 7) {
          case 0:
            res = 0x7f;
            break;
          case 1:
            res = 0x51;
            break;
          case 2:
            res = 0x7b;
            break;
          case 3:
            res = 0x8;
            break;
          case 4:
            res = 0x2;
            break;
          case 5:
            res = 0x20;
            break;
          default:
            res = 0x7b;
            break;
        }
        data[dataIndex] = (char) (data[dataIndex] ^ (key ^ res));
        dataIndex++;
      } while (dataIndex < data.length);
      // Interning makes equal decoded parts share one String instance.
      array[strIndex++] = new String(data).intern();
      // After the part, off points at the next length char, and the loop's off++ then skips it.
      // Once off reaches len, the current blob is finished.
      if ((off += partLength) < len) {
        partLength = str.charAt(off);
        continue;
      }
      // A phase of -1 means the first blob has just finished, so the loop switches to the second
      // blob with its own first length and key. A phase of 0 means the second blob is done.
      // strIndex keeps counting across both blobs, so the second blob's parts follow the first
      // blob's in the array.
      if (phase == 0) {
        break;
      }
      str = "";
      len = str.length();
      partLength = '\u0017';
      off = -1;
      key = 125;
      phase = 0;
    }
    encodedStrings = array;
    stringCache = new String[7];
  }

  /**
   * Spaces results 100 apart from a base of 2000000: i = 3 gives 2000300 and i = -20000 gives 0.
   * Plain int arithmetic is used, so any i above 21454836 wraps to a negative value.
   */
  public static int portFor(int i) {
    return 2000000 + i * 100;
  }

  @Override
  public AssetToken createDescriptor(long key, String id, long time, String name, String product, int count, String version, String edition, String signature) {
    // Mixes the key with a fixed constant and splits the 64-bit result into three fields. Bits
    // 32..63 become the int, bits 16..31 become the char and bits 0..15 become the short. For
    // example, mixed = 0x000000010002_0003 yields 1, 2 and 3.
    long mixed = key ^ 0x45f7f90ee6a5L;
    return new AssetToken((int) (mixed >>> 32), id, time, name, (char) (int) (mixed << 32 >>> 48), product, (short) (int) (mixed << 48 >>> 48), count, version, edition, signature);
  }

  /**
   * Hands subclasses the application info through ApplicationInfoImpl's shadow instance accessor.
   */
  protected static ApplicationInfoEx getApplicationInfo() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  @Override
  @NotNull
  public Date getMajorReleaseDate(long key) {
    // The inner try routes IllegalStateException through propagate, which returns it unchanged.
    // The outer try passes every throwable, including that one, to sneakyThrow, so the caller sees
    // the original exception object.
    try {
      try {
        Object[] infoArgs = ReflectionAccessor.noArgs();
        // A static no-argument method is resolved from the id together with the caller's key. Its
        // result must be an ApplicationInfoEx, or the cast throws ClassCastException, which the
        // outer catch rethrows.
        Method infoMethod = ReflectionAccessor.method(4974258742948325577L, key);
        ApplicationInfoEx applicationInfo;
        try {
          applicationInfo = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
        } catch (InvocationTargetException e) {
          // Unwrapping means the caller receives the invoked method's own exception rather than
          // the reflection wrapper. Every invoke in this class follows the same pattern.
          throw e.getTargetException();
        }
        Calendar majorReleaseBuildDate = applicationInfo.getMajorReleaseBuildDate();
        Object[] timeArgs = ReflectionAccessor.noArgs();
        Method timeMethod = ReflectionAccessor.method(5008616269617634761L, key);
        Date date;
        try {
          // The Date comes from a no-argument method invoked on the Calendar returned by
          // getMajorReleaseBuildDate.
          date = (Date) timeMethod.invoke(majorReleaseBuildDate, timeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The extra static call, made with the single argument 0, happens only when the key is
        // non-negative and the date is null. With a negative key, a null date is returned without
        // it. If the call throws, that exception replaces the return.
        if (key >= 0L && date == null) {
          Object[] reportArgs = ReflectionAccessor.args(0);
          Method reportMethod = ReflectionAccessor.method(4974347244325485799L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return date;
      } catch (IllegalStateException e) {
        // Because propagate returns its argument, this rethrows the same IllegalStateException,
        // and the outer catch then passes it on unchanged.
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Date getBuildDate(long key) {
    try {
      Object[] infoArgs = ReflectionAccessor.noArgs();
      // This uses the same lookup pattern as getMajorReleaseDate but a different id. The result is
      // again cast to ApplicationInfoEx.
      Method infoMethod = ReflectionAccessor.method(-1805364601417413837L, key);
      ApplicationInfoEx applicationInfo;
      try {
        applicationInfo = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The build time Calendar is converted to an Instant, and a static method looked up by id
      // then turns that Instant into the returned Date.
      Object[] dateArgs = ReflectionAccessor.args(applicationInfo.getBuildTime().toInstant());
      Method dateMethod = ReflectionAccessor.method(-1805214489006915089L, key);
      try {
        return (Date) dateMethod.invoke(null, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Matcher createPredicate() {
    // Every call of the returned Matcher recomputes all derived keys from the fixed seed. Each key
    // is the seed XOR a constant. The ones passed as three parts are split the same way as in
    // createDescriptor: the high int, then a char from bits 16..31, then a short from bits 0..15.
    return source -> {
      try {
        long seed = 90630762229488L;
        long bundleKey = seed ^ 0x56fd9051a449L;
        long builderKey = seed ^ 0x57bf6c562be9L;
        long ownerKey = seed ^ 0xdff6194d2b4L;
        long nameKey = seed ^ 0xd3d9a3d71fdL;
        long acceptKey = seed ^ 0x755130aa66bL;
        int acceptId = (int) (acceptKey >>> 32);
        int acceptMid = (int) (acceptKey << 32 >>> 48);
        int acceptLow = (int) (acceptKey << 48 >>> 48);
        long filterKey = seed ^ 0x531d103a8d6dL;
        long restrictionKey = seed ^ 0x481cde5b1f5L;
        long enabledKey = seed ^ 0x5984bbf9ec75L;
        int enabledId = (int) (enabledKey >>> 32);
        int enabledMid = (int) (enabledKey << 32 >>> 48);
        int enabledLow = (int) (enabledKey << 48 >>> 48);
        long tokenKey = seed ^ 0x6230c32887fdL;
        int tokenId = (int) (tokenKey >>> 32);
        int tokenMid = (int) (tokenKey << 32 >>> 48);
        int tokenLow = (int) (tokenKey << 48 >>> 48);
        long labelKey = seed ^ 0x295971ce475L;
        long expectedKey = seed ^ 0x2c4c45b878c9L;
        long dateKey = seed ^ 0x2b5280968f58L;
        int dateId = (int) (dateKey >>> 32);
        int dateMid = (int) (dateKey << 32 >>> 48);
        int dateLow = (int) (dateKey << 48 >>> 48);
        long expiredKey = seed ^ 0x649c5b7898a8L;
        int expiredId = (int) (expiredKey >>> 32);
        int expiredMid = (int) (expiredKey << 32 >>> 48);
        int expiredLow = (int) (expiredKey << 48 >>> 48);
        int mode = RuntimeFlags.state();
        // In a non-zero mode only the session type is reported.
        if (mode != 0) {
          return source instanceof RemoteSessionHolder;
        }
        // Null is rejected only here, after the mode check. In a non-zero mode, a null source has
        // already produced false because instanceof is false for null.
        if (source == null) {
          return false;
        }
        // In mode 0 a RemoteSessionHolder never passes. A static method builds message text from
        // bundleKey, a decoded table entry and an empty argument array, and the predicate throws
        // that text as a SilentException. The first decodeString argument evaluates to -1637719650
        // + 47450, because (char) -18086 is 47450 and subtracting its negation adds it.
        if (source instanceof RemoteSessionHolder) {
          Object[] messageArgs = ReflectionAccessor.args(bundleKey,
              decodeString(-1637719650 - -(char) -18086, -1637719650 - -(char) -7221, (int) seed),
              new Object[0]);
          Method messageMethod = ReflectionAccessor.method(8039977651063210173L, seed);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw new SilentException(message);
        }
        // For an ActionNode, the predicate obtains a MessageBuilder from the node. It then gets an
        // owner object from this provider, takes the owner's name, and asks the builder to accept
        // a RemoteName built from that name.
        if (source instanceof ActionNode) {
          ActionNode node = (ActionNode) source;
          Object[] builderArgs = ReflectionAccessor.args(builderKey);
          Method builderMethod = ReflectionAccessor.method(8041637820793179127L, seed);
          MessageBuilder builder;
          try {
            builder = (MessageBuilder) builderMethod.invoke(node, builderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] ownerArgs = ReflectionAccessor.args(ownerKey);
          Method ownerMethod = ReflectionAccessor.method(8012745298994906689L, seed);
          Object owner;
          try {
            owner = ownerMethod.invoke(this, ownerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nameArgs = ReflectionAccessor.args(nameKey);
          Method nameMethod = ReflectionAccessor.method(8034152704225115247L, seed);
          String ownerName;
          try {
            ownerName = (String) nameMethod.invoke(owner, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ReflectionAccessor.args(new RemoteName(ownerName), acceptId, (char) acceptMid,
              (short) acceptLow);
          Method acceptMethod = ReflectionAccessor.method(8041867210207174282L, seed);
          Object accepted;
          try {
            accepted = acceptMethod.invoke(builder, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Boolean.TRUE.equals treats false, null and any non-Boolean result alike as a refusal,
          // so each of them throws InvalidException.
          if (!Boolean.TRUE.equals(accepted)) {
            Object[] messageArgs = ReflectionAccessor.args(bundleKey,
                decodeString(-1637719650 - -(char) -18085, -1637719650 - -(char) -20157, (int) seed),
                new Object[0]);
            Method messageMethod = ReflectionAccessor.method(8039977651063210173L, seed);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new InvalidException(message);
          }
          // A static field is read with a null receiver and passed, together with null and an
          // empty Class array, to a static method. That method's result is cast to Function, so
          // any other type fails with ClassCastException.
          Object[] functionArgs = ReflectionAccessor.args(null, new Class[]{},
              ReflectionAccessor.field(7903925120168849917L, seed).get(null));
          Method functionMethod = ReflectionAccessor.method(7792821439294545797L, seed);
          Object functionValue;
          try {
            functionValue = functionMethod.invoke(null, functionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Function function = (Function) functionValue;
          // The same builder method id used for the accept check is applied again, this time with
          // a RemoteToken. Its result is fed to the function, and the function's output is wrapped
          // in a new MessageBuilder keyed with filterKey.
          Object[] tokenArgs = ReflectionAccessor.args(new RemoteToken(), acceptId, (char) acceptMid, (short) acceptLow);
          Method tokenMethod = ReflectionAccessor.method(8041867210207174282L, seed);
          Object tokens;
          try {
            tokens = tokenMethod.invoke(builder, tokenArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionAccessor.args(tokens);
          Method applyMethod = ReflectionAccessor.method(8000419348770387941L, seed);
          Object applied;
          try {
            applied = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          MessageBuilder filtered = new MessageBuilder(applied, filterKey);
          Object[] contextArgs = ReflectionAccessor.args(new CallContext(), acceptId, (char) acceptMid, (short) acceptLow);
          Method contextMethod = ReflectionAccessor.method(8041867210207174282L, seed);
          Object inContext;
          try {
            inContext = contextMethod.invoke(filtered, contextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // This check runs in the opposite sense to the accept check. A TRUE answer for
          // CallContext on the filtered builder is the rejecting case.
          if (Boolean.TRUE.equals(inContext)) {
            Object[] messageArgs = ReflectionAccessor.args(bundleKey,
                decodeString(-1637719650 - -(char) -18084, -1637719650 - -(char) -14040, (int) seed),
                new Object[0]);
            Method messageMethod = ReflectionAccessor.method(8039977651063210173L, seed);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new InvalidException(message);
          }
          // The node's restriction flag is consulted here only when the builder answers TRUE for
          // DefaultValue. A restricted node then throws DeniedException before the general
          // restriction check further down runs on the same source.
          Object[] defaultArgs = ReflectionAccessor.args(new DefaultValue(), acceptId, (char) acceptMid, (short) acceptLow);
          Method defaultMethod = ReflectionAccessor.method(8041867210207174282L, seed);
          Object hasDefault;
          try {
            hasDefault = defaultMethod.invoke(builder, defaultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (Boolean.TRUE.equals(hasDefault)) {
            Object[] nodeRestrictedArgs = ReflectionAccessor.args(restrictionKey);
            Method nodeRestrictedMethod = ReflectionAccessor.method(8031959145515556403L, seed);
            boolean nodeRestricted;
            try {
              nodeRestricted = (Boolean) nodeRestrictedMethod.invoke(source, nodeRestrictedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (nodeRestricted) {
              throw new DeniedException();
            }
          }
        }
        // This branch is a separate if rather than an else, so a source that is both an ActionNode
        // and an AssetToken goes through both blocks.
        if (source instanceof AssetToken) {
          AssetToken token = (AssetToken) source;
          Object[] enabledArgs = ReflectionAccessor.args(enabledId, (char) enabledMid, (short) enabledLow);
          Method enabledMethod = ReflectionAccessor.method(8010434893635842944L, seed);
          boolean enabled;
          try {
            enabled = (Boolean) enabledMethod.invoke(token, enabledArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Tokens that are not enabled skip the label comparison entirely and go straight to the
          // restriction check.
          if (enabled) {
            Object[] tokenNameArgs = ReflectionAccessor.args(tokenId, (char) tokenMid, (short) tokenLow);
            Method tokenNameMethod = ReflectionAccessor.method(7836734559839663573L, seed);
            String tokenName;
            try {
              tokenName = (String) tokenNameMethod.invoke(token, tokenNameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Label label = new Label(tokenName);
            Object[] labelArgs = ReflectionAccessor.args(labelKey);
            Method labelMethod = ReflectionAccessor.method(7863452628641542885L, seed);
            String labelValue;
            try {
              labelValue = (String) labelMethod.invoke(label, labelArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A null label value leaves matches false, so it is rejected in the same way as a
            // mismatch.
            boolean matches = false;
            if (labelValue != null) {
              Object[] ownerArgs = ReflectionAccessor.args(ownerKey);
              Method ownerMethod = ReflectionAccessor.method(8012745298994906689L, seed);
              Object owner;
              try {
                owner = ownerMethod.invoke(this, ownerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] nameArgs = ReflectionAccessor.args(nameKey);
              Method nameMethod = ReflectionAccessor.method(8034152704225115247L, seed);
              Object ownerName;
              try {
                ownerName = nameMethod.invoke(owner, nameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The expected string is computed by a static method from expectedKey and the
              // owner's name. That name is fetched the same way as in the ActionNode branch.
              Object[] expectedArgs = ReflectionAccessor.args(expectedKey, ownerName);
              Method expectedMethod = ReflectionAccessor.method(7835578940022202707L, seed);
              String expected;
              try {
                expected = (String) expectedMethod.invoke(null, expectedArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // labelValue is known to be non-null here, so equals returns false when expected is
              // null instead of throwing.
              matches = labelValue.equals(expected);
            }
            if (!matches) {
              Object[] messageArgs = ReflectionAccessor.args(bundleKey,
                  decodeString(-1637719650 - -(char) -18083, -1637719650 - -(char) -8608, (int) seed),
                  new Object[0]);
              Method messageMethod = ReflectionAccessor.method(8039977651063210173L, seed);
              String message;
              try {
                message = (String) messageMethod.invoke(null, messageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              throw new InvalidException(message);
            }
          }
        }
        // Every source that reaches this point was non-null and passed the type-specific checks
        // above. The result is unboxed from Boolean, so a null answer throws NullPointerException,
        // which is then rethrown through sneakyThrow.
        Object[] restrictionArgs = ReflectionAccessor.args(restrictionKey);
        Method restrictionMethod = ReflectionAccessor.method(8031959145515556403L, seed);
        boolean restricted;
        try {
          restricted = (Boolean) restrictionMethod.invoke(source, restrictionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // This is the only path that returns true in mode 0. Every restricted source ends in one
        // of the two throws below.
        if (!restricted) {
          return true;
        }
        // A restricted ExpiringToken is denied outright. Any other restricted source has its date
        // read and reported in an ExpiredException, which also carries the three parts of
        // expiredKey.
        if (source instanceof ExpiringToken) {
          throw new DeniedException();
        }
        Object[] dateArgs = ReflectionAccessor.args(dateId, (char) dateMid, (short) dateLow);
        Method dateMethod = ReflectionAccessor.method(8041803368906267553L, seed);
        Date date;
        try {
          date = (Date) dateMethod.invoke(source, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw new ExpiredException(expiredId, date, (char) expiredMid, (short) expiredLow);
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    };
  }

  private static void throwIllegalState(int id) {
    final long seed = 45318435199595L;
    // The format string and both of its arguments are table entries decoded with this method's own
    // seed, and the formatted text becomes the IllegalStateException message.
    String message = String.format(decodeString(-2059765050 - -(char) -19551, -2059765050 - -(char) -20679, (int) seed),
        decodeString(-2059765050 - -(char) -19552, -2059765050 - -(char) -23651, (int) seed),
        decodeString(-2059765050 - -(char) -19553, -2059765050 - -(char) -18294, (int) seed));
    throw new IllegalStateException(message);
  }

  private static Exception propagate(Exception e) {
    // The exception is returned as is, so `throw propagate(e)` rethrows the very object that was
    // caught.
    return e;
  }

  private static String decodeString(final int key, final int seed, final int auxKey) {
    // The index is ((key ^ auxKey) ^ 0x7408) & 0xffff. It must come out in 0..6, since both arrays
    // hold seven entries, or the lookup throws ArrayIndexOutOfBoundsException.
    final int strIndex = ((key ^ auxKey) ^ 0x7408) & 0xffff;
    // Decoding happens once per entry. Later calls with the same index return the cached interned
    // string even if a different seed is passed.
    if (stringCache[strIndex] == null) {
      final char[] data = encodedStrings[strIndex].toCharArray();
      int mask;
      // The mask is chosen from a fixed 256-entry lookup on the low byte of the entry's first
      // char, read before any char is changed. An empty entry has no first char, so this line
      // would throw ArrayIndexOutOfBoundsException.
      switch (data[0] & 0xff) {
        case 0: mask = 253; break;
        case 1: mask = 167; break;
        case 2: mask = 44; break;
        case 3: mask = 164; break;
        case 4: mask = 216; break;
        case 5: mask = 197; break;
        case 6: mask = 91; break;
        case 7: mask = 211; break;
        case 8: mask = 205; break;
        case 9: mask = 230; break;
        case 10: mask = 243; break;
        case 11: mask = 51; break;
        case 12: mask = 150; break;
        case 13: mask = 90; break;
        case 14: mask = 124; break;
        case 15: mask = 127; break;
        case 16: mask = 5; break;
        case 17: mask = 13; break;
        case 18: mask = 28; break;
        case 19: mask = 1; break;
        case 20: mask = 108; break;
        case 21: mask = 198; break;
        case 22: mask = 207; break;
        case 23: mask = 203; break;
        case 24: mask = 19; break;
        case 25: mask = 20; break;
        case 26: mask = 140; break;
        case 27: mask = 139; break;
        case 28: mask = 33; break;
        case 29: mask = 212; break;
        case 30: mask = 192; break;
        case 31: mask = 102; break;
        case 32: mask = 74; break;
        case 33: mask = 135; break;
        case 34: mask = 87; break;
        case 35: mask = 38; break;
        case 36: mask = 68; break;
        case 37: mask = 242; break;
        case 38: mask = 201; break;
        case 39: mask = 0; break;
        case 40: mask = 2; break;
        case 41: mask = 168; break;
        case 42: mask = 166; break;
        case 43: mask = 122; break;
        case 44: mask = 59; break;
        case 45: mask = 78; break;
        case 46: mask = 114; break;
        case 47: mask = 100; break;
        case 48: mask = 10; break;
        case 49: mask = 117; break;
        case 50: mask = 27; break;
        case 51: mask = 202; break;
        case 52: mask = 210; break;
        case 53: mask = 17; break;
        case 54: mask = 8; break;
        case 55: mask = 71; break;
        case 56: mask = 73; break;
        case 57: mask = 18; break;
        case 58: mask = 130; break;
        case 59: mask = 176; break;
        case 60: mask = 89; break;
        case 61: mask = 254; break;
        case 62: mask = 6; break;
        case 63: mask = 88; break;
        case 64: mask = 7; break;
        case 65: mask = 169; break;
        case 66: mask = 24; break;
        case 67: mask = 145; break;
        case 68: mask = 248; break;
        case 69: mask = 131; break;
        case 70: mask = 219; break;
        case 71: mask = 228; break;
        case 72: mask = 245; break;
        case 73: mask = 30; break;
        case 74: mask = 174; break;
        case 75: mask = 225; break;
        case 76: mask = 159; break;
        case 77: mask = 82; break;
        case 78: mask = 134; break;
        case 79: mask = 183; break;
        case 80: mask = 218; break;
        case 81: mask = 92; break;
        case 82: mask = 86; break;
        case 83: mask = 118; break;
        case 84: mask = 173; break;
        case 85: mask = 111; break;
        case 86: mask = 43; break;
        case 87: mask = 224; break;
        case 88: mask = 129; break;
        case 89: mask = 84; break;
        case 90: mask = 64; break;
        case 91: mask = 115; break;
        case 92: mask = 119; break;
        case 93: mask = 57; break;
        case 94: mask = 60; break;
        case 95: mask = 94; break;
        case 96: mask = 158; break;
        case 97: mask = 54; break;
        case 98: mask = 95; break;
        case 99: mask = 237; break;
        case 100: mask = 222; break;
        case 101: mask = 193; break;
        case 102: mask = 171; break;
        case 103: mask = 153; break;
        case 104: mask = 41; break;
        case 105: mask = 126; break;
        case 106: mask = 105; break;
        case 107: mask = 223; break;
        case 108: mask = 194; break;
        case 109: mask = 21; break;
        case 110: mask = 238; break;
        case 111: mask = 215; break;
        case 112: mask = 22; break;
        case 113: mask = 80; break;
        case 114: mask = 214; break;
        case 115: mask = 50; break;
        case 116: mask = 252; break;
        case 117: mask = 16; break;
        case 118: mask = 36; break;
        case 119: mask = 83; break;
        case 120: mask = 123; break;
        case 121: mask = 186; break;
        case 122: mask = 208; break;
        case 123: mask = 156; break;
        case 124: mask = 132; break;
        case 125: mask = 70; break;
        case 126: mask = 255; break;
        case 127: mask = 26; break;
        case 128: mask = 154; break;
        case 129: mask = 110; break;
        case 130: mask = 128; break;
        case 131: mask = 240; break;
        case 132: mask = 188; break;
        case 133: mask = 46; break;
        case 134: mask = 15; break;
        case 135: mask = 76; break;
        case 136: mask = 161; break;
        case 137: mask = 37; break;
        case 138: mask = 187; break;
        case 139: mask = 196; break;
        case 140: mask = 11; break;
        case 141: mask = 172; break;
        case 142: mask = 229; break;
        case 143: mask = 180; break;
        case 144: mask = 231; break;
        case 145: mask = 112; break;
        case 146: mask = 106; break;
        case 147: mask = 96; break;
        case 148: mask = 165; break;
        case 149: mask = 206; break;
        case 150: mask = 97; break;
        case 151: mask = 9; break;
        case 152: mask = 147; break;
        case 153: mask = 49; break;
        case 154: mask = 14; break;
        case 155: mask = 63; break;
        case 156: mask = 217; break;
        case 157: mask = 244; break;
        case 158: mask = 3; break;
        case 159: mask = 4; break;
        case 160: mask = 101; break;
        case 161: mask = 213; break;
        case 162: mask = 53; break;
        case 163: mask = 184; break;
        case 164: mask = 75; break;
        case 165: mask = 236; break;
        case 166: mask = 77; break;
        case 167: mask = 12; break;
        case 168: mask = 79; break;
        case 169: mask = 45; break;
        case 170: mask = 69; break;
        case 171: mask = 239; break;
        case 172: mask = 182; break;
        case 173: mask = 160; break;
        case 174: mask = 189; break;
        case 175: mask = 178; break;
        case 176: mask = 191; break;
        case 177: mask = 181; break;
        case 178: mask = 32; break;
        case 179: mask = 120; break;
        case 180: mask = 61; break;
        case 181: mask = 31; break;
        case 182: mask = 55; break;
        case 183: mask = 138; break;
        case 184: mask = 137; break;
        case 185: mask = 93; break;
        case 186: mask = 47; break;
        case 187: mask = 109; break;
        case 188: mask = 227; break;
        case 189: mask = 39; break;
        case 190: mask = 121; break;
        case 191: mask = 148; break;
        case 192: mask = 107; break;
        case 193: mask = 143; break;
        case 194: mask = 204; break;
        case 195: mask = 65; break;
        case 196: mask = 85; break;
        case 197: mask = 34; break;
        case 198: mask = 144; break;
        case 199: mask = 251; break;
        case 200: mask = 151; break;
        case 201: mask = 209; break;
        case 202: mask = 247; break;
        case 203: mask = 175; break;
        case 204: mask = 52; break;
        case 205: mask = 58; break;
        case 206: mask = 177; break;
        case 207: mask = 67; break;
        case 208: mask = 62; break;
        case 209: mask = 233; break;
        case 210: mask = 200; break;
        case 211: mask = 103; break;
        case 212: mask = 56; break;
        case 213: mask = 235; break;
        case 214: mask = 141; break;
        case 215: mask = 185; break;
        case 216: mask = 155; break;
        case 217: mask = 136; break;
        case 218: mask = 142; break;
        case 219: mask = 220; break;
        case 220: mask = 249; break;
        case 221: mask = 99; break;
        case 222: mask = 232; break;
        case 223: mask = 113; break;
        case 224: mask = 179; break;
        case 225: mask = 221; break;
        case 226: mask = 23; break;
        case 227: mask = 190; break;
        case 228: mask = 133; break;
        case 229: mask = 42; break;
        case 230: mask = 146; break;
        case 231: mask = 162; break;
        case 232: mask = 170; break;
        case 233: mask = 104; break;
        case 234: mask = 157; break;
        case 235: mask = 152; break;
        case 236: mask = 226; break;
        case 237: mask = 35; break;
        case 238: mask = 199; break;
        case 239: mask = 98; break;
        case 240: mask = 125; break;
        case 241: mask = 246; break;
        case 242: mask = 29; break;
        case 243: mask = 66; break;
        case 244: mask = 149; break;
        case 245: mask = 48; break;
        case 246: mask = 81; break;
        case 247: mask = 163; break;
        case 248: mask = 25; break;
        case 249: mask = 40; break;
        case 250: mask = 241; break;
        case 251: mask = 234; break;
        case 252: mask = 195; break;
        case 253: mask = 250; break;
        case 254: mask = 72; break;
        default: mask = 116; break;
      }
      int loShift, hiShift;
      // xorKey supplies two running keys. lo is bits 0..7 and hi is bits 8..15, and each is
      // shifted down by the mask, wrapping into 0..255. For example, xorKey 0x1234 with mask 20
      // gives lo 52 → 32 and hi 18 → -2 → 254.
      final int xorKey = (seed ^ auxKey), hi = ((xorKey & 0xffff) >>> 8), lo = (xorKey & 0xff);
      loShift = lo - mask;
      if (loShift < 0) {
        loShift += 256;
      }
      hiShift = hi - mask;
      if (hiShift < 0) {
        hiShift += 256;
      }
      // Even positions use the low running key and odd positions use the high one. After each char
      // is decoded, its key becomes that char XOR the old key rotated right by 3 within 8 bits, so
      // every char depends on all earlier chars of the same parity. Only the low 8 bits of each
      // char are ever changed.
      for (int i = 0; i < data.length; i++) {
        if (i % 2 == 0) {
          data[i] ^= loShift;
          loShift = ((data[i] ^ (loShift >>> 3 | loShift << 5))) & 0xff;
        } else {
          data[i] ^= hiShift;
          hiShift = ((data[i] ^ (hiShift >>> 3 | hiShift << 5))) & 0xff;
        }
      }
      // The decoded text is interned and stored, so later lookups of this index skip the loop.
      stringCache[strIndex] = new String(data).intern();
    }
    return stringCache[strIndex];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At each call site T is inferred as RuntimeException, so the erased cast lets any throwable,
    // checked or not, propagate unchanged. The declared return type lets callers write `throw
    // sneakyThrow(x)`, so the compiler treats the path as ending there.
    throw (T) thrown;
  }
}
