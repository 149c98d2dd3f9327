/*
 * Keeps, for each Key, the latest published value and a list of listeners, and wraps one fixed
 * BannerStatus model. publish stores the new value and notifies that key's listeners unless the
 * value equals the previous one. subscribe registers a listener and, when its id is non-negative,
 * hands it the stored value at once. subscribePair, subscribeMapped and combine are built on
 * subscribe, read and publish: they react to one or two source keys, fetch the other key's latest
 * value through read, and either deliver a Pair or publish a derived value to a target key.
 * Construction and resolve report a null model through reportError, whose message strings are
 * decoded lazily from a table filled by the static initializer.
 */
package com.intellij.ide.survey;

import com.intellij.openapi.util.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.intellij.ide.codewithme.BannerStatus;
import org.jetbrains.annotations.NotNull;

/**
 * Each key has at most one stored value in handlers and any number of listeners in listeners. The
 * two maps fill independently, so a key can gain listeners before it has any value, or a value
 * before it has any listener.
 */
public class ReflectiveChannel implements BannerModel {
  /**
   * resolve returns this model. The constructor checks it for null through reportError, which
   * throws.
   */
  @NotNull
  private final BannerStatus model;
  /**
   * Each list is a CopyOnWriteArrayList made on the first subscribe for its key. The forEach in
   * publish therefore walks a snapshot, and a listener disposing itself during notification does
   * not disturb it.
   */
  private final Map<Key<?>, List<Consumer<?>>> listeners = new HashMap<>();
  /**
   * Values sit inside a Holder, so a published null still yields a non-null map entry. That keeps
   * "published null" apart from "never published" for the replay check in subscribe and the
   * equality check in publish.
   */
  private final Map<Key<?>, Holder<?>> handlers = new HashMap<>();

  /**
   * The constructor does not use the id argument.
   */
  public ReflectiveChannel(@NotNull BannerStatus model, long id) {
    // reportError never returns, so a null model stops construction here; with source 0 the result
    // is IllegalArgumentException.
    if (model == null) {
      reportError(0);
    }
    this.model = model;
  }

  @NotNull
  @Override
  public BannerStatus resolve(long id) {
    // resolve ignores id except for this check. A null model fails only for positive ids, through
    // reportError(1), which throws IllegalStateException.
    BannerStatus model = this.model;
    if (id > 0 && model == null) {
      reportError(1);
    }
    return model;
  }

  /**
   * The returned Subscription removes the consumer again. A consumer added twice is stored twice,
   * and each dispose removes one occurrence.
   */
  @Override
  public <S> Subscription subscribe(Key<S> key, long id, Consumer<S> consumer) {
    // The double cast through List<?> reads the stored wildcard list as a list of Consumer<S>.
    // This works only if every caller uses a given key with a single value type.
    List<Consumer<S>> allListeners = (List<Consumer<S>>) (List<?>) listeners.computeIfAbsent(key, __ -> new CopyOnWriteArrayList<>());
    allListeners.add(consumer);
    
    // A missing Holder means nothing was ever published for this key, so there is nothing to
    // replay.
    Holder<Object> holder = (Holder<Object>)handlers.get(key);
    // Уведомляем новый обработчик о последнем значении (если нашли).
    if (id >= 0 && holder != null) {
      consumer.accept((S)holder.value);
    }
    // The lambda captures the concrete list, so disposing does not look the key up again.
    return () -> allListeners.remove(consumer);
  }

  /**
   * Whenever either key is published, the consumer receives a Pair of the latest key1 and key2
   * values. The side that did not change is taken from the store and is null if it was never
   * published.
   */
  @Override
  public Subscription subscribePair(Key<?> key1, Key<?> key2, int idHigh, char idMiddle, Consumer<?> consumer, short idLow) {
    // Packs idHigh into bits 32 to 63, the unsigned char idMiddle into bits 16 to 31, and the low
    // 16 bits of idLow into bits 0 to 15. Shifting left by 48 and then unsigned right strips the
    // short's sign extension. Example: idHigh 1, idMiddle 2, idLow -1 gives 0x0000000100_02FFFF.
    long id = ((long)idHigh<<32) | ((long)idMiddle << 48>>>32) | ((long)idLow << 48 >>> 48);
    Consumer<Object> c1 = (key1value) -> {
      long seed = 38110725634725L;
      // read ignores its id argument, so only key2 decides the value fetched here.
      Object key2value = read(key2, seed ^ 0x4c09647c2c8dL);
      ((Consumer<Pair>)consumer).accept(new Pair<>(key1value, key2value));
    };
    // Mirrors c1 for key2 updates and keeps key1's value first, so the consumer always sees the
    // same Pair layout.
    Consumer<Object> c2 = (key2value) -> {
      long seed = 36858793896258L;
      Object key1value = read(key1, seed ^ 0x4f25e76e7f6aL);
      ((Consumer<Pair>)consumer).accept(new Pair<>(key1value, key2value));
    };
    // The XOR constant leaves bit 63 alone, so subscribe replays exactly when the packed id is
    // non-negative, which means when idHigh is non-negative. If both keys hold values, the
    // consumer then receives two Pairs during this call.
    Subscription s1 = subscribe((Key<Object>) key1, id^0x1a502106f2a1L, c1);
    Subscription s2 = subscribe((Key<Object>) key2, id^0x1a502106f2a1L, c2);
    // One dispose removes both inner listeners together.
    return () -> {
      s1.dispose();
      s2.dispose();
    };
  }

  /**
   * The value is stored first and the notification decided afterwards. The id argument is never
   * read.
   */
  @Override
  public <S> void publish(long id, Key key, S value) {
    String marker = Key.current();
    // Because the store is updated before the equality check, a suppressed publish still replaces
    // the held object with the new, equal one.
    Holder<?> previous = handlers.put(key, new Holder<>(value));
    Object target;
    if (marker != null) {
      target = previous;
    } else if (previous != null && Objects.equals(previous.value, value)) {
      // Значение не изменилось — слушателей не уведомляем.
      return;
    } else {
      // The first publish to a key always notifies, even with null. A repeat of an equal value
      // notifies nobody: publishing 3 twice notifies once. With no listeners, the empty list makes
      // the forEach a no-op.
      target = listeners.getOrDefault(key, Collections.emptyList());
    }
    ((List<Consumer<S>>) target).forEach(listener -> listener.accept(value));
  }

  /**
   * Returns null both when nothing was published and when null was published, and ignores id.
   */
  @Override
  public <S> Object read(Key key, long id) {
    return Optional.ofNullable(handlers.get(key)).map(Holder::value).orElse(null);
  }

  /**
   * key follows key2 through mapper. The result goes through publish, so a mapped value equal to
   * key's current value notifies no one.
   */
  @Override
  public <S, T> Subscription subscribeMapped(Key<S> key, Key<T> key2, Function<T, S> mapper, long id) {
    // With id >= 0 and a stored key2 value, that value is mapped and published to key during this
    // call. publish ignores the id given to it.
    return subscribe(key2, id^0x5307030faa96L, v -> {long publishId = 18259406707170L ^ 0x171f9e93c68cL; publish(publishId, key, mapper.apply(v));});
  }

  /**
   * Keeps key equal to mapper(latest key2, latest key3) and recomputes when either source is
   * published. A source that was never published enters mapper as null.
   */
  @Override
  public <S, T, U> Subscription combine(Key<S> key, long id, Key<T> key2, Key<U> key3, BiFunction<T, U, S> mapper) {
    // Both subscriptions share one derived id, whose sign matches id. Replay therefore applies to
    // both or neither; with both sources stored, key is published twice here, and the second is
    // suppressed if it equals the first.
    long subscribeId = id^0x527d2ff244dfL;
    // On a key2 update, the current key3 value is read from the store. Neither read nor publish
    // uses the id passed here.
    Consumer<T> c1 = v -> {long seed = 103719979997695L; publish(seed ^ 0x59d1f770c691L, key, mapper.apply(v, (U) read(key3, seed ^ 0x30f50caf0fd7L)));};
    Consumer<U> c2 = v -> {long seed = 90470275827492L; publish(seed ^ 0x55cc8747d84aL, key, mapper.apply((T) read(key2, seed ^ 0x3ce87c98110cL), v));};
    // Subscribing key2 first means that, during replay, c1 runs before c2.
    Subscription s1 = subscribe(key2, subscribeId, c1);
    Subscription s2 = subscribe(key3, subscribeId, c2);
    return () -> {
      s1.dispose();
      s2.dispose();
    };
  }

  /**
   * The static initializer sets this to a one-element array. setKeyTable and getKeyTable expose
   * it, and nothing else shown reads it.
   */
  private static int[] keyTable;

  /**
   * Never returns normally. It formats a message from decoded strings and throws
   * IllegalStateException for source 1 and IllegalArgumentException otherwise; the null checks
   * rely on this to stop.
   */
  private static void reportError(int source) {
    long seed = 11495356599819L;
    // Key.current() and source together decide the size of the argument array and which decoded
    // strings fill it.
    String marker = Key.current();
    String format;
    if (source == 1) {
      format = decodeString(2024114010 - 1101, 2024114010 + 19333, (int) seed);
    } else {
      format = decodeString(2024114010 - 1102, 2024114010 + 12316, (int) seed);
    }
    int expected;
    if (marker != null) {
      expected = source;
    } else {
      // With no marker, source 1 takes two format arguments and any other source takes three.
      expected = source == 1 ? 2 : 3;
    }
    Object[] args = new Object[expected];
    if (marker == null) {
      if (source == 1) {
        args[0] = decodeString(2024114010 - 1099, 2024114010 + 16784, (int) seed);
      } else {
        args[0] = decodeString(2024114010 - 1100, 2024114010 - 1093, (int) seed);
      }
    }
    if (source != 1) {
      args[1] = decodeString(2024114010 - 1106, -2024114010 - 5718, (int) seed);
    }
    if (source == 1 || marker != null) {
      args[1] = decodeString(2024114010 - 1105, -2024114010 - 28183, (int) seed);
    }
    if (source != 1) {
      args[2] = decodeString(2024114010 - 1104, 2024114010 + 9565, (int) seed);
    }
    String message = String.format(format, args);
    // Only source 1, the value used by resolve, yields IllegalStateException; the constructor's
    // source 0 falls through.
    if (source == 1) {
      throw new IllegalStateException(message);
    }

    throw new IllegalArgumentException(message);
  }

  public static void setKeyTable(int[] keyTable) {
    ReflectiveChannel.keyTable = keyTable;
  }

  public static int[] getKeyTable() {
    return keyTable;
  }

  /**
   * Holds seven entries written once by the static initializer, which decodeString reads by index.
   */
  private static final String[] encodedStrings;
  /**
   * Starts all null; each entry is filled on its first request and reused afterwards.
   */
  private static final String[] decodedStrings;

  // Расшифровка таблицы строк: два блока, каждый нарезан на куски с префиксом длины.
  static {
    String[] arr = new String[7];
    int arrIdx = 0;
    String tmp = "";
    int tmpLen = "".length();
    setKeyTable(new int[1]);
    // Gives the length of the next chunk. The first chunk of each block has a length set in code,
    // and each later chunk's length is the character right after the previous chunk.
    int blockSize = '>';
    int chunkKey = 28;
    boolean secondBlock = false;
    int i = -1;
    while (true) {
      i++;
      // i was just advanced past the length character (from -1 to 0 for the first chunk), so the
      // substring starts at the chunk itself.
      char[] chunk = tmp.substring(i, i + blockSize).toCharArray();
      int index = 0;
      do {
        int mask;
        // Each character is XORed with chunkKey combined with a mask that cycles through seven
        // values by position, so position 7 reuses position 0's mask.
        switch (index % 7) {
          case 0: mask = 65; break;
          case 1: mask = 117; break;
          case 2: mask = 110; break;
          case 3: mask = 64; break;
          case 4: mask = 27; break;
          case 5: mask = 122; break;
          default: mask = 13; break;
        }
        chunk[index] = (char) (chunk[index] ^ (chunkKey ^ mask));
        index++;
      } while (index < chunk.length);
      // Chunks go into arr in order, so the first block fills the lower indices.
      arr[arrIdx++] = new String(chunk).intern();
      i += blockSize;
      if (i < tmpLen) {
        blockSize = tmp.charAt(i);
        continue;
      }
      // After the first block, the state below resets to the second block's first-chunk length and
      // key. After the second block, the loop ends.
      if (secondBlock) {
        break;
      }
      tmp = "";
      tmpLen = "".length();
      blockSize = '\t';
      chunkKey = 68;
      secondBlock = true;
      i = -1;
    }
    encodedStrings = arr;
    decodedStrings = new String[7];
  }

  /**
   * Picks a slot from param1 and seed and decodes it using starting keys taken from param2. The
   * interned result is cached, so later calls with another param2 for the same slot get the first
   * result.
   */
  private static String decodeString(int param1, int param2, int seed) {
    int keyBase = param1;
    int magic = seed;
    // The 16-bit mask keeps the index non-negative, but it must still fall in 0..6 for the array
    // access to succeed.
    int s = keyBase ^ magic ^ 0xd07;
    s &= 0xffff;
    if (decodedStrings[s] == null) {
      char[] enc = encodedStrings[s].toCharArray();
      int base = 0;
      // The low byte of the still-encoded first character selects base; the loop below then
      // decodes that character too.
      switch ((enc[0] & 0xff)) {
        case 0: base = 222; break;
        case 1: base = 181; break;
        case 2: base = 226; break;
        case 3: base = 79; break;
        case 4: base = 218; break;
        case 5: base = 193; break;
        case 6: base = 97; break;
        case 7: base = 164; break;
        case 8: base = 118; break;
        case 9: base = 64; break;
        case 10: base = 192; break;
        case 11: base = 32; break;
        case 12: base = 140; break;
        case 13: base = 171; break;
        case 14: base = 187; break;
        case 15: base = 160; break;
        case 16: base = 146; break;
        case 17: base = 126; break;
        case 18: base = 162; break;
        case 19: base = 84; break;
        case 20: base = 197; break;
        case 21: base = 233; break;
        case 22: base = 211; break;
        case 23: base = 112; break;
        case 24: base = 100; break;
        case 25: base = 161; break;
        case 26: base = 143; break;
        case 27: base = 74; break;
        case 28: base = 0; break;
        case 29: base = 56; break;
        case 30: base = 93; break;
        case 31: base = 235; break;
        case 32: base = 254; break;
        case 33: base = 90; break;
        case 34: base = 15; break;
        case 35: base = 179; break;
        case 36: base = 167; break;
        case 37: base = 170; break;
        case 38: base = 85; break;
        case 39: base = 22; break;
        case 40: base = 54; break;
        case 41: base = 151; break;
        case 42: base = 232; break;
        case 43: base = 4; break;
        case 44: base = 50; break;
        case 45: base = 116; break;
        case 46: base = 59; break;
        case 47: base = 69; break;
        case 48: base = 219; break;
        case 49: base = 37; break;
        case 50: base = 127; break;
        case 51: base = 21; break;
        case 52: base = 45; break;
        case 53: base = 58; break;
        case 54: base = 200; break;
        case 55: base = 156; break;
        case 56: base = 95; break;
        case 57: base = 78; break;
        case 58: base = 139; break;
        case 59: base = 7; break;
        case 60: base = 30; break;
        case 61: base = 87; break;
        case 62: base = 102; break;
        case 63: base = 113; break;
        case 64: base = 174; break;
        case 65: base = 57; break;
        case 66: base = 53; break;
        case 67: base = 80; break;
        case 68: base = 182; break;
        case 69: base = 231; break;
        case 70: base = 83; break;
        case 71: base = 172; break;
        case 72: base = 42; break;
        case 73: base = 17; break;
        case 74: base = 106; break;
        case 75: base = 12; break;
        case 76: base = 110; break;
        case 77: base = 252; break;
        case 78: base = 94; break;
        case 79: base = 196; break;
        case 80: base = 89; break;
        case 81: base = 208; break;
        case 82: base = 43; break;
        case 83: base = 225; break;
        case 84: base = 75; break;
        case 85: base = 119; break;
        case 86: base = 238; break;
        case 87: base = 228; break;
        case 88: base = 72; break;
        case 89: base = 52; break;
        case 90: base = 65; break;
        case 91: base = 34; break;
        case 92: base = 104; break;
        case 93: base = 134; break;
        case 94: base = 253; break;
        case 95: base = 241; break;
        case 96: base = 169; break;
        case 97: base = 203; break;
        case 98: base = 1; break;
        case 99: base = 128; break;
        case 100: base = 248; break;
        case 101: base = 205; break;
        case 102: base = 129; break;
        case 103: base = 158; break;
        case 104: base = 24; break;
        case 105: base = 131; break;
        case 106: base = 251; break;
        case 107: base = 255; break;
        case 108: base = 202; break;
        case 109: base = 115; break;
        case 110: base = 159; break;
        case 111: base = 204; break;
        case 112: base = 61; break;
        case 113: base = 14; break;
        case 114: base = 166; break;
        case 115: base = 117; break;
        case 116: base = 246; break;
        case 117: base = 76; break;
        case 118: base = 227; break;
        case 119: base = 35; break;
        case 120: base = 125; break;
        case 121: base = 88; break;
        case 122: base = 114; break;
        case 123: base = 20; break;
        case 124: base = 135; break;
        case 125: base = 123; break;
        case 126: base = 144; break;
        case 127: base = 16; break;
        case 128: base = 168; break;
        case 129: base = 190; break;
        case 130: base = 109; break;
        case 131: base = 73; break;
        case 132: base = 142; break;
        case 133: base = 27; break;
        case 134: base = 51; break;
        case 135: base = 154; break;
        case 136: base = 5; break;
        case 137: base = 191; break;
        case 138: base = 39; break;
        case 139: base = 186; break;
        case 140: base = 111; break;
        case 141: base = 120; break;
        case 142: base = 212; break;
        case 143: base = 178; break;
        case 144: base = 175; break;
        case 145: base = 68; break;
        case 146: base = 210; break;
        case 147: base = 2; break;
        case 148: base = 18; break;
        case 149: base = 189; break;
        case 150: base = 147; break;
        case 151: base = 71; break;
        case 152: base = 107; break;
        case 153: base = 99; break;
        case 154: base = 70; break;
        case 155: base = 96; break;
        case 156: base = 163; break;
        case 157: base = 209; break;
        case 158: base = 244; break;
        case 159: base = 62; break;
        case 160: base = 155; break;
        case 161: base = 28; break;
        case 162: base = 9; break;
        case 163: base = 177; break;
        case 164: base = 236; break;
        case 165: base = 11; break;
        case 166: base = 132; break;
        case 167: base = 242; break;
        case 168: base = 6; break;
        case 169: base = 130; break;
        case 170: base = 122; break;
        case 171: base = 55; break;
        case 172: base = 224; break;
        case 173: base = 47; break;
        case 174: base = 176; break;
        case 175: base = 229; break;
        case 176: base = 149; break;
        case 177: base = 10; break;
        case 178: base = 240; break;
        case 179: base = 40; break;
        case 180: base = 214; break;
        case 181: base = 66; break;
        case 182: base = 183; break;
        case 183: base = 198; break;
        case 184: base = 23; break;
        case 185: base = 133; break;
        case 186: base = 150; break;
        case 187: base = 98; break;
        case 188: base = 41; break;
        case 189: base = 48; break;
        case 190: base = 60; break;
        case 191: base = 201; break;
        case 192: base = 136; break;
        case 193: base = 91; break;
        case 194: base = 145; break;
        case 195: base = 188; break;
        case 196: base = 92; break;
        case 197: base = 105; break;
        case 198: base = 230; break;
        case 199: base = 243; break;
        case 200: base = 184; break;
        case 201: base = 81; break;
        case 202: base = 137; break;
        case 203: base = 121; break;
        case 204: base = 220; break;
        case 205: base = 217; break;
        case 206: base = 206; break;
        case 207: base = 249; break;
        case 208: base = 185; break;
        case 209: base = 26; break;
        case 210: base = 29; break;
        case 211: base = 221; break;
        case 212: base = 194; break;
        case 213: base = 245; break;
        case 214: base = 44; break;
        case 215: base = 213; break;
        case 216: base = 216; break;
        case 217: base = 19; break;
        case 218: base = 173; break;
        case 219: base = 138; break;
        case 220: base = 101; break;
        case 221: base = 157; break;
        case 222: base = 250; break;
        case 223: base = 38; break;
        case 224: base = 223; break;
        case 225: base = 36; break;
        case 226: base = 25; break;
        case 227: base = 63; break;
        case 228: base = 237; break;
        case 229: base = 31; break;
        case 230: base = 33; break;
        case 231: base = 165; break;
        case 232: base = 180; break;
        case 233: base = 103; break;
        case 234: base = 3; break;
        case 235: base = 207; break;
        case 236: base = 86; break;
        case 237: base = 234; break;
        case 238: base = 124; break;
        case 239: base = 215; break;
        case 240: base = 46; break;
        case 241: base = 152; break;
        case 242: base = 239; break;
        case 243: base = 49; break;
        case 244: base = 8; break;
        case 245: base = 77; break;
        case 246: base = 199; break;
        case 247: base = 153; break;
        case 248: base = 108; break;
        case 249: base = 195; break;
        case 250: base = 141; break;
        case 251: base = 148; break;
        case 252: base = 67; break;
        case 253: base = 247; break;
        case 254: base = 82; break;
        default: base = 13; break;
      }
      int b = base;
      int c = 0;
      int d = 0;
      // c takes bits 0 to 7 and d takes bits 8 to 15 of param2 ^ seed, each reduced by base modulo
      // 256. Example: a low byte of 10 with base 20 gives -10, plus 256 makes 246.
      c = param2 ^ magic;
      d = (c & 0xffff) >>> 8;
      c = c & 0xff;
      c -= b;
      if (c < 0) c += 0xff + 1;
      d -= b;
      if (d < 0) d += 0xff + 1;
      // Even positions use key c and odd positions key d. After each XOR, the key is rotated right
      // by 3 within 8 bits and mixed with the decoded character, so each character depends on the
      // earlier ones of the same parity. Example: c = 1 rotates to 32.
      for (int i = 0; i < enc.length; i++) {
        if (i % 2 == 0) {
          enc[i] ^= c;
          c = (((c >>> 3) | (c << 5)) ^ enc[i]) & 0xff;
        } else {
          enc[i] ^= d;
          d = (((d >>> 3) | (d << 5)) ^ enc[i]) & 0xff;
        }
      }
      // Interning makes equal decoded strings share one instance.
      decodedStrings[s] = new String(enc).intern();
    }
    return decodedStrings[s];
  }
}
