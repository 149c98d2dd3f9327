/*
 * Builds an identifier string for the current machine. getHardwareId passes a supplied id through
 * MachineIdManager, derives a key from it through two methods resolved by numeric id, and prepends
 * one of two table strings chosen by a virtual-machine test. That test collects a pair of system
 * id strings for the current operating system (a WMI query on Windows, an IOKit service on macOS,
 * two files on Linux) and matches them against groups and prefixes of table strings. Every literal
 * comes from decryptString, which decodes entries of the STRINGS table built in the static
 * initializer and keeps the results in CACHE. Salts are passed down the calls either whole or
 * split into int, char and short parts, and each callee rebuilds the long before using it as a
 * key.
 */
package com.intellij.ide.session;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Final and package-private, with getHardwareId as its only non-private method; its only state is
 * the two string arrays filled once by the static initializer.
 */
final class HardwareIdProvider {
  /**
   * Assigned last in the static block, after STRINGS and CACHE are filled.
   */
  private static final Logger LOG;

  /**
   * Holds the 27 entries still encoded; decryptString decodes one only when it is first asked for.
   */
  private static final String[] STRINGS;
  /**
   * Parallel to STRINGS: slot i stays null until STRINGS[i] has been decoded, then holds the
   * decoded, interned form.
   */
  private static final String[] CACHE;

  // Decodes the packed string table: two length-prefixed parts, each with its own key.
  static {
    String[] decoded = new String[27];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    // After the first chunk, each chunk is preceded by one char giving its length. The first
    // length is set here, and position starts at -1 so the increment at the top of the loop lands
    // on index 0.
    char chunkLength = '\u0019';
    int position = -1;
    int key = 115;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The XOR mask cycles with period 7 along the chunk and is combined with the part's key;
        // for example, the first char of the first part is XORed with 115 ^ 5 = 118.
        switch (index % 7) {
          case 0 -> mask = 5;
          case 1 -> mask = 28;
          case 2 -> mask = 57;
          case 3 -> mask = 103;
          case 4 -> mask = 114;
          case 5 -> mask = 127;
          default -> mask = 62;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interning makes equal decoded entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // Moves past this chunk. If data remains, the char at the new position is the next chunk's
      // length, and the increment at the loop top skips over it.
      if ((position += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(position);
        continue;
      }
      // The loop ends only after the second part is used up; after the first part it restarts with
      // the second part's own first length and key.
      if (secondPart) {
        break;
      }
      encoded = "";
      encodedLength = encoded.length();
      chunkLength = '\n';
      position = -1;
      key = 39;
      secondPart = true;
    }
    STRINGS = decoded;
    // Same length as STRINGS, so any index valid for one is valid for the other.
    CACHE = new String[27];
    LOG = Logger.getInstance(HardwareIdProvider.class);
  }

  /**
   * Returns a prefix from the string table joined to a key derived from hardwareId. The salt is
   * used both to resolve every reflective method and to key every string lookup, so the whole
   * result depends on it.
   */
  static String getHardwareId(String hardwareId, long salt) {
    try {
      // The mixed salt is split into three parts: bits 32-63, bits 16-31 and bits 0-15. For
      // example, 0x0000_0012_3456_789AL gives codedSalt2 = 0x12, codedSalt3 = 0x3456 and
      // codedSalt4 = 0x789A, because each pair of shifts clears the other bits.
      long mixedSalt = salt ^ 0x1539d39c5acdL;
      int codedSalt2 = (int)(mixedSalt >>> 32);
      int codedSalt3 = (int)(mixedSalt << 32 >>> 48);
      int codedSalt4 = (int)(mixedSalt << 48 >>> 48);
      int code = ProductInfo.getCode();
      String anonymizedId;
      // With a nonzero code from ProductInfo.getCode(), an empty hardwareId is rejected with
      // IllegalArgumentException, and any other value goes through MachineIdManager.
      if (code == 0) {
        anonymizedId = hardwareId;
      }
      else if (hardwareId.isEmpty()) {
        throw new IllegalArgumentException(decryptString(1882951620 + 1506, -1882951620 - 15327, (int)salt));
      }
      else {
        anonymizedId = MachineIdManager.INSTANCE.getAnonymizedMachineId(hardwareId);
      }
      String machineKey;
      if (code == 0) {
        machineKey = anonymizedId;
      }
      else if (anonymizedId == null) {
        machineKey = decryptString(1882951620 + 1507, 1882951620 + 11577, (int)salt);
      }
      else {
        // The UTF-8 bytes of the anonymized id go to a static method resolved by id, and a
        // no-argument method called on that result yields the key string.
        Object encodedId = invokeUnwrapped(null, ReflectionAccessor.buildArgs(anonymizedId.getBytes(StandardCharsets.UTF_8)),
                                           ReflectionAccessor.findMethod(-2817471163924561664L, salt));
        machineKey = (String)invokeUnwrapped(encodedId, ReflectionAccessor.emptyArgs(),
                                             ReflectionAccessor.findMethod(-2780117991918622615L, salt));
      }
      // The split salt is passed as int, char and short, the same parameter shape isVirtualMachine
      // declares. The Boolean result picks one of two table strings as the prefix.
      boolean virtualMachine = (Boolean)invokeUnwrapped(null, ReflectionAccessor.buildArgs(codedSalt2, (char)codedSalt3, (short)codedSalt4),
                                                        ReflectionAccessor.findMethod(-2817388592617778547L, salt));
      String prefix = virtualMachine ? decryptString(1882951620 + 1504, -1882951620 - 18677, (int)salt) : decryptString(1882951620 + 1505, -1882951620 - 21453, (int)salt);
      return prefix + machineKey;
    }
    catch (Throwable e) {
      // Any failure, including the IllegalArgumentException and exceptions unwrapped by
      // invokeUnwrapped, propagates unchanged through rethrow.
      throw rethrow(e);
    }
  }

  /**
   * Tests the machine's two system ids against table strings. The first id is checked against a
   * six-string group, the second against a four-string group, and then prefix and substring tests
   * run, depending on the salt. It returns true at the first match, and on the usual path it
   * returns false when no id pair is found.
   */
  private static boolean isVirtualMachine(int codedSalt2, char codedSalt3, short codedSalt4) {
    try {
      // Rebuilds the salt the caller split. The short and the char are masked to 16 bits and
      // placed at bits 0-15 and 16-31, and the int goes to bits 32-63. The masking matters for
      // negative shorts: (short)0x9ABC sign-extends to 0xFFFF_FFFF_FFFF_9ABC, and <<48>>>48 leaves
      // 0x9ABC.
      long theSalt = (long)codedSalt4 << 48 >>> 48 | (long)codedSalt3 << 48 >>> 32 | (long)codedSalt2 << 32;
      long idsSalt = theSalt ^ 0x438b6afd7dfdL;
      int codeAlt = ProductInfo.getCodeAlt();
      // The id lookup receives the salt mixed with a further constant as its long argument and
      // returns a Pair of two strings, or null.
      Pair systemIds = (Pair)invokeUnwrapped(null, ReflectionAccessor.buildArgs(idsSalt),
                                             ReflectionAccessor.findMethod(-9067817340461610876L, theSalt));
      Object firstValue;
      if (codeAlt != 0) {
        firstValue = systemIds;
      }
      else if (systemIds == null) {
        return false;
      }
      else {
        firstValue = systemIds.first;
      }
      String first = (String)firstValue;
      String second = (String)systemIds.second;

      // Six table strings are passed to a static method resolved by id, and a one-argument method
      // is then called on its result with the first id; a true result ends the test.
      Object firstSet = invokeUnwrapped(null,
                                        ReflectionAccessor.buildArgs(decryptString(-1549247400 + -(char)-29463,
                                                                                   1549247400 + (char)-28443, (int)theSalt),
                                                                     decryptString(-1549247400 + -(char)-29462, 1549247400 + (char)-21781,
                                                                                   (int)theSalt),
                                                                     decryptString(-1549247400 + -(char)-29461, -1549247400 - 27581,
                                                                                   (int)theSalt),
                                                                     decryptString(-1549247400 + -(char)-29460, -1549247400 + -(char)-23613,
                                                                                   (int)theSalt),
                                                                     decryptString(-1549247400 + -(char)-29451, -1549247400 + -(char)-25890,
                                                                                   (int)theSalt),
                                                                     decryptString(-1549247400 + -(char)-29450, 1549247400 + (char)-31329,
                                                                                   (int)theSalt)),
                                        ReflectionAccessor.findMethod(-9067757351153911715L, theSalt));
      boolean output = (Boolean)invokeUnwrapped(firstSet, ReflectionAccessor.buildArgs(first),
                                                ReflectionAccessor.findMethod(-8949177485198475331L, theSalt));
      if (codeAlt != 0) {
        return output;
      }
      if (output) {
        return true;
      }

      // The same kind of check, using a four-string group and the second id.
      Object secondSet = invokeUnwrapped(null,
                                         ReflectionAccessor.buildArgs(decryptString(-1549247400 + -(char)-29449,
                                                                                    -1549247400 + -(char)-20002, (int)theSalt),
                                                                      decryptString(-1549247400 + -(char)-29448, -1549247400 + -(char)-29974,
                                                                                    (int)theSalt),
                                                                      decryptString(-1549247400 + -(char)-29455, 1549247400 + 23790,
                                                                                    (int)theSalt),
                                                                      decryptString(-1549247400 + -(char)-29454, 1549247400 + (char)-28185,
                                                                                    (int)theSalt)),
                                         ReflectionAccessor.findMethod(-9067104552744779799L, theSalt));
      output = (Boolean)invokeUnwrapped(secondSet, ReflectionAccessor.buildArgs(second),
                                        ReflectionAccessor.findMethod(-8949177485198475331L, theSalt));
      if (codeAlt != 0) {
        return output;
      }
      if (output) {
        return true;
      }

      // The prefix tests below are gated by the salt parts. The first block needs the low part to
      // be zero or negative as a short and the middle char to be nonzero. The second block needs a
      // positive high int.
      output = first.startsWith(decryptString(-1549247400 + -(char)-29453, 1549247400 + (char)-28640, (int)theSalt));
      if (codedSalt4 <= 0 && codeAlt == 0 && codedSalt3 > '\0') {
        if (output) {
          output = second.startsWith(decryptString(-1549247400 + -(char)-29452, -1549247400 + -(char)-17652, (int)theSalt));
          if (codeAlt != 0) {
            return output;
          }
          if (output) {
            return true;
          }
        }
        // In this block, when the first id matched the earlier prefix, the second id's prefix can
        // decide; otherwise output becomes whether the first id starts with a different string.
        output = first.startsWith(decryptString(-1549247400 + -(char)-29475, -1549247400 + -(char)-25078, (int)theSalt));
      }
      if (codedSalt2 > 0 && codeAlt == 0) {
        if (output) {
          // When output is set, the second id gets a prefix test and then a substring test.
          // Afterwards output is overwritten by one more prefix test on the second id.
          output = second.startsWith(decryptString(-1549247400 + -(char)-29474, 1549247400 + 25960, (int)theSalt));
          if (codeAlt != 0) {
            return output;
          }
          if (output) {
            return true;
          }
          output = second.contains(decryptString(-1549247400 + -(char)-29473, 1549247400 + 31371, (int)theSalt));
          if (codeAlt != 0) {
            return output;
          }
          if (output) {
            return true;
          }
        }
        output = second.startsWith(decryptString(-1549247400 + -(char)-29472, 1549247400 + (char)-9799, (int)theSalt));
      }

      // If neither gated block ran, this is the result of the first prefix test on the first id.
      return output;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Picks the platform query from an int table read from a static field and indexed by
   * OS.CURRENT.ordinal(). Values 1, 2 and 3 select one of three reflective calls, and any other
   * value yields null.
   */
  private static Pair getSystemIds(long theSalt) {
    try {
      // Case 1 gets the mixed salt split into int, char and short, the shape queryWindowsIds
      // declares. Cases 2 and 3 get whole longs, each mixed with its own constant.
      long mixedSalt = theSalt ^ 0x217fa29d5a03L;
      int codedSalt5 = (int)(mixedSalt >>> 32);
      int codedSalt6 = (int)(mixedSalt << 32 >>> 48);
      int codedSalt7 = (int)(mixedSalt << 48 >>> 48);
      long secondCaseSalt = theSalt ^ 0x585a862e41aL;
      long thirdCaseSalt = theSalt ^ 0x5665347b232dL;
      try {
        return switch (((int[])ReflectionAccessor.findField(-11618001129326639L,
                                                           theSalt).get(null))[OS.CURRENT.ordinal()]) {
          case 1 -> (Pair)invokeUnwrapped(null, ReflectionAccessor.buildArgs(codedSalt5, (char)codedSalt6, (short)codedSalt7),
                                          ReflectionAccessor.findMethod(-11434541834413084L, theSalt));
          case 2 -> (Pair)invokeUnwrapped(null, ReflectionAccessor.buildArgs(secondCaseSalt),
                                          ReflectionAccessor.findMethod(-11538974368379468L, theSalt));
          case 3 -> (Pair)invokeUnwrapped(null, ReflectionAccessor.buildArgs(thirdCaseSalt),
                                          ReflectionAccessor.findMethod(-11291609590148917L, theSalt));
          default -> null;
        };
      }
      catch (Throwable e) {
        ((Logger)ReflectionAccessor.findField(-11362657098566091L, theSalt)
                                   .get(null)).debug(e);
        // A failing platform query is logged at debug level through a Logger read from a static
        // field, and becomes null, so the caller sees no ids instead of an exception.
        return null;
      }
    }
    catch (Throwable e) {
      // Anything that escapes the inner handler propagates unchanged.
      throw rethrow(e);
    }
  }

  /**
   * Reads two properties from row 0 of a WMI query and returns them as a Pair. With a nonzero code
   * it returns null when there are no rows or when either value is not a String.
   */
  private static Pair queryWindowsIds(int codedSalt5, char codedSalt6, short codedSalt7) throws Exception {
    // Rebuilds the salt from its three parts in the same way as isVirtualMachine.
    long theSalt = (long)codedSalt7 << 48 >>> 48 | (long)codedSalt6 << 48 >>> 32 | (long)codedSalt5 << 32;
    int codeAlt = ProductInfo.getCode();
    // COM must be initialized on the calling thread before a WMI query runs; 2 is
    // COINIT_APARTMENTTHREADED. The returned HRESULT is not checked.
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    // execute(2000) waits up to 2000 ms for results. The query text comes from the string table,
    // and the property constants come from static fields resolved by id.
    WbemcliUtil.WmiResult<WmiProperty> r = new WbemcliUtil.WmiQuery<>(decryptString(1808241720 + 21577, 1808241720 + 25120, (int)theSalt),
                                                                      WmiProperty.class).execute(2000);

    Object val1;
    if (codeAlt == 0) {
      val1 = r;
    }
    else if (r.getResultCount() <= 0) {
      return null;
    }
    else {
      val1 = r.getValue((WmiProperty)ReflectionAccessor
                          .findField(-6497724453728442146L, theSalt)
                          .get(null), 0);
    }
    // Only the first result row is read; any further rows are ignored.
    Object val2 = r.getValue((WmiProperty)ReflectionAccessor
                               .findField(-6497821288496066946L, theSalt)
                               .get(null), 0);
    if (codeAlt != 0 && !(val1 instanceof String)) {
      return null;
    }
    if (codeAlt != 0 && !(val2 instanceof String)) {
      return null;
    }
    return new Pair((String)val1, (String)val2);
  }

  /**
   * Reads two byte-array properties from the first IOKit service that matches a table string and
   * returns them decoded as UTF-8.
   */
  private static Pair queryMacIds(long theSalt) {
    int codeAlt = ProductInfo.getCodeAlt();
    IOKit.IOService service = IOKitUtil.getMatchingService(decryptString(1631035080 + (char)-18479,
                                                                         1631035080 + (char)-32300,
                                                                         (int)theSalt));
    // The string index of the first property depends on the sign of the salt.
    int firstPropertyId = codeAlt;
    // With a positive salt and a zero code, a missing service returns null, and the first property
    // name is then taken from a fixed table index.
    if (theSalt > 0L) {
      if (codeAlt == 0 && service == null) {
        return null;
      }
      firstPropertyId = 1631035080 + (char)-18478;
    }
    byte[] val1 = service.getByteArrayProperty(decryptString(firstPropertyId, -1631035080 + -(char)-15632, (int)theSalt));
    // Native.toString stops at the first NUL byte, so trailing zero padding in the property bytes
    // is dropped.
    String first = codeAlt == 0 && val1 == null ? null : Native.toString(val1, StandardCharsets.UTF_8);
    byte[] val2 = service.getByteArrayProperty(decryptString(1631035080 + (char)-18477, -1631035080 + -(char)-20483, (int)theSalt));
    String second = codeAlt == 0 && val2 == null ? null : Native.toString(val2, StandardCharsets.UTF_8);
    // IOKit matching returns a retained object, so it is released once both properties have been
    // read.
    service.release();

    // With a positive salt and a zero code, both ids must be present to return a Pair; otherwise
    // the first id alone decides.
    String checked = first;
    if (theSalt > 0L && codeAlt == 0) {
      if (checked == null) {
        return null;
      }
      checked = second;
    }
    if (checked != null) {
      return new Pair(first, second);
    }
    return null;
  }

  /**
   * Reads two files under a base directory named in the table and trims whitespace such as a
   * trailing newline. A missing or unreadable file throws IOException to the caller.
   */
  private static Pair readLinuxIds(long theSalt) throws Exception {
    Path base = Path.of(decryptString(-48102690 - 28987, 48102690 + 11633, (int)theSalt));
    return new Pair(Files.readString(base.resolve(decryptString(-48102690 - 28988, 48102690 + 18969, (int)theSalt))).trim(),
                    Files.readString(base.resolve(decryptString(-48102690 - 28989, -48102690 - 1784, (int)theSalt))).trim());
  }

  /**
   * Unwraps InvocationTargetException so callers see the exception the invoked method threw rather
   * than the reflection wrapper; access errors from invoke pass through as they are.
   */
  private static Object invokeUnwrapped(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  // Decodes the table entry selected by the arguments and caches it.
  private static String decryptString(int cachePick, int codedSalt, int theSalt) {
    // The index is cachePick XOR theSalt XOR 20194, cut to 16 bits, and it must fall in 0..26 or
    // the array access throws. For example, cachePick 20195 with theSalt 0 gives index 1.
    int numericalKey = (cachePick ^ theSalt ^ 20194) & 65535;
    // Each index is decoded only once; later calls return the cached string whatever codedSalt
    // they pass.
    if (CACHE[numericalKey] == null) {
      char[] cs = STRINGS[numericalKey].toCharArray();
      int k1;
      // The low byte of the still-encoded first char selects a base key from a 256-entry table.
      switch (cs[0] & 255) {
        case 0 -> k1 = 88;
        case 1 -> k1 = 233;
        case 2 -> k1 = 194;
        case 3 -> k1 = 208;
        case 4 -> k1 = 81;
        case 5 -> k1 = 246;
        case 6 -> k1 = 104;
        case 7 -> k1 = 53;
        case 8 -> k1 = 141;
        case 9 -> k1 = 24;
        case 10 -> k1 = 93;
        case 11 -> k1 = 3;
        case 12 -> k1 = 12;
        case 13 -> k1 = 186;
        case 14 -> k1 = 120;
        case 15 -> k1 = 243;
        case 16 -> k1 = 244;
        case 17 -> k1 = 160;
        case 18 -> k1 = 165;
        case 19 -> k1 = 207;
        case 20 -> k1 = 58;
        case 21 -> k1 = 76;
        case 22 -> k1 = 222;
        case 23 -> k1 = 227;
        case 24 -> k1 = 55;
        case 25 -> k1 = 230;
        case 26 -> k1 = 111;
        case 27 -> k1 = 20;
        case 28 -> k1 = 112;
        case 29 -> k1 = 157;
        case 30 -> k1 = 39;
        case 31 -> k1 = 210;
        case 32 -> k1 = 232;
        case 33 -> k1 = 139;
        case 34 -> k1 = 46;
        case 35 -> k1 = 79;
        case 36 -> k1 = 69;
        case 37 -> k1 = 97;
        case 38 -> k1 = 205;
        case 39 -> k1 = 13;
        case 40 -> k1 = 51;
        case 41 -> k1 = 71;
        case 42 -> k1 = 99;
        case 43 -> k1 = 245;
        case 44 -> k1 = 170;
        case 45 -> k1 = 161;
        case 46 -> k1 = 169;
        case 47 -> k1 = 154;
        case 48 -> k1 = 115;
        case 49 -> k1 = 209;
        case 50 -> k1 = 247;
        case 51 -> k1 = 31;
        case 52 -> k1 = 159;
        case 53 -> k1 = 211;
        case 54 -> k1 = 217;
        case 55 -> k1 = 180;
        case 56 -> k1 = 94;
        case 57 -> k1 = 114;
        case 58 -> k1 = 121;
        case 59 -> k1 = 40;
        case 60 -> k1 = 216;
        case 61 -> k1 = 223;
        case 62 -> k1 = 67;
        case 63 -> k1 = 135;
        case 64 -> k1 = 36;
        case 65 -> k1 = 25;
        case 66 -> k1 = 202;
        case 67 -> k1 = 23;
        case 68 -> k1 = 75;
        case 69 -> k1 = 6;
        case 70 -> k1 = 83;
        case 71 -> k1 = 228;
        case 72 -> k1 = 133;
        case 73 -> k1 = 146;
        case 74 -> k1 = 148;
        case 75 -> k1 = 38;
        case 76 -> k1 = 235;
        case 77 -> k1 = 85;
        case 78 -> k1 = 125;
        case 79 -> k1 = 197;
        case 80 -> k1 = 126;
        case 81 -> k1 = 219;
        case 82 -> k1 = 242;
        case 83 -> k1 = 150;
        case 84 -> k1 = 239;
        case 85 -> k1 = 117;
        case 86 -> k1 = 252;
        case 87 -> k1 = 236;
        case 88 -> k1 = 7;
        case 89 -> k1 = 70;
        case 90 -> k1 = 27;
        case 91 -> k1 = 110;
        case 92 -> k1 = 164;
        case 93 -> k1 = 50;
        case 94 -> k1 = 171;
        case 95 -> k1 = 167;
        case 96 -> k1 = 60;
        case 97 -> k1 = 34;
        case 98 -> k1 = 123;
        case 99 -> k1 = 78;
        case 100 -> k1 = 127;
        case 101 -> k1 = 173;
        case 102 -> k1 = 98;
        case 103 -> k1 = 168;
        case 104 -> k1 = 144;
        case 105 -> k1 = 149;
        case 106 -> k1 = 72;
        case 107 -> k1 = 181;
        case 108 -> k1 = 43;
        case 109 -> k1 = 249;
        case 110 -> k1 = 158;
        case 111 -> k1 = 140;
        case 112 -> k1 = 153;
        case 113 -> k1 = 124;
        case 114 -> k1 = 1;
        case 115 -> k1 = 238;
        case 116 -> k1 = 201;
        case 117 -> k1 = 143;
        case 118 -> k1 = 137;
        case 119 -> k1 = 224;
        case 120 -> k1 = 87;
        case 121 -> k1 = 147;
        case 122 -> k1 = 132;
        case 123 -> k1 = 240;
        case 124 -> k1 = 68;
        case 125 -> k1 = 182;
        case 126 -> k1 = 225;
        case 127 -> k1 = 220;
        case 128 -> k1 = 213;
        case 129 -> k1 = 49;
        case 130 -> k1 = 92;
        case 131 -> k1 = 204;
        case 132 -> k1 = 152;
        case 133 -> k1 = 128;
        case 134 -> k1 = 82;
        case 135 -> k1 = 163;
        case 136 -> k1 = 32;
        case 137 -> k1 = 26;
        case 138 -> k1 = 212;
        case 139 -> k1 = 226;
        case 140 -> k1 = 11;
        case 141 -> k1 = 184;
        case 142 -> k1 = 15;
        case 143 -> k1 = 176;
        case 144 -> k1 = 41;
        case 145 -> k1 = 8;
        case 146 -> k1 = 195;
        case 147 -> k1 = 200;
        case 148 -> k1 = 63;
        case 149 -> k1 = 142;
        case 150 -> k1 = 91;
        case 151 -> k1 = 16;
        case 152 -> k1 = 177;
        case 153 -> k1 = 241;
        case 154 -> k1 = 108;
        case 155 -> k1 = 255;
        case 156 -> k1 = 187;
        case 157 -> k1 = 221;
        case 158 -> k1 = 84;
        case 159 -> k1 = 191;
        case 160 -> k1 = 21;
        case 161 -> k1 = 35;
        case 162 -> k1 = 229;
        case 163 -> k1 = 42;
        case 164 -> k1 = 86;
        case 165 -> k1 = 103;
        case 166 -> k1 = 64;
        case 167 -> k1 = 175;
        case 168 -> k1 = 22;
        case 169 -> k1 = 166;
        case 170 -> k1 = 138;
        case 171 -> k1 = 102;
        case 172 -> k1 = 179;
        case 173 -> k1 = 33;
        case 174 -> k1 = 231;
        case 175 -> k1 = 65;
        case 176 -> k1 = 57;
        case 177 -> k1 = 250;
        case 178 -> k1 = 251;
        case 179 -> k1 = 199;
        case 180 -> k1 = 19;
        case 181 -> k1 = 248;
        case 182 -> k1 = 74;
        case 183 -> k1 = 18;
        case 184 -> k1 = 203;
        case 185 -> k1 = 234;
        case 186 -> k1 = 30;
        case 187 -> k1 = 17;
        case 188 -> k1 = 215;
        case 189 -> k1 = 162;
        case 190 -> k1 = 101;
        case 191 -> k1 = 100;
        case 192 -> k1 = 29;
        case 193 -> k1 = 192;
        case 194 -> k1 = 66;
        case 195 -> k1 = 131;
        case 196 -> k1 = 37;
        case 197 -> k1 = 10;
        case 198 -> k1 = 113;
        case 199 -> k1 = 151;
        case 200 -> k1 = 156;
        case 201 -> k1 = 90;
        case 202 -> k1 = 196;
        case 203 -> k1 = 0;
        case 204 -> k1 = 178;
        case 205 -> k1 = 52;
        case 206 -> k1 = 80;
        case 207 -> k1 = 237;
        case 208 -> k1 = 122;
        case 209 -> k1 = 95;
        case 210 -> k1 = 2;
        case 211 -> k1 = 206;
        case 212 -> k1 = 62;
        case 213 -> k1 = 4;
        case 214 -> k1 = 47;
        case 215 -> k1 = 145;
        case 216 -> k1 = 77;
        case 217 -> k1 = 106;
        case 218 -> k1 = 96;
        case 219 -> k1 = 129;
        case 220 -> k1 = 105;
        case 221 -> k1 = 14;
        case 222 -> k1 = 109;
        case 223 -> k1 = 198;
        case 224 -> k1 = 45;
        case 225 -> k1 = 28;
        case 226 -> k1 = 89;
        case 227 -> k1 = 134;
        case 228 -> k1 = 155;
        case 229 -> k1 = 188;
        case 230 -> k1 = 61;
        case 231 -> k1 = 118;
        case 232 -> k1 = 54;
        case 233 -> k1 = 218;
        case 234 -> k1 = 107;
        case 235 -> k1 = 5;
        case 236 -> k1 = 254;
        case 237 -> k1 = 214;
        case 238 -> k1 = 193;
        case 239 -> k1 = 190;
        case 240 -> k1 = 116;
        case 241 -> k1 = 172;
        case 242 -> k1 = 183;
        case 243 -> k1 = 189;
        case 244 -> k1 = 59;
        case 245 -> k1 = 130;
        case 246 -> k1 = 73;
        case 247 -> k1 = 185;
        case 248 -> k1 = 174;
        case 249 -> k1 = 56;
        case 250 -> k1 = 119;
        case 251 -> k1 = 9;
        case 252 -> k1 = 44;
        case 253 -> k1 = 253;
        case 254 -> k1 = 136;
        default -> k1 = 48;
      }
      int key0 = k1;
      // The low byte and the second byte of codedSalt ^ theSalt, each minus the base key modulo
      // 256, are the starting keys for even and odd positions. For example, a low byte of 10 with
      // base key 200 gives 10 - 200 + 256 = 66.
      int j = codedSalt ^ theSalt;
      int evenKey = (j & 255) - key0;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((j & '\uffff') >>> 8) - key0;
      if (oddKey < 0) oddKey += 256;
      // Each key changes as it is used. After a char is decoded, its key is rotated right by 3
      // within 8 bits and XORed with the decoded char. For evenKey 16 the rotation gives 2,
      // because the 512 bit is masked off, so a decoded 0x41 makes the next even key 0x43.
      for (int p = 0; p < cs.length; ++p) {
        if (p % 2 == 0) {
          cs[p] = (char)(cs[p] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[p]) & 255;
        }
        else {
          cs[p] = (char)(cs[p] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[p]) & 255;
        }
      }

      // Interned and stored, so identical results share one instance and later lookups skip
      // decoding.
      CACHE[numericalKey] = new String(cs).intern();
    }
    return CACHE[numericalKey];
  }
}
