package com.jetbrains.codeWithMe.certificates;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

// Byte concatenation, string decoding with a lookup table, and a helper that rethrows checked exceptions.
public class CertificatePathBuilder {
  private final Collection<byte[]> chunks;

  private static final String TAG;

  // Joins all arrays and appends a fixed encoded trailer.
  private static byte[] concatBytes(Collection<byte[]> arrays) {

    long keySeed = 20914883511350L;

    try {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      for (byte[] array : arrays) {
        os.write(array);
      }
      // (char) -19754 wraps to 45782 before the addition. (int) keySeed keeps only the low 32 bits
      // of the long. The resulting seeds fix both the table slot and the key stream, so changing
      // any constant here changes the trailer.
      String decodeString = decodeString(1607180340 + 28920, 1607180340 + (char) -19754, (int) keySeed);
      // The trailer is encoded as UTF-8, so non-ASCII chars add more than one byte each.
      os.write(decodeString.getBytes(StandardCharsets.UTF_8));
      return os.toByteArray();
    }
    catch (IOException e) {
      // ByteArrayOutputStream does not fail on write, but write(byte[]) inherits the checked
      // IOException declaration, so it is wrapped unchecked here.
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns its argument unchanged. It has no callers in this class.
   */
  private static Exception identity(Exception e) {
    return e;
  }

  /**
   * This table is indexed by the same 16-bit key as decodedStrings. Entries here are read only
   * when the matching cached slot is still null.
   */
  private static final String[] encodedStrings;
  /**
   * This is a lazily filled cache, parallel to encodedStrings.
   */
  private static final String[] decodedStrings;

  // Decodes an obfuscated string constant once and caches the interned result.
  private static String decodeString(int seed1, int seed2, int seed3) {
    // The index is the low 16 bits of seed1 ^ seed3 ^ 0xffffd50b, so it lies in 0..65535. Both
    // tables must be long enough for every index a caller can produce, or the lookup throws
    // ArrayIndexOutOfBoundsException.
    int key = (seed1 ^ seed3 ^ 0xffffd50b) & 0xffff;

    // A null slot means not yet decoded. There is no locking, so two threads may both decode the
    // same slot. Decoding is deterministic, so they store equal strings.
    if (decodedStrings[key] == null) {
      // An empty encoded string has no chars[0] and throws ArrayIndexOutOfBoundsException.
      char[] chars = encodedStrings[key].toCharArray();

      int baseKey;

      // Only the low byte of the first char is used, so the selector is always 0..255. The default
      // branch is reached only for 255.
      switch (chars[0] & 0xff) {
        case 0:
          baseKey = 240;
          break;
        case 1:
          baseKey = 222;
          break;
        case 2:
          baseKey = 221;
          break;
        case 3:
          baseKey = 51;
          break;
        case 4:
          baseKey = 114;
          break;
        case 5:
          baseKey = 255;
          break;
        case 6:
          baseKey = 178;
          break;
        case 7:
          baseKey = 220;
          break;
        case 8:
          baseKey = 55;
          break;
        case 9:
          baseKey = 64;
          break;
        case 10:
          baseKey = 209;
          break;
        case 11:
          baseKey = 58;
          break;
        case 12:
          baseKey = 75;
          break;
        case 13:
          baseKey = 202;
          break;
        case 14:
          baseKey = 225;
          break;
        case 15:
          baseKey = 126;
          break;
        case 16:
          baseKey = 1;
          break;
        case 17:
          baseKey = 137;
          break;
        case 18:
          baseKey = 168;
          break;
        case 19:
          baseKey = 97;
          break;
        case 20:
          baseKey = 79;
          break;
        case 21:
          baseKey = 166;
          break;
        case 22:
          baseKey = 173;
          break;
        case 23:
          baseKey = 13;
          break;
        case 24:
          baseKey = 47;
          break;
        case 25:
          baseKey = 245;
          break;
        case 26:
          baseKey = 152;
          break;
        case 27:
          baseKey = 164;
          break;
        case 28:
          baseKey = 167;
          break;
        case 29:
          baseKey = 17;
          break;
        case 30:
          baseKey = 107;
          break;
        case 31:
          baseKey = 4;
          break;
        case 32:
          baseKey = 198;
          break;
        case 33:
          baseKey = 71;
          break;
        case 34:
          baseKey = 73;
          break;
        case 35:
          baseKey = 121;
          break;
        case 36:
          baseKey = 113;
          break;
        case 37:
          baseKey = 80;
          break;
        case 38:
          baseKey = 62;
          break;
        case 39:
          baseKey = 129;
          break;
        case 40:
          baseKey = 89;
          break;
        case 41:
          baseKey = 157;
          break;
        case 42:
          baseKey = 148;
          break;
        case 43:
          baseKey = 128;
          break;
        case 44:
          baseKey = 205;
          break;
        case 45:
          baseKey = 10;
          break;
        case 46:
          baseKey = 136;
          break;
        case 47:
          baseKey = 60;
          break;
        case 48:
          baseKey = 35;
          break;
        case 49:
          baseKey = 211;
          break;
        case 50:
          baseKey = 187;
          break;
        case 51:
          baseKey = 110;
          break;
        case 52:
          baseKey = 90;
          break;
        case 53:
          baseKey = 214;
          break;
        case 54:
          baseKey = 212;
          break;
        case 55:
          baseKey = 204;
          break;
        case 56:
          baseKey = 72;
          break;
        case 57:
          baseKey = 253;
          break;
        case 58:
          baseKey = 153;
          break;
        case 59:
          baseKey = 158;
          break;
        case 60:
          baseKey = 94;
          break;
        case 61:
          baseKey = 181;
          break;
        case 62:
          baseKey = 30;
          break;
        case 63:
          baseKey = 42;
          break;
        case 64:
          baseKey = 102;
          break;
        case 65:
          baseKey = 81;
          break;
        case 66:
          baseKey = 41;
          break;
        case 67:
          baseKey = 88;
          break;
        case 68:
          baseKey = 247;
          break;
        case 69:
          baseKey = 213;
          break;
        case 70:
          baseKey = 56;
          break;
        case 71:
          baseKey = 241;
          break;
        case 72:
          baseKey = 67;
          break;
        case 73:
          baseKey = 32;
          break;
        case 74:
          baseKey = 140;
          break;
        case 75:
          baseKey = 130;
          break;
        case 76:
          baseKey = 108;
          break;
        case 77:
          baseKey = 25;
          break;
        case 78:
          baseKey = 193;
          break;
        case 79:
          baseKey = 50;
          break;
        case 80:
          baseKey = 38;
          break;
        case 81:
          baseKey = 229;
          break;
        case 82:
          baseKey = 250;
          break;
        case 83:
          baseKey = 206;
          break;
        case 84:
          baseKey = 84;
          break;
        case 85:
          baseKey = 171;
          break;
        case 86:
          baseKey = 201;
          break;
        case 87:
          baseKey = 77;
          break;
        case 88:
          baseKey = 199;
          break;
        case 89:
          baseKey = 74;
          break;
        case 90:
          baseKey = 174;
          break;
        case 91:
          baseKey = 134;
          break;
        case 92:
          baseKey = 172;
          break;
        case 93:
          baseKey = 2;
          break;
        case 94:
          baseKey = 249;
          break;
        case 95:
          baseKey = 100;
          break;
        case 96:
          baseKey = 159;
          break;
        case 97:
          baseKey = 182;
          break;
        case 98:
          baseKey = 144;
          break;
        case 99:
          baseKey = 96;
          break;
        case 100:
          baseKey = 8;
          break;
        case 101:
          baseKey = 82;
          break;
        case 102:
          baseKey = 224;
          break;
        case 103:
          baseKey = 189;
          break;
        case 104:
          baseKey = 156;
          break;
        case 105:
          baseKey = 12;
          break;
        case 106:
          baseKey = 219;
          break;
        case 107:
          baseKey = 149;
          break;
        case 108:
          baseKey = 36;
          break;
        case 109:
          baseKey = 115;
          break;
        case 110:
          baseKey = 40;
          break;
        case 111:
          baseKey = 175;
          break;
        case 112:
          baseKey = 16;
          break;
        case 113:
          baseKey = 14;
          break;
        case 114:
          baseKey = 101;
          break;
        case 115:
          baseKey = 22;
          break;
        case 116:
          baseKey = 46;
          break;
        case 117:
          baseKey = 65;
          break;
        case 118:
          baseKey = 170;
          break;
        case 119:
          baseKey = 15;
          break;
        case 120:
          baseKey = 194;
          break;
        case 121:
          baseKey = 29;
          break;
        case 122:
          baseKey = 179;
          break;
        case 123:
          baseKey = 116;
          break;
        case 124:
          baseKey = 37;
          break;
        case 125:
          baseKey = 184;
          break;
        case 126:
          baseKey = 33;
          break;
        case 127:
          baseKey = 120;
          break;
        case 128:
          baseKey = 185;
          break;
        case 129:
          baseKey = 180;
          break;
        case 130:
          baseKey = 26;
          break;
        case 131:
          baseKey = 131;
          break;
        case 132:
          baseKey = 98;
          break;
        case 133:
          baseKey = 28;
          break;
        case 134:
          baseKey = 192;
          break;
        case 135:
          baseKey = 217;
          break;
        case 136:
          baseKey = 122;
          break;
        case 137:
          baseKey = 52;
          break;
        case 138:
          baseKey = 111;
          break;
        case 139:
          baseKey = 200;
          break;
        case 140:
          baseKey = 183;
          break;
        case 141:
          baseKey = 92;
          break;
        case 142:
          baseKey = 66;
          break;
        case 143:
          baseKey = 112;
          break;
        case 144:
          baseKey = 195;
          break;
        case 145:
          baseKey = 228;
          break;
        case 146:
          baseKey = 70;
          break;
        case 147:
          baseKey = 5;
          break;
        case 148:
          baseKey = 34;
          break;
        case 149:
          baseKey = 43;
          break;
        case 150:
          baseKey = 3;
          break;
        case 151:
          baseKey = 0;
          break;
        case 152:
          baseKey = 11;
          break;
        case 153:
          baseKey = 251;
          break;
        case 154:
          baseKey = 86;
          break;
        case 155:
          baseKey = 117;
          break;
        case 156:
          baseKey = 93;
          break;
        case 157:
          baseKey = 154;
          break;
        case 158:
          baseKey = 207;
          break;
        case 159:
          baseKey = 163;
          break;
        case 160:
          baseKey = 196;
          break;
        case 161:
          baseKey = 162;
          break;
        case 162:
          baseKey = 95;
          break;
        case 163:
          baseKey = 61;
          break;
        case 164:
          baseKey = 91;
          break;
        case 165:
          baseKey = 119;
          break;
        case 166:
          baseKey = 186;
          break;
        case 167:
          baseKey = 83;
          break;
        case 168:
          baseKey = 161;
          break;
        case 169:
          baseKey = 190;
          break;
        case 170:
          baseKey = 177;
          break;
        case 171:
          baseKey = 230;
          break;
        case 172:
          baseKey = 210;
          break;
        case 173:
          baseKey = 188;
          break;
        case 174:
          baseKey = 244;
          break;
        case 175:
          baseKey = 118;
          break;
        case 176:
          baseKey = 24;
          break;
        case 177:
          baseKey = 233;
          break;
        case 178:
          baseKey = 248;
          break;
        case 179:
          baseKey = 133;
          break;
        case 180:
          baseKey = 103;
          break;
        case 181:
          baseKey = 54;
          break;
        case 182:
          baseKey = 155;
          break;
        case 183:
          baseKey = 231;
          break;
        case 184:
          baseKey = 87;
          break;
        case 185:
          baseKey = 76;
          break;
        case 186:
          baseKey = 252;
          break;
        case 187:
          baseKey = 27;
          break;
        case 188:
          baseKey = 191;
          break;
        case 189:
          baseKey = 123;
          break;
        case 190:
          baseKey = 165;
          break;
        case 191:
          baseKey = 23;
          break;
        case 192:
          baseKey = 7;
          break;
        case 193:
          baseKey = 203;
          break;
        case 194:
          baseKey = 59;
          break;
        case 195:
          baseKey = 135;
          break;
        case 196:
          baseKey = 169;
          break;
        case 197:
          baseKey = 239;
          break;
        case 198:
          baseKey = 105;
          break;
        case 199:
          baseKey = 238;
          break;
        case 200:
          baseKey = 63;
          break;
        case 201:
          baseKey = 197;
          break;
        case 202:
          baseKey = 78;
          break;
        case 203:
          baseKey = 242;
          break;
        case 204:
          baseKey = 21;
          break;
        case 205:
          baseKey = 57;
          break;
        case 206:
          baseKey = 215;
          break;
        case 207:
          baseKey = 237;
          break;
        case 208:
          baseKey = 69;
          break;
        case 209:
          baseKey = 142;
          break;
        case 210:
          baseKey = 145;
          break;
        case 211:
          baseKey = 227;
          break;
        case 212:
          baseKey = 125;
          break;
        case 213:
          baseKey = 18;
          break;
        case 214:
          baseKey = 53;
          break;
        case 215:
          baseKey = 151;
          break;
        case 216:
          baseKey = 127;
          break;
        case 217:
          baseKey = 6;
          break;
        case 218:
          baseKey = 146;
          break;
        case 219:
          baseKey = 236;
          break;
        case 220:
          baseKey = 68;
          break;
        case 221:
          baseKey = 223;
          break;
        case 222:
          baseKey = 139;
          break;
        case 223:
          baseKey = 106;
          break;
        case 224:
          baseKey = 19;
          break;
        case 225:
          baseKey = 234;
          break;
        case 226:
          baseKey = 232;
          break;
        case 227:
          baseKey = 39;
          break;
        case 228:
          baseKey = 104;
          break;
        case 229:
          baseKey = 124;
          break;
        case 230:
          baseKey = 9;
          break;
        case 231:
          baseKey = 20;
          break;
        case 232:
          baseKey = 208;
          break;
        case 233:
          baseKey = 235;
          break;
        case 234:
          baseKey = 160;
          break;
        case 235:
          baseKey = 99;
          break;
        case 236:
          baseKey = 48;
          break;
        case 237:
          baseKey = 31;
          break;
        case 238:
          baseKey = 49;
          break;
        case 239:
          baseKey = 216;
          break;
        case 240:
          baseKey = 109;
          break;
        case 241:
          baseKey = 246;
          break;
        case 242:
          baseKey = 85;
          break;
        case 243:
          baseKey = 218;
          break;
        case 244:
          baseKey = 226;
          break;
        case 245:
          baseKey = 254;
          break;
        case 246:
          baseKey = 132;
          break;
        case 247:
          baseKey = 141;
          break;
        case 248:
          baseKey = 138;
          break;
        case 249:
          baseKey = 143;
          break;
        case 250:
          baseKey = 176;
          break;
        case 251:
          baseKey = 243;
          break;
        case 252:
          baseKey = 150;
          break;
        case 253:
          baseKey = 44;
          break;
        case 254:
          baseKey = 147;
          break;
        default:
          baseKey = 45;
          break;
      }

      int offset = baseKey;
      int mixed;
      // This is the low byte of seed2 ^ seed3 minus the table offset, wrapped into 0..255. For
      // example, a low byte of 10 with an offset of 45 gives -35, which becomes 221.
      int evenKey = ((mixed = seed2 ^ seed3) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // This is the second byte of seed2 ^ seed3 minus the same offset, wrapped the same way. Bits
      // above 16 in mixed are ignored.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // The first char selects the offset and is also XORed here like every other char. Removing
      // it from the loop would shift the even/odd alternation and every later key.
      for (int i = 0; i < chars.length; i++) {
        // Even and odd positions use independent key streams, seeded from the low and high bytes
        // of seed2 ^ seed3.
        if ((i % 2) == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The key update mixes in the decoded char. Each step therefore depends on the plaintext
          // before it, and chars must be processed strictly in order from index 0. (k >>> 3 | k <<
          // 5) & 0xff is an 8-bit rotate right by 3. The final mask keeps the key in 0..255 even
          // when a char is wider than a byte.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interning makes repeated or concurrent decodes of one slot yield the same String instance.
      String finalString = new String(chars).intern();
      decodedStrings[key] = finalString;
    }
    return decodedStrings[key];
  }

  /**
   * The cast to T is erased at runtime, so any Throwable, checked ones included, propagates
   * without being declared or wrapped. The RuntimeException return type is never produced. It lets
   * callers write throw rethrow$(e) so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
