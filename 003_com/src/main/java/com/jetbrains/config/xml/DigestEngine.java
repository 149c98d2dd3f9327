package com.jetbrains.config.xml;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Calls must come in this order: construction builds the buffer and state and resets the chain
 * value, update may then run any number of times, and one finishing call ends the hash.
 */
final class DigestEngine {

  /**
   * Assigned once, as the first statement of the constructor, before any reflective lookup runs.
   */
  private final BlockBuffer buffer;

  /**
   * Holds the per-hash DigestState, but no plain statement in this class assigns it; update casts
   * the state object it reads reflectively to DigestState.
   */
  private DigestState state;

  /**
   * One block long (128 bytes) and allocated last in the static initializer; Java fills it with
   * zeros and nothing in this class writes to it.
   */
  private static final byte[] block;

  /**
   * True when assertions are off for AssertionScope, computed once in the static initializer from
   * its desiredAssertionStatus.
   */
  static final boolean assertionsDisabled;

  /**
   * Filled by the static initializer with one interned entry per unpacked chunk; decodeString
   * reads its entries and decodes them only when they are first needed.
   */
  private static final String[] encodedStrings;
  /**
   * Runs parallel to encodedStrings and has the same length of two; a null slot means decodeString
   * has not yet decoded that entry.
   */
  private final static String[] decodedStrings;

  // Unpacks the string table; each chunk starts with its length and is unmasked character by character.
  static {
    // Has room for two chunks only, because each chunk stored at strings[count++] takes the next
    // slot.
    String[] strings = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Only the first chunk's length is fixed here; every later chunk's length is the single
    // character that comes just before it in the packed text.
    char chunkLength = '\u001d';
    int offset = -1;
    unpack:
    while (true) {
      // Moves past the length character so that the substring starts at the chunk's first real
      // character; on the first pass this moves offset from -1 to 0.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int charCount = chars.length;
      int pos = 0;
      int limit = charCount;
      char[] work = chars;
      // The seed is combined with a seven-entry cycle of values below, so the same seed serves
      // every chunk.
      int seed = 117;
      int phase;
      // Phase 0 unmasks one character and phase 1 checks whether the chunk is finished; longer
      // chunks start at the check, which falls through to phase 0 while characters remain.
      if (charCount <= 1) {
        phase = 0;
      } else {
        phase = 1;
      }
      while (true) {
        if (phase == 0) {
          int seedCopy = seed;
          char[] target = work;
          int targetPos = pos;
          while (true) {
            char current = target[targetPos];
            int operation;
            // The value chosen repeats every seven positions; for position 9, for example, 9 % 7
            // is 2, which selects 11, and 117 ^ 11 is 126, the value that character is XORed with.
            switch (pos % 7) {
              case 0: operation = 94; break;
              case 1: operation = 111; break;
              case 2: operation = 11; break;
              case 3: operation = 72; break;
              case 4: operation = 10; break;
              case 5: operation = 58; break;
              default: operation = 125; break;
            }
            target[targetPos] = (char) (current ^ (seedCopy ^ operation));
            pos++;
            // The seed is nonzero, so this inner loop ends after one character and control returns
            // to the phase check.
            if (seed != 0) {
              break;
            }
            seedCopy = seed;
            target = work;
            targetPos = seed;
          }
          phase = 1;
          continue;
        }
        // When pos reaches the chunk length, every character has been unmasked, and the chunk is
        // interned and stored in the next slot.
        if (limit <= pos) {
          String decoded = new String(work).intern();
          strings[count++] = decoded;
          // If more packed text follows the chunk just consumed, the character at the new offset
          // becomes the next chunk length, and the outer loop takes another chunk.
          if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            break;
          }
          // After the last chunk, both string tables are published first, and then the remaining
          // static fields are set before the labelled break leaves the outer loop.
          encodedStrings = strings;
          decodedStrings = new String[2];
          boolean disabled;
          try {
            // desiredAssertionStatus tells whether assertions would be enabled for AssertionScope
            // if that class were initialized at this moment; the negation records whether they are
            // off.
            disabled = !AssertionScope.class.desiredAssertionStatus();
          } catch (IllegalArgumentException e) {
            throw unwrap(e);
          }
          assertionsDisabled = disabled;
          // The block array is allocated only after the string tables exist, which makes it the
          // last static field to be set.
          block = new byte[128];
          break unpack;
        }
        phase = 0;
      }
    }
  }

  /**
   * Returns the decoded string for a slot and caches the interned result so that later calls skip
   * the decoding. The slot is (id ^ key ^ 0x32ab) & 0xffff, so the same id lands in different
   * slots under different keys. The masks come from mask ^ key together with a base value looked
   * up from the first stored character.
   */
  private static String decodeString(int id, int mask, int key) {
    int index = (id ^ key ^ 0x32ab) & 0xffff;
    // Decoding happens only once per slot, and later calls return the cached string.
    if (decodedStrings[index] == null) {
      char[] charArray = encodedStrings[index].toCharArray();
      int base;
      // The low eight bits of the first stored character select one of 256 base values, and both
      // starting masks are lowered by that base.
      switch (charArray[0] & 255) {
        case 0: base = 155; break;
        case 1: base = 216; break;
        case 2: base = 126; break;
        case 3: base = 7; break;
        case 4: base = 183; break;
        case 5: base = 59; break;
        case 6: base = 117; break;
        case 7: base = 128; break;
        case 8: base = 69; break;
        case 9: base = 116; break;
        case 10: base = 66; break;
        case 11: base = 107; break;
        case 12: base = 231; break;
        case 13: base = 47; break;
        case 14: base = 144; break;
        case 15: base = 172; break;
        case 16: base = 165; break;
        case 17: base = 151; break;
        case 18: base = 143; break;
        case 19: base = 15; break;
        case 20: base = 176; break;
        case 21: base = 119; break;
        case 22: base = 182; break;
        case 23: base = 10; break;
        case 24: base = 73; break;
        case 25: base = 193; break;
        case 26: base = 208; break;
        case 27: base = 230; break;
        case 28: base = 88; break;
        case 29: base = 250; break;
        case 30: base = 34; break;
        case 31: base = 191; break;
        case 32: base = 41; break;
        case 33: base = 171; break;
        case 34: base = 217; break;
        case 35: base = 127; break;
        case 36: base = 93; break;
        case 37: base = 198; break;
        case 38: base = 243; break;
        case 39: base = 22; break;
        case 40: base = 50; break;
        case 41: base = 31; break;
        case 42: base = 58; break;
        case 43: base = 79; break;
        case 44: base = 249; break;
        case 45: base = 253; break;
        case 46: base = 106; break;
        case 47: base = 238; break;
        case 48: base = 6; break;
        case 49: base = 159; break;
        case 50: base = 104; break;
        case 51: base = 164; break;
        case 52: base = 21; break;
        case 53: base = 214; break;
        case 54: base = 254; break;
        case 55: base = 233; break;
        case 56: base = 100; break;
        case 57: base = 161; break;
        case 58: base = 118; break;
        case 59: base = 13; break;
        case 60: base = 201; break;
        case 61: base = 108; break;
        case 62: base = 246; break;
        case 63: base = 103; break;
        case 64: base = 187; break;
        case 65: base = 153; break;
        case 66: base = 29; break;
        case 67: base = 98; break;
        case 68: base = 67; break;
        case 69: base = 140; break;
        case 70: base = 184; break;
        case 71: base = 113; break;
        case 72: base = 115; break;
        case 73: base = 220; break;
        case 74: base = 222; break;
        case 75: base = 247; break;
        case 76: base = 97; break;
        case 77: base = 237; break;
        case 78: base = 75; break;
        case 79: base = 110; break;
        case 80: base = 27; break;
        case 81: base = 42; break;
        case 82: base = 24; break;
        case 83: base = 240; break;
        case 84: base = 188; break;
        case 85: base = 170; break;
        case 86: base = 36; break;
        case 87: base = 12; break;
        case 88: base = 245; break;
        case 89: base = 162; break;
        case 90: base = 197; break;
        case 91: base = 92; break;
        case 92: base = 241; break;
        case 93: base = 70; break;
        case 94: base = 65; break;
        case 95: base = 63; break;
        case 96: base = 211; break;
        case 97: base = 251; break;
        case 98: base = 99; break;
        case 99: base = 33; break;
        case 100: base = 158; break;
        case 101: base = 195; break;
        case 102: base = 168; break;
        case 103: base = 111; break;
        case 104: base = 76; break;
        case 105: base = 139; break;
        case 106: base = 37; break;
        case 107: base = 178; break;
        case 108: base = 244; break;
        case 109: base = 157; break;
        case 110: base = 148; break;
        case 111: base = 60; break;
        case 112: base = 149; break;
        case 113: base = 105; break;
        case 114: base = 213; break;
        case 115: base = 82; break;
        case 116: base = 181; break;
        case 117: base = 125; break;
        case 118: base = 150; break;
        case 119: base = 89; break;
        case 120: base = 84; break;
        case 121: base = 86; break;
        case 122: base = 154; break;
        case 123: base = 169; break;
        case 124: base = 200; break;
        case 125: base = 43; break;
        case 126: base = 26; break;
        case 127: base = 177; break;
        case 128: base = 232; break;
        case 129: base = 173; break;
        case 130: base = 112; break;
        case 131: base = 2; break;
        case 132: base = 52; break;
        case 133: base = 135; break;
        case 134: base = 129; break;
        case 135: base = 30; break;
        case 136: base = 147; break;
        case 137: base = 85; break;
        case 138: base = 223; break;
        case 139: base = 11; break;
        case 140: base = 224; break;
        case 141: base = 206; break;
        case 142: base = 121; break;
        case 143: base = 68; break;
        case 144: base = 38; break;
        case 145: base = 48; break;
        case 146: base = 160; break;
        case 147: base = 138; break;
        case 148: base = 87; break;
        case 149: base = 40; break;
        case 150: base = 194; break;
        case 151: base = 53; break;
        case 152: base = 114; break;
        case 153: base = 102; break;
        case 154: base = 8; break;
        case 155: base = 186; break;
        case 156: base = 94; break;
        case 157: base = 20; break;
        case 158: base = 71; break;
        case 159: base = 133; break;
        case 160: base = 136; break;
        case 161: base = 28; break;
        case 162: base = 123; break;
        case 163: base = 228; break;
        case 164: base = 189; break;
        case 165: base = 1; break;
        case 166: base = 131; break;
        case 167: base = 83; break;
        case 168: base = 226; break;
        case 169: base = 44; break;
        case 170: base = 219; break;
        case 171: base = 166; break;
        case 172: base = 55; break;
        case 173: base = 218; break;
        case 174: base = 45; break;
        case 175: base = 95; break;
        case 176: base = 61; break;
        case 177: base = 5; break;
        case 178: base = 72; break;
        case 179: base = 124; break;
        case 180: base = 175; break;
        case 181: base = 130; break;
        case 182: base = 49; break;
        case 183: base = 35; break;
        case 184: base = 39; break;
        case 185: base = 203; break;
        case 186: base = 25; break;
        case 187: base = 80; break;
        case 188: base = 51; break;
        case 189: base = 235; break;
        case 190: base = 77; break;
        case 191: base = 199; break;
        case 192: base = 156; break;
        case 193: base = 90; break;
        case 194: base = 134; break;
        case 195: base = 255; break;
        case 196: base = 179; break;
        case 197: base = 4; break;
        case 198: base = 19; break;
        case 199: base = 192; break;
        case 200: base = 142; break;
        case 201: base = 207; break;
        case 202: base = 17; break;
        case 203: base = 209; break;
        case 204: base = 101; break;
        case 205: base = 239; break;
        case 206: base = 180; break;
        case 207: base = 225; break;
        case 208: base = 234; break;
        case 209: base = 64; break;
        case 210: base = 185; break;
        case 211: base = 132; break;
        case 212: base = 227; break;
        case 213: base = 96; break;
        case 214: base = 74; break;
        case 215: base = 167; break;
        case 216: base = 78; break;
        case 217: base = 174; break;
        case 218: base = 141; break;
        case 219: base = 9; break;
        case 220: base = 62; break;
        case 221: base = 120; break;
        case 222: base = 0; break;
        case 223: base = 16; break;
        case 224: base = 46; break;
        case 225: base = 152; break;
        case 226: base = 14; break;
        case 227: base = 252; break;
        case 228: base = 242; break;
        case 229: base = 3; break;
        case 230: base = 248; break;
        case 231: base = 18; break;
        case 232: base = 137; break;
        case 233: base = 146; break;
        case 234: base = 212; break;
        case 235: base = 190; break;
        case 236: base = 56; break;
        case 237: base = 221; break;
        case 238: base = 145; break;
        case 239: base = 205; break;
        case 240: base = 202; break;
        case 241: base = 109; break;
        case 242: base = 23; break;
        case 243: base = 32; break;
        case 244: base = 91; break;
        case 245: base = 81; break;
        case 246: base = 229; break;
        case 247: base = 196; break;
        case 248: base = 57; break;
        case 249: base = 236; break;
        case 250: base = 122; break;
        case 251: base = 215; break;
        case 252: base = 163; break;
        case 253: base = 54; break;
        case 254: base = 210; break;
        default: base = 204; break;
      }
      int mixed;
      // evenMask is the low byte of mask ^ key minus base, wrapped into 0..255; for example, a low
      // byte of 16 with a base of 20 gives -4, which becomes 252.
      int evenMask = ((mixed = mask ^ key) & 0xff) - base;
      if (evenMask < 0) {
        evenMask += 256;
      }
      // oddMask does the same with bits 8 to 15 of mask ^ key, which the mask to 0xffff followed
      // by the shift of 8 isolates.
      int oddMask = ((mixed & 0xffff) >>> 8) - base;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions each keep their own running mask. After a character is unmasked,
      // its mask is rotated right by three bits within one byte and then XORed with the decoded
      // character. Each output character therefore depends on every earlier character in its half;
      // a mask of 1, for instance, rotates to 32 before the XOR.
      for (int i = 0; i < charArray.length; i++) {
        if (i % 2 == 0) {
          charArray[i] = (char) (charArray[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ charArray[i]) & 0xff;
        } else {
          charArray[i] = (char) (charArray[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ charArray[i]) & 0xff;
        }
      }
      // The result is interned before it is cached, so every call for this slot returns the same
      // String instance.
      decodedStrings[index] = new String(charArray).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Builds the buffer and the initial DigestState, reads the digest length and tree settings
   * through reflective getters, sets a last-node boolean on the state when the tree settings call
   * for it, and finally invokes the reset. The key is fixed here, and each derived key below is
   * that key XORed with its own constant. Any failure, checked or not, leaves through rethrow.
   */
  DigestEngine() {
    try {
      long key = 43818795389646L;
      long lengthKey = key ^ 0x591a1c128f15L;
      long stateKey = key ^ 0x408256231a0dL;
      long depthKey = key ^ 0x2868c08491d0L;
      long nodeDepthKey = key ^ 0x1e8eb922303eL;
      long nodeOffsetKey = key ^ 0x33fd3d75908fL;
      long fanoutKey = key ^ 0xddf72680c4fL;
      long resetKey = key ^ 0xacae71c2695L;
      buffer = new BlockBuffer();
      // The digest length comes from a getter invoked on an object held in a field of this
      // instance; it has to be known first because the DigestState constructor takes it.
      Object lengthOwner = ReflectionAccessor.field(-3023363815447526969L, key).get(this);
      // ReflectionAccessor.args builds the Object array passed to invoke, and here the getter
      // receives only lengthKey.
      Object[] lengthArgs = ReflectionAccessor.args(lengthKey);
      Method lengthGetter = ReflectionAccessor.method(-3023622718150688105L, key);
      int digestLength;
      try {
        digestLength = (Integer) lengthGetter.invoke(lengthOwner, lengthArgs);
      } catch (InvocationTargetException e) {
        // Throws the getter's own exception rather than the InvocationTargetException wrapper, so
        // the outer catch rethrows the original throwable.
        throw e.getTargetException();
      }
      DigestState initialState = new DigestState(stateKey, digestLength);
      // The state is stored before the tree checks because the last-node boolean below is written
      // on the object that this same field returns.
      ReflectionAccessor.field(-3023281001996834825L, key).set(this, initialState);
      Object depthOwner = ReflectionAccessor.field(-3023363815447526969L, key).get(this);
      Object[] depthArgs = ReflectionAccessor.args(depthKey);
      Method depthGetter = ReflectionAccessor.method(-3024668767613929888L, key);
      int depth;
      try {
        depth = (Integer) depthGetter.invoke(depthOwner, depthArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      treeChecked: {
        // Tree settings apply only when depth is above 1; a depth of 0 or 1 goes straight to the
        // reset.
        if (depth > 1) {
          Object nodeDepthOwner = ReflectionAccessor.field(-3023363815447526969L, key).get(this);
          Object[] nodeDepthArgs = ReflectionAccessor.args(nodeDepthKey);
          Method nodeDepthGetter = ReflectionAccessor.method(-3024596994655178930L, key);
          int nodeDepth;
          try {
            nodeDepth = (Integer) nodeDepthGetter.invoke(nodeDepthOwner, nodeDepthArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object nodeOffsetOwner = ReflectionAccessor.field(-3023363815447526969L, key).get(this);
          Object[] nodeOffsetArgs = ReflectionAccessor.args(nodeOffsetKey);
          Method nodeOffsetGetter = ReflectionAccessor.method(-3024519281112294488L, key);
          long nodeOffset;
          try {
            // The node offset is a long, unlike the other settings, so it is unboxed from Long.
            nodeOffset = (Long) nodeOffsetGetter.invoke(nodeOffsetOwner, nodeOffsetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          offsetChecked: {
            Object currentDepthOwner = ReflectionAccessor.field(-3023363815447526969L, key).get(this);
            Object[] currentDepthArgs = ReflectionAccessor.args(depthKey);
            Method currentDepthGetter = ReflectionAccessor.method(-3024668767613929888L, key);
            int currentDepth;
            try {
              currentDepth = (Integer) currentDepthGetter.invoke(currentDepthOwner, currentDepthArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // When nodeDepth is exactly one less than depth, the node sits on the level just below
            // the top; for example, depth 3 with nodeDepth 2 takes this branch, and any other
            // nodeDepth goes to the fanout check.
            if (nodeDepth != currentDepth - 1) {
              break offsetChecked;
            }
            Object lastNodeOwner = ReflectionAccessor.field(-3023281001996834825L, key).get(this);
            // On that level the state's boolean is set unconditionally, before the offset is
            // checked.
            ReflectionAccessor.field(-3023944129034241316L, key).setBoolean(lastNodeOwner, true);
            // The flag is read with a null owner, so it is a static field; when it is true, or
            // when nodeOffset is 0, the fanout check is skipped and construction goes on to the
            // reset.
            if (ReflectionAccessor.field(-3024469982670105774L, key).getBoolean(null) || nodeOffset == 0L) {
              break treeChecked;
            }
            // Otherwise construction fails with an AssertionError whose message comes from
            // decodeString, using two fixed sums and the low 32 bits of the key.
            throw new AssertionError(decodeString(1539023940 + 15393, 1539023940 + 12269, (int) key));
          }
          try {
            Object fanoutOwner = ReflectionAccessor.field(-3023363815447526969L, key).get(this);
            Object[] fanoutArgs = ReflectionAccessor.args(fanoutKey);
            Method fanoutGetter = ReflectionAccessor.method(-3024440066106496193L, key);
            int fanout;
            try {
              fanout = (Integer) fanoutGetter.invoke(fanoutOwner, fanoutArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // For any other node depth, the boolean is set when nodeOffset is the last index under
            // the fanout; with a fanout of 4, for example, only nodeOffset 3 sets it, and the int
            // fanout - 1 is widened to long for the comparison.
            if (nodeOffset == fanout - 1) {
              Object lastNodeOwner = ReflectionAccessor.field(-3023281001996834825L, key).get(this);
              ReflectionAccessor.field(-3023944129034241316L, key).setBoolean(lastNodeOwner, true);
            }
          } catch (IllegalArgumentException e) {
            throw unwrap(e);
          }
        }
      }
      // The reset runs after every setting has been applied; it is invoked on this object with
      // resetKey.
      Object[] resetArgs = ReflectionAccessor.args(resetKey);
      Method reset = ReflectionAccessor.method(-3024373636903800049L, key);
      try {
        reset.invoke(this, resetArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      // Because rethrow throws the throwable itself, a checked exception from any reflective step
      // leaves the constructor with its original type.
      throw rethrow(undeclared);
    }
  }

  /**
   * Loads the initial chain value by copying eight words from an array returned by a reflective
   * getter into the word array of a state object. The copy call takes the source, 0, the
   * destination, 0 and 8, and it is invoked with a null receiver, so the target is a static
   * method. The destination must hold at least eight words.
   */
  private void resetState(long key) {
    try {
      long wordsKey = key ^ 0x4ddef0f577d9L;
      // The getter is invoked on an object read from a field of this instance, and wordsKey is its
      // only argument.
      Object source = ReflectionAccessor.field(-1107937828577794222L, key).get(this);
      Object[] wordsArgs = ReflectionAccessor.args(wordsKey);
      Method wordsGetter = ReflectionAccessor.method(-1108371986743841829L, key);
      long[] initialWords;
      try {
        initialWords = (long[]) wordsGetter.invoke(source, wordsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The destination array is read from a field of the target object, which is itself read from
      // this instance.
      Object target = ReflectionAccessor.field(-1108396537553714846L, key).get(this);
      Object[] copyArgs = ReflectionAccessor.args(initialWords, 0,
          (long[]) ReflectionAccessor.field(-1108277244295260456L, key).get(target), 0, 8);
      Method copier = ReflectionAccessor.method(-1140793120405063575L, key);
      try {
        // The copier runs as a static call with the five arguments above, and the method returns
        // as soon as it finishes.
        copier.invoke(null, copyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Adds count bytes of input, starting at position, to the hash. Bytes are staged in the state's
   * 128-byte pending block, whose fill level is an int on the state. Whole blocks are compressed
   * directly from input only while that block is empty. A block is compressed only once more bytes
   * are known to follow it, so the last block always stays buffered for the finishing step. A
   * count of zero or less leaves the state unchanged.
   */
  private void update(byte[] input, int position, int count, long key) {
    try {
      long compressKey = key ^ 0x2e86b21006cbL;
      // The compress key is split into bits 32..63, 16..31 and 0..15 so it can be passed as an
      // int, a char and a short; for example, 0x123456789ABC splits into 0x1234, 0x5678 and
      // 0x9ABC, and matchAll and loadBlock rejoin such pieces.
      int keyHigh = (int) (compressKey >>> 32);
      int keyMiddle = (int) (compressKey << 32 >>> 48);
      int keyLow = (int) (compressKey << 48 >>> 48);
      // A null input fails right away with an IllegalArgumentException, before any state is read.
      if (input == null) {
        throw new IllegalArgumentException(decodeString(1185266010 + 21052, 1185266010 + (char) -23570, (int) key));
      }
      // The counter and pending arrays are fetched once and used by reference, while the fill
      // level is read again on each pass because compressing and copying change it.
      Object counterOwner = ReflectionAccessor.field(4465668139553082373L, key).get(this);
      long[] counter = (long[]) ReflectionAccessor.field(4465852394816338787L, key).get(counterOwner);
      Object pendingOwner = ReflectionAccessor.field(4465668139553082373L, key).get(this);
      byte[] pending = (byte[]) ReflectionAccessor.field(4465919927394687848L, key).get(pendingOwner);
      while (true) {
        int available;
        copy: {
          buffered: {
            flush: {
              filled: {
                // Each pass stops as soon as no bytes remain, which is the only normal way out of
                // this loop.
                if (count <= 0) {
                  return;
                }
                Object current = ReflectionAccessor.field(4465668139553082373L, key).get(this);
                available = ReflectionAccessor.field(4466009296617451793L, key).getInt(current);
                if (key < 0L) {
                  break flush;
                }
                if (available != 0) {
                  break filled;
                }
                // whole blocks are compressed straight from the input while nothing is buffered
                while (true) {
                  long high;
                  long carry;
                  // More than 128 bytes must remain; with exactly 128 left the direct loop stops,
                  // so the last block goes into the pending buffer instead.
                  if (count <= 128 || key < 0L) {
                    break buffered;
                  }
                  // counter[0] is the low word of the byte count and counter[1] the high word, and
                  // both are updated before the block is compressed, so the compression sees a
                  // count that includes this block.
                  counter[0] += 128L;
                  high = counter[1];
                  if (counter[0] >= 0L) {
                    carry = 0L;
                  } else {
                    Object owner = ReflectionAccessor.field(4465668139553082373L, key).get(this);
                    carry = ReflectionAccessor.field(4466009296617451793L, key).getInt(owner) > -counter[0] ? 1L : 0L;
                  }
                  counter[1] = high + carry;
                  // The block is read in place from input at position, so no bytes are copied into
                  // the buffer.
                  Object[] blockArgs = ReflectionAccessor.args(input, position, keyHigh, (char) keyMiddle, (short) keyLow);
                  Method compressor = ReflectionAccessor.method(4466047798056295181L, key);
                  try {
                    compressor.invoke(this, blockArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  count -= 128;
                  position += 128;
                  // With a positive key the loop keeps compressing direct blocks, and with any
                  // other key it leaves after one block to read the fill level again.
                  if (key <= 0L) {
                    break filled;
                  }
                }
              }
              Object current = ReflectionAccessor.field(4465668139553082373L, key).get(this);
              available = ReflectionAccessor.field(4466009296617451793L, key).getInt(current);
            }
            if (key < 0L) {
              break copy;
            }
            // A pending block that is not yet full takes more bytes; a full one is compressed only
            // here, after the check at the top of the loop has confirmed that more input is
            // waiting.
            if (available != 128) {
              break buffered;
            }
            // the buffered block is full: compress it and start a new one
            counter[0] += 128L;
            long high = counter[1];
            // When the low word wraps to exactly zero, one is carried into the high word.
            long carry = counter[0] == 0L ? 1L : 0L;
            counter[1] = high + carry;
            Object[] blockArgs = ReflectionAccessor.args(pending, 0, keyHigh, (char) keyMiddle, (short) keyLow);
            Method compressor = ReflectionAccessor.method(4466047798056295181L, key);
            try {
              compressor.invoke(this, blockArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object owner = ReflectionAccessor.field(4465668139553082373L, key).get(this);
            // Setting the fill level back to 0 empties the buffer, so the next pass can take the
            // direct path again.
            ReflectionAccessor.field(4466009296617451793L, key).setInt(owner, 0);
            if (key < 0L) {
              break buffered;
            }
            continue;
          }
          // available is set to count here only so that it is nonzero; the real free space is
          // worked out below.
          available = count;
        }
        if (key > 0L) {
          if (available == 0) {
            return;
          }
          Object owner = ReflectionAccessor.field(4465668139553082373L, key).get(this);
          // The free space is 128 minus the fill level, which is never negative because the fill
          // never goes past 128.
          available = 128 - ReflectionAccessor.field(4466009296617451793L, key).getInt(owner);
        }
        int space = available;
        int toCopy = count;
        if (key > 0L) {
          // At most min(count, 128 - fill) bytes are copied; with a fill of 100 and a count of 50,
          // 28 bytes fill the block, the next pass compresses it, and the remaining 22 bytes are
          // buffered.
          toCopy = toCopy > space ? space : count;
        }
        Object target = ReflectionAccessor.field(4465668139553082373L, key).get(this);
        // The copy is a static call taking the source, the source offset, the destination, the
        // destination offset and the length, with bytes written at the current fill level.
        Object[] copyArgs = ReflectionAccessor.args(input, position, pending,
            ReflectionAccessor.field(4466009296617451793L, key).getInt(target), toCopy);
        Method copier = ReflectionAccessor.method(4416909768997352718L, key);
        try {
          copier.invoke(null, copyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        DigestState updated = (DigestState) ReflectionAccessor.field(4465668139553082373L, key).get(this);
        // The fill level grows by exactly the number of bytes copied, so it stays within 0..128.
        int newPosition = ReflectionAccessor.field(4466009296617451793L, key).getInt(updated) + toCopy;
        ReflectionAccessor.field(4466009296617451793L, key).setInt(updated, newPosition);
        count -= toCopy;
        position += toCopy;
        if (key < 0L) {
          return;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Finishes the hash over the remaining input and returns the digest in a new array. The
   * finishing call receives finishKey and input. The array is then sized from an int on the state
   * object and filled from offset 0 by a writer call given outputKey and that same length, so
   * every byte of the array is written.
   */
  private byte[] digest(long key, byte[] input) {
    try {
      long finishKey = key ^ 0x7190798cfff8L;
      long outputKey = key ^ 0x58ad1e90098aL;
      Object[] finishArgs = ReflectionAccessor.args(finishKey, input);
      Method finisher = ReflectionAccessor.method(-7693344150406339432L, key);
      try {
        finisher.invoke(this, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object lengthOwner = ReflectionAccessor.field(-7694546173923236661L, key).get(this);
      // The length is read again from the state for the writer call, so the writer writes exactly
      // as many bytes as the array holds.
      byte[] result = new byte[ReflectionAccessor.field(-7693370594656045416L, key).getInt(lengthOwner)];
      Object outputOwner = ReflectionAccessor.field(-7694546173923236661L, key).get(this);
      Object[] outputArgs = ReflectionAccessor.args(outputKey, result, 0,
          ReflectionAccessor.field(-7693370594656045416L, key).getInt(outputOwner));
      Method writer = ReflectionAccessor.method(-7694263868026725640L, key);
      try {
        writer.invoke(this, outputArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Runs the same kind of finishing call as digest, then returns the boolean from a call that
   * receives the predicate and the digest length, with matchKey split into int, char and short
   * pieces in the order matchAll takes them. No digest array is allocated, so the bytes are tested
   * directly in the chain value.
   */
  private boolean anyMatch(long key, byte[] input, Predicate<Byte> pred) {
    try {
      long finishKey = key ^ 0x5f487875ee95L;
      long matchKey = key ^ 0x3e9a125fa820L;
      int keyHigh = (int) (matchKey >>> 32);
      int keyMiddle = (int) (matchKey << 32 >>> 48);
      int keyLow = (int) (matchKey << 48 >>> 48);
      Object[] finishArgs = ReflectionAccessor.args(finishKey, input);
      Method finisher = ReflectionAccessor.method(-8910672469161249291L, key);
      try {
        finisher.invoke(this, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The length passed to the matcher is read from the state after finishing, so the predicate
      // sees the same number of bytes that digest would return.
      Object lengthOwner = ReflectionAccessor.field(-8909714502127192666L, key).get(this);
      Object[] matchArgs = ReflectionAccessor.args(keyHigh, pred, (char) keyMiddle,
          ReflectionAccessor.field(-8910786462020130827L, key).getInt(lengthOwner), (short) keyLow);
      Method matcher = ReflectionAccessor.method(-8911177216228970741L, key);
      try {
        return (Boolean) matcher.invoke(this, matchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Ends the hash: it passes all of input to a call with update's parameter order, pads the
   * pending block, adds the buffered length to the byte counter, sets both flag words and
   * compresses the block. The unused tail of the pending block is overwritten by the padding.
   * Control runs through the labelled blocks in order when key is positive.
   */
  private void processBlock(long key, byte[] input) {
    try {
      long updateKey = key ^ 0x37168c2d5736L;
      long compressKey = key ^ 0x19903e3d51fdL;
      int keyHigh = (int) (compressKey >>> 32);
      int keyMiddle = (int) (compressKey << 32 >>> 48);
      int keyLow = (int) (compressKey << 48 >>> 48);
      long[] flags;
      int flagIndex;
      long flagValue;
      store: {
        Field flagField;
        Object flagOwner;
        lastFlag: {
          counted: {
            // An empty input array still reaches the padding and compression, so finishing always
            // compresses one final block.
            Object[] updateArgs = ReflectionAccessor.args(input, 0, input.length, updateKey);
            Method updater = ReflectionAccessor.method(7695860891659660137L, key);
            try {
              updater.invoke(this, updateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // pad the rest of the buffered block with the zero block
            byte[] padding = (byte[]) ReflectionAccessor.field(7695903992006282360L, key).get(null);
            Object pendingOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
            byte[] pending = (byte[]) ReflectionAccessor.field(7695549596178549854L, key).get(pendingOwner);
            Object filledOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
            int filled = ReflectionAccessor.field(7695601581736388135L, key).getInt(filledOwner);
            Object restOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
            // The copy writes 128 - filled bytes into pending starting at filled, which replaces
            // whatever an earlier, longer block left there; with 44 bytes buffered, bytes 44..127
            // are overwritten.
            Object[] padArgs = ReflectionAccessor.args(padding, 0, pending, filled,
                128 - ReflectionAccessor.field(7695601581736388135L, key).getInt(restOwner));
            Method padCopier = ReflectionAccessor.method(7672501123250872888L, key);
            try {
              padCopier.invoke(null, padArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object positionOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
            flagField = ReflectionAccessor.field(7695601581736388135L, key);
            flagOwner = positionOwner;
            if (key <= 0L) {
              break lastFlag;
            }
            // The counter grows only by the bytes actually buffered, so with nothing buffered it
            // stays as it was; for 300 bytes in total, two direct blocks add 256 and the 44 added
            // here bring the count to 300.
            if (flagField.getInt(flagOwner) <= 0) {
              break counted;
            }
            Object counterOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
            long[] counter = (long[]) ReflectionAccessor.field(7696601189944110165L, key).get(counterOwner);
            long low = counter[0];
            Object addedOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
            counter[0] = low + ReflectionAccessor.field(7695601581736388135L, key).getInt(addedOwner);
            Object highOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
            long[] counterWords = (long[]) ReflectionAccessor.field(7696601189944110165L, key).get(highOwner);
            long high = counterWords[1];
            Object carryOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
            // As in update, one is carried into the high word when the low word has wrapped to
            // exactly zero.
            long carry = ((long[]) ReflectionAccessor.field(7696601189944110165L, key).get(carryOwner))[0] == 0L
                ? 1L : 0L;
            counterWords[1] = high + carry;
          }
          Object flagsOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
          flags = (long[]) ReflectionAccessor.field(7695956501071625327L, key).get(flagsOwner);
          flagIndex = 0;
          // flags[0] becomes all ones (-1) to mark the final block.
          flagValue = -1L;
          if (key <= 0L) {
            break store;
          }
          flags[flagIndex] = flagValue;
          Object nextOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
          flagField = ReflectionAccessor.field(7695956501071625327L, key);
          flagOwner = nextOwner;
        }
        flags = (long[]) flagField.get(flagOwner);
        flagIndex = 1;
        Object lastNodeOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
        // flags[1] is all ones only when a boolean on the state object is true, and 0 otherwise.
        flagValue = ReflectionAccessor.field(7695778413813532184L, key).getBoolean(lastNodeOwner) ? -1L : 0L;
      }
      flags[flagIndex] = flagValue;
      Object blockOwner = ReflectionAccessor.field(7696381926671260467L, key).get(this);
      // The pending block is compressed from offset 0 with the split compress key after both flag
      // words are in place, so the compression mixes them in.
      Object[] blockArgs = ReflectionAccessor.args(
          (byte[]) ReflectionAccessor.field(7695549596178549854L, key).get(blockOwner), 0, keyHigh, (char) keyMiddle,
          (short) keyLow);
      Method compressor = ReflectionAccessor.method(7695703820493573179L, key);
      try {
        compressor.invoke(this, blockArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Writes the first length bytes of the chain value into output, starting at offset. Whole words
   * go first, low byte first, and any remaining bytes come from the low end of the next word. With
   * length 64 the method returns after the words; below 64 it also reads hash[length / 8].
   */
  private void encodeState(long key, byte[] output, int offset, int length) {
    try {
      // fullWords is length / 8; for length 20 it is 2, which leaves a tail of 4 bytes.
      int fullWords = length >>> 3;
      long word = 0L;
      int index = offset;
      Object hashOwner = ReflectionAccessor.field(-7152521425815409343L, key).get(this);
      long[] hash = (long[]) ReflectionAccessor.field(-7152394436011246853L, key).get(hashOwner);
      int wordIndex = 0;
      // whole words are written little-endian
      while (wordIndex < fullWords) {
        long value = hash[wordIndex];
        output[index] = (byte) value;
        value >>>= 8;
        output[index + 1] = (byte) value;
        value >>>= 8;
        output[index + 2] = (byte) value;
        value >>>= 8;
        output[index + 3] = (byte) value;
        value >>>= 8;
        output[index + 4] = (byte) value;
        value >>>= 8;
        output[index + 5] = (byte) value;
        value >>>= 8;
        output[index + 6] = (byte) value;
        // The eighth byte comes from word, the value left after seven shifts, which also leaves
        // word holding the last whole word's top byte when the loop ends.
        word = value >>> 8;
        output[index + 7] = (byte) word;
        index += 8;
        wordIndex++;
        if (key < 0L || key < 0L) {
          break;
        }
      }
      int shiftBase;
      int shift;
      tail: {
        try {
          shiftBase = length;
          shift = 64;
          if (key < 0L) {
            break tail;
          }
          // A length of 64 is eight whole words with no tail, and returning here keeps hash[8]
          // from being read.
          if (shiftBase == shift) {
            return;
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
        // For other lengths the tail comes from the next word and starts at byte fullWords * 8;
        // when length is a multiple of 8 below 64, that word is read but no byte of it is written.
        word = hash[fullWords];
        shiftBase = fullWords;
        shift = 3;
      }
      int byteIndex = shiftBase << shift;
      while (byteIndex < length) {
        // Tail indexes count from 0, so offset is added here just as it is in the word loop; with
        // length 20, bytes 16..19 come from the four low bytes of hash[2].
        output[offset + byteIndex] = (byte) word;
        word >>>= 8;
        byteIndex++;
        if (key <= 0L) {
          break;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Tests the predicate on each digest byte in the order encodeState writes them, returning false
   * at the first rejected byte and true when all length bytes pass. This holds on the path where
   * keyHigh and keyLow are positive and ControlFlags.enabled() is true. keyMiddle is a char, so
   * its >= '\0' tests always hold. As in encodeState, a length of 64 skips the partial word.
   */
  private boolean matchAll(int keyHigh, Predicate<Byte> predicate, char keyMiddle, int length, short keyLow) {
    try {
      // Rejoins the three pieces into the 64-bit key: keyMiddle << 48 >>> 32 places its 16 bits at
      // 16..31, and << 48 >>> 48 removes the sign that a negative short would bring, so 0x1234,
      // 0x5678 and (short) 0x9ABC give 0x123456789ABC.
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      // flow is 1 when ControlFlags.enabled() returns true and 0 otherwise, and most of the
      // branches below compare it with 0.
      int flow = ControlFlags.enabled() ? 1 : 0;
      int fullWords = length >>> 3;
      Object hashOwner = ReflectionAccessor.field(3204992040212389254L, key).get(this);
      long[] hash = (long[]) ReflectionAccessor.field(3205120138154543676L, key).get(hashOwner);
      int wordIndex = 0;
      // The label words restarts the scan at the next whole word, dispatch picks between a whole
      // word and the tail, and checkTail, afterWords and tailCheck lead control to the tail.
      words:
      while (true) {
        int result = wordIndex;
        scan:
        while (true) {
          int wordsDone;
          // Whole words come first, while wordIndex is below fullWords; after that, wordsDone
          // switches the scan to the tail check.
          if (result < fullWords) {
            wordsDone = 0;
          } else {
            wordsDone = 1;
          }
          dispatch:
          while (true) {
            int flowCopy;
            afterWords: {
              checkTail: {
                if (wordsDone == 0) {
                  // Each whole word is tested from its low byte upward, eight bytes per word.
                  long word = hash[wordIndex];
                  result = 0;
                  flowCopy = flow;
                  bytes:
                  while (keyHigh > 0) {
                    if (flowCopy == 0) {
                      break checkTail;
                    }
                    int byteIndex = result;
                    while (true) {
                      int byteDone;
                      if (byteIndex < 8) {
                        // result holds the last predicate outcome as 1 or 0, and a 0 ends the scan
                        // with false a few steps later.
                        result = predicate.test((byte) word) ? 1 : 0;
                        byteDone = 0;
                      } else {
                        byteDone = 1;
                      }
                      while (true) {
                        if (byteDone != 0) {
                          // After eight bytes the scan moves to the next word, or to the tail
                          // check once every whole word is done.
                          wordIndex++;
                          result = flow;
                          if (keyMiddle >= '\0') {
                            if (result == 0) {
                              wordsDone = 1;
                              continue dispatch;
                            }
                            continue words;
                          }
                          byteDone = 0;
                          continue;
                        }
                        if (flow == 0) {
                          continue scan;
                        }
                        flowCopy = flow;
                        if (keyLow <= 0) {
                          continue bytes;
                        }
                        if (flowCopy == 0) {
                          return (result & 1) != 0;
                        }
                        if (result == 0) {
                          return false;
                        }
                        byteIndex++;
                        word >>>= 8;
                        if (flow != 0) {
                          break;
                        }
                        byteDone = 1;
                      }
                    }
                  }
                  break afterWords;
                }
                if (keyLow <= 0) {
                  wordsDone = 0;
                  continue;
                }
                // result is set to length so that the tail check can compare it with 64.
                result = length;
              }
              flowCopy = flow;
            }
            tailCheck: {
              if (keyHigh > 0) {
                if (flowCopy == 0) {
                  return (result & 1) != 0;
                }
                flowCopy = 64;
              }
              // With a length of 64 there is no partial word, so reaching this point means every
              // byte has already passed.
              if (result != flowCopy) {
                break tailCheck;
              }
              return true;
            }
            // the bytes of the last, partial word
            long word = hash[fullWords];
            // The tail starts at byte fullWords * 8 and counts up to length.
            int byteIndex = fullWords << 3;
            while (true) {
              int byteDone;
              if (byteIndex < length) {
                byteDone = 0;
              } else {
                byteDone = 1;
              }
              while (true) {
                if (byteDone == 0) {
                  // Tail bytes come from the low end of hash[fullWords], shifting 8 bits after
                  // each accepted byte.
                  boolean test = predicate.test((byte) word);
                  int flowCheck = flow;
                  if (keyMiddle >= '\0') {
                    if (flowCheck == 0) {
                      return test;
                    }
                    flowCheck = flow;
                  }
                  if (flowCheck == 0) {
                    return test;
                  }
                  if (!test) {
                    return false;
                  }
                  word >>>= 8;
                  byteIndex++;
                  if (flow == 0) {
                    byteDone = 1;
                    continue;
                  }
                  break;
                }
                // Reaching the end of the tail with every byte accepted returns true.
                if (keyLow >= 0) {
                  return true;
                }
                byteDone = 0;
              }
            }
          }
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Compresses one 128-byte block of data, starting at offset, into the chain value. It reads
   * sixteen message words, builds a sixteen-word work vector from the chain value, constants, the
   * byte counter and the flag words, runs twelve rounds of mixing, and folds the result back into
   * the chain value.
   */
  private void loadBlock(byte[] data, int offset, int keyHigh, char keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object messageOwner = ReflectionAccessor.field(4265492713375746766L, key).get(this);
      long[] message = (long[]) ReflectionAccessor.field(4268737893776049945L, key).get(messageOwner);
      Object[] callArgs;
      Method reader;
      long value;
      // Each message word comes from a static reader given data and a byte offset, and the offset
      // steps by 8 from offset up to offset + 120.
      callArgs = ReflectionAccessor.args(data, offset);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[0] = value;
      callArgs = ReflectionAccessor.args(data, offset + 8);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[1] = value;
      callArgs = ReflectionAccessor.args(data, offset + 16);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[2] = value;
      callArgs = ReflectionAccessor.args(data, offset + 24);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[3] = value;
      callArgs = ReflectionAccessor.args(data, offset + 32);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[4] = value;
      callArgs = ReflectionAccessor.args(data, offset + 40);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[5] = value;
      callArgs = ReflectionAccessor.args(data, offset + 48);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[6] = value;
      callArgs = ReflectionAccessor.args(data, offset + 56);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[7] = value;
      callArgs = ReflectionAccessor.args(data, offset + 64);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[8] = value;
      callArgs = ReflectionAccessor.args(data, offset + 72);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[9] = value;
      callArgs = ReflectionAccessor.args(data, offset + 80);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[10] = value;
      callArgs = ReflectionAccessor.args(data, offset + 88);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[11] = value;
      callArgs = ReflectionAccessor.args(data, offset + 96);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[12] = value;
      callArgs = ReflectionAccessor.args(data, offset + 104);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[13] = value;
      callArgs = ReflectionAccessor.args(data, offset + 112);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[14] = value;
      callArgs = ReflectionAccessor.args(data, offset + 120);
      reader = ReflectionAccessor.method(4268805319979904863L, key);
      try {
        value = (Long) reader.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      message[15] = value;
      Object workOwner = ReflectionAccessor.field(4265492713375746766L, key).get(this);
      long[] work = (long[]) ReflectionAccessor.field(4268330285789856453L, key).get(workOwner);
      Object hashOwner = ReflectionAccessor.field(4265492713375746766L, key).get(this);
      long[] hash = (long[]) ReflectionAccessor.field(4265656010723564916L, key).get(hashOwner);
      Object counterOwner = ReflectionAccessor.field(4265492713375746766L, key).get(this);
      long[] counter = (long[]) ReflectionAccessor.field(4265695621749079464L, key).get(counterOwner);
      Object flagsOwner = ReflectionAccessor.field(4265492713375746766L, key).get(this);
      long[] flags = (long[]) ReflectionAccessor.field(4265082817236839826L, key).get(flagsOwner);
      // The first half of the work vector starts as a copy of the current chain value, so the
      // rounds change work and leave hash alone until the fold at the end.
      work[0] = hash[0];
      work[1] = hash[1];
      work[2] = hash[2];
      work[3] = hash[3];
      work[4] = hash[4];
      work[5] = hash[5];
      work[6] = hash[6];
      work[7] = hash[7];
      // constant words, then the counter and the flags mixed with constants
      work[8] = 7640891576956012808L;
      work[9] = -4942790177534073029L;
      work[10] = 4354685564936845355L;
      work[11] = -6534734903238641935L;
      // The counter and flag words enter the work vector only through these four positions, so
      // changing the count or a flag changes every round that follows.
      work[12] = counter[0] ^ 0x510e527fade682d1L;
      work[13] = counter[1] ^ 0x9b05688c2b3e6c1fL;
      work[14] = flags[0] ^ 0x1f83d9abfb41bd6bL;
      work[15] = flags[1] ^ 0x5be0cd19137e2179L;
      Method round;
      // Every round call is given the same work and message arrays; work is changed in place and
      // message is only read.
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4268391266986017373L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4268494977078072589L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4268499849312368451L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4268044619716410764L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4268137745416475644L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4268164167198199494L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4268240431116233102L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4267762919056358180L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4267804074994252419L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4267891404292847202L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      // The eleventh and twelfth calls reuse the method ids of the first two, so twelve rounds run
      // through ten distinct ids.
      round = ReflectionAccessor.method(4268391266986017373L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      callArgs = ReflectionAccessor.args(work, message);
      round = ReflectionAccessor.method(4268494977078072589L, key);
      try {
        round.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each chain word is XORed with both halves of the work vector, so the new chain value
      // depends on the old one as well as on the block.
      hash[0] ^= work[0] ^ work[8];
      hash[1] ^= work[1] ^ work[9];
      hash[2] ^= work[2] ^ work[10];
      hash[3] ^= work[3] ^ work[11];
      hash[4] ^= work[4] ^ work[12];
      hash[5] ^= work[5] ^ work[13];
      hash[6] ^= work[6] ^ work[14];
      hash[7] ^= work[7] ^ work[15];
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Runs one round of mixing over the work vector v, taking the message words m in the order 0
   * through 15, each of them once. It mixes the columns (0,4,8,12), (1,5,9,13), (2,6,10,14) and
   * (3,7,11,15), then the diagonals (0,5,10,15), (1,6,11,12), (2,7,8,13) and (3,4,9,14). Each mix
   * adds two message words and rotates right by 32, 24, 16 and 63 bits. Additions wrap modulo
   * 2^64, as Java long arithmetic does.
   */
  private void mixRound(long[] v, long[] m) {
    // In the first column, v[0] takes v[4] plus a message word, and then v[12], v[8] and v[4] are
    // each updated from the value just written, so the steps within a group must stay in this
    // order.
    v[ 0] += v[ 4] + m[ 0]       ;
    v[12] ^= v[ 0]               ;
    // Swapping the two 32-bit halves is a rotation by 32.
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    // This is a rotation right by 24 bits.
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[ 1]       ;
    v[12] ^= v[ 0]               ;
    // This is a rotation right by 16 bits.
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    // A rotation left by 1 is the same as a rotation right by 63.
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    // The second column repeats the same steps on v[1], v[5], v[9] and v[13].
    v[ 1] += v[ 5] + m[ 2]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[ 3]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[ 4]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[ 5]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    // The four column groups touch disjoint words, so they do not depend on one another.
    v[ 3] += v[ 7] + m[ 6]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[ 7]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonals begin only after all four columns, because each diagonal combines words
    // written by different columns.
    v[ 0] += v[ 5] + m[ 8]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[ 9]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[10]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[11]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[12]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[13]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[14]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[15]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same column-then-diagonal mix as mixRound; only the message schedule differs,
   * taking each word once in the order 14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3.
   */
  private void mixRoundW(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[14]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[10]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[ 4]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[ 8]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[ 9]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[15]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[13]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[ 6]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonal phase here uses m[1], m[12], m[0], m[2], m[11], m[7], m[5] and m[3], in that
    // order.
    v[ 0] += v[ 5] + m[ 1]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[12]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[ 0]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[ 2]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[11]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[ 7]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[ 5]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[ 3]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same mix with each message word taken once in the order 11, 8, 12, 0, 5, 2, 15,
   * 13, 10, 14, 3, 6, 7, 1, 9, 4.
   */
  private void mixRoundV(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[11]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[ 8]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[12]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[ 0]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[ 5]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[ 2]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[15]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[13]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // As in every round, the diagonals read the words the columns just wrote, so swapping the two
    // phases would change the digest.
    v[ 0] += v[ 5] + m[10]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[14]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[ 3]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[ 6]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[ 7]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[ 1]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[ 9]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[ 4]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same mix with each message word taken once in the order 7, 9, 3, 1, 13, 12, 11,
   * 14, 2, 6, 5, 10, 4, 0, 15, 8.
   */
  private void mixRoundY(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[ 7]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[ 9]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[ 3]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[ 1]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[13]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[12]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[11]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[14]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonal phase starts with m[2] and m[6] on v[0], v[5], v[10] and v[15].
    v[ 0] += v[ 5] + m[ 2]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[ 6]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[ 5]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[10]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[ 4]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[ 0]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[15]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[ 8]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same mix with each message word taken once in the order 9, 0, 5, 7, 2, 4, 10, 15,
   * 14, 1, 11, 12, 6, 8, 3, 13.
   */
  private void mixRoundT(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[ 9]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[ 0]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[ 5]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[ 7]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[ 2]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[ 4]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[10]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[15]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonal phase starts with m[14] and m[1] on v[0], v[5], v[10] and v[15].
    v[ 0] += v[ 5] + m[14]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[ 1]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[11]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[12]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[ 6]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[ 8]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[ 3]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[13]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same mix with each message word taken once in the order 2, 12, 6, 10, 0, 11, 8,
   * 3, 4, 13, 7, 5, 15, 14, 1, 9.
   */
  private void mixRoundN(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[ 2]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[12]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[ 6]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[10]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[ 0]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[11]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[ 8]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[ 3]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonal phase starts with m[4] and m[13] on v[0], v[5], v[10] and v[15].
    v[ 0] += v[ 5] + m[ 4]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[13]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[ 7]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[ 5]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[15]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[14]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[ 1]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[ 9]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same mix with each message word taken once in the order 12, 5, 1, 15, 14, 13, 4,
   * 10, 0, 7, 6, 3, 9, 2, 8, 11.
   */
  private void mixRoundUpper(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[12]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[ 5]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[ 1]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[15]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[14]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[13]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[ 4]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[10]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonal phase starts with m[0] and m[7] on v[0], v[5], v[10] and v[15].
    v[ 0] += v[ 5] + m[ 0]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[ 7]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[ 6]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[ 3]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[ 9]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[ 2]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[ 8]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[11]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same mix with each message word taken once in the order 13, 11, 7, 14, 12, 1, 3,
   * 9, 5, 0, 15, 4, 8, 6, 2, 10.
   */
  private void mixRoundRegistry(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[13]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[11]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[ 7]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[14]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[12]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[ 1]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[ 3]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[ 9]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonal phase starts with m[5] and m[0] on v[0], v[5], v[10] and v[15].
    v[ 0] += v[ 5] + m[ 5]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[ 0]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[15]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[ 4]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[ 8]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[ 6]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[ 2]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[10]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same mix with each message word taken once in the order 6, 15, 14, 9, 11, 3, 0,
   * 8, 12, 2, 13, 7, 1, 4, 10, 5.
   */
  private void mixRoundA(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[ 6]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[15]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[14]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[ 9]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[11]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[ 3]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[ 0]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[ 8]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonal phase starts with m[12] and m[2] on v[0], v[5], v[10] and v[15].
    v[ 0] += v[ 5] + m[12]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[ 2]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[13]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[ 7]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[ 1]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[ 4]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    v[ 3] += v[ 4] + m[10]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[ 5]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }
  /**
   * Performs the same mix with each message word taken once in the order 10, 2, 8, 4, 7, 6, 1, 5,
   * 15, 11, 9, 14, 3, 12, 13, 0.
   */
  private void mixRoundZ(long[] v, long[] m) {
    v[ 0] += v[ 4] + m[10]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 0] += v[ 4] + m[ 2]       ;
    v[12] ^= v[ 0]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[ 8] += v[12]               ;
    v[ 4] ^= v[ 8]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;

    v[ 1] += v[ 5] + m[ 8]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 1] += v[ 5] + m[ 4]       ;
    v[13] ^= v[ 1]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 9] += v[13]               ;
    v[ 5] ^= v[ 9]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 2] += v[ 6] + m[ 7]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 2] += v[ 6] + m[ 6]       ;
    v[14] ^= v[ 2]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[10] += v[14]               ;
    v[ 6] ^= v[10]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 3] += v[ 7] + m[ 1]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 3] += v[ 7] + m[ 5]       ;
    v[15] ^= v[ 3]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[11] += v[15]               ;
    v[ 7] ^= v[11]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The diagonal phase starts with m[15] and m[11] on v[0], v[5], v[10] and v[15].
    v[ 0] += v[ 5] + m[15]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] << 32 | v[15] >>> 32 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] >>> 24 |v[ 5] << 40 ;
    v[ 0] += v[ 5] + m[11]       ;
    v[15] ^= v[ 0]               ;
    v[15]  = v[15] >>> 16 |v[15] << 48 ;
    v[10] += v[15]               ;
    v[ 5] ^= v[10]               ;
    v[ 5]  = v[ 5] << 1 | v[ 5] >>> 63 ;

    v[ 1] += v[ 6] + m[ 9]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] << 32 | v[12] >>> 32 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] >>> 24 |v[ 6] << 40 ;
    v[ 1] += v[ 6] + m[14]       ;
    v[12] ^= v[ 1]               ;
    v[12]  = v[12] >>> 16 |v[12] << 48 ;
    v[11] += v[12]               ;
    v[ 6] ^= v[11]               ;
    v[ 6]  = v[ 6] << 1 | v[ 6] >>> 63 ;

    v[ 2] += v[ 7] + m[ 3]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] << 32 | v[13] >>> 32 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] >>> 24 |v[ 7] << 40 ;
    v[ 2] += v[ 7] + m[12]       ;
    v[13] ^= v[ 2]               ;
    v[13]  = v[13] >>> 16 |v[13] << 48 ;
    v[ 8] += v[13]               ;
    v[ 7] ^= v[ 8]               ;
    v[ 7]  = v[ 7] << 1 | v[ 7] >>> 63 ;

    // The last group mixes v[3], v[4], v[9] and v[14] with m[13] and then m[0], which completes
    // the round.
    v[ 3] += v[ 4] + m[13]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] << 32 | v[14] >>> 32 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] >>> 24 |v[ 4] << 40 ;
    v[ 3] += v[ 4] + m[ 0]       ;
    v[14] ^= v[ 3]               ;
    v[14]  = v[14] >>> 16 |v[14] << 48 ;
    v[ 9] += v[14]               ;
    v[ 4] ^= v[ 9]               ;
    v[ 4]  = v[ 4] << 1 | v[ 4] >>> 63 ;
  }

  /**
   * Returns its argument unchanged; callers throw the result, so the original
   * IllegalArgumentException propagates with its own type and stack trace.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException ex) {
    return ex;
  }

  // Lets checked exceptions from reflective calls pass through undeclared.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable leaves with its real type; the
    // declared RuntimeException is never returned, and callers write throw rethrow(...) only so
    // that Java's flow rules treat the path as ending there.
    throw (T) thrown;
  }
}
