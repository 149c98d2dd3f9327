package com.jetbrains.codeWithMe.model;

public class MemberResolver {
    private static final Object[] cache;
    private static final String[] decodedStrings;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings2;

    // The pack overloads box their arguments, in order, into a new array.
    public static Object[] pack(Object first, int second, char third, byte fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * The elements keep their declared order: the boolean first, the byte last.
     */
    public static Object[] pack(boolean first, int second, Object third, long fourth, int fifth, int sixth, byte seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(int first, Object second, char third, short fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(int first, Object second, char third, short fourth, int fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(long first, byte second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(int first, long second, char third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(int first, int second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(long first, Object second, int third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(long first, long second, Object third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, int second, int third, Object fourth, long fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * This is the only overload with eight slots. Index 6 holds the Object argument, and every
     * other slot holds a boxed primitive.
     */
    public static Object[] pack(int first, Object second, int third, char fourth, short fifth, int sixth, Object seventh, int eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public static Object[] pack(Object first, char second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(int first, Object second, Object third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    // Decodes the encoded string at the given index once and caches the interned result.
    private static String decodeString(int nameCode, int typeCode) {
        // The caller's code is XORed with a fixed mask and cut to 16 bits to give the array index.
        // For example, a nameCode of 0x3314 gives (0x3314 ^ 0x3313) & 0xffff = 7. The result must
        // be a valid index into both encodedStrings and decodedStrings2.
        nameCode = (nameCode ^ 0x3313) & 0xffff;
        // Each slot is decoded at most once; later calls with the same index return the cached
        // string. A null slot means the string has not been decoded yet.
        if (decodedStrings2[nameCode] == null) {
            // The encoded entry at this index must be non-null and non-empty, since its first char
            // is read right away.
            char[] chars = encodedStrings[nameCode].toCharArray();
            int preKeyXor;
            // Only the low byte of the first encoded char chooses the table entry, so chars that
            // differ only above bit 7 give the same preKeyXor.
            switch (chars[0] & 0xff) {
                case  0: preKeyXor = 176;break;
                case  1: preKeyXor = 229;break;
                case  2: preKeyXor =  28;break;
                case  3: preKeyXor = 224;break;
                case  4: preKeyXor = 160;break;
                case  5: preKeyXor = 223;break;
                case  6: preKeyXor = 191;break;
                case  7: preKeyXor = 211;break;
                case  8: preKeyXor = 171;break;
                case  9: preKeyXor = 129;break;
                case 10: preKeyXor =  34;break;
                case 11: preKeyXor =  44;break;
                case 12: preKeyXor =  41;break;
                case 13: preKeyXor =   6;break;
                case 14: preKeyXor = 246;break;
                case 15: preKeyXor = 254;break;
                case 16: preKeyXor = 233;break;
                case 17: preKeyXor = 236;break;
                case 18: preKeyXor = 250;break;
                case 19: preKeyXor =  78;break;
                case 20: preKeyXor =  96;break;
                case 21: preKeyXor = 161;break;
                case 22: preKeyXor = 131;break;
                case 23: preKeyXor = 188;break;
                case 24: preKeyXor =  18;break;
                case 25: preKeyXor =  43;break;
                case 26: preKeyXor =  17;break;
                case 27: preKeyXor = 184;break;
                case 28: preKeyXor = 212;break;
                case 29: preKeyXor =  79;break;
                case 30: preKeyXor = 200;break;
                case 31: preKeyXor =  98;break;
                case 32: preKeyXor =  91;break;
                case 33: preKeyXor = 203;break;
                case 34: preKeyXor = 214;break;
                case 35: preKeyXor = 128;break;
                case 36: preKeyXor = 109;break;
                case 37: preKeyXor = 114;break;
                case 38: preKeyXor =   9;break;
                case 39: preKeyXor = 116;break;
                case 40: preKeyXor =  69;break;
                case 41: preKeyXor =  70;break;
                case 42: preKeyXor = 157;break;
                case 43: preKeyXor = 230;break;
                case 44: preKeyXor = 134;break;
                case 45: preKeyXor =  64;break;
                case 46: preKeyXor =  86;break;
                case 47: preKeyXor = 216;break;
                case 48: preKeyXor = 226;break;
                case 49: preKeyXor = 217;break;
                case 50: preKeyXor =  37;break;
                case 51: preKeyXor =   3;break;
                case 52: preKeyXor =  47;break;
                case 53: preKeyXor = 137;break;
                case 54: preKeyXor = 165;break;
                case 55: preKeyXor = 207;break;
                case 56: preKeyXor = 117;break;
                case 57: preKeyXor =  45;break;
                case 58: preKeyXor = 192;break;
                case 59: preKeyXor =  36;break;
                case 60: preKeyXor = 183;break;
                case 61: preKeyXor = 198;break;
                case 62: preKeyXor =  67;break;
                case 63: preKeyXor =  12;break;
                case 64: preKeyXor = 175;break;
                case 65: preKeyXor = 153;break;
                case 66: preKeyXor =  60;break;
                case 67: preKeyXor =   5;break;
                case 68: preKeyXor = 144;break;
                case 69: preKeyXor =  31;break;
                case 70: preKeyXor = 231;break;
                case 71: preKeyXor = 135;break;
                case 72: preKeyXor =  65;break;
                case 73: preKeyXor = 162;break;
                case 74: preKeyXor =  97;break;
                case 75: preKeyXor =  42;break;
                case 76: preKeyXor = 170;break;
                case 77: preKeyXor = 145;break;
                case 78: preKeyXor =   0;break;
                case 79: preKeyXor = 213;break;
                case 80: preKeyXor =  89;break;
                case 81: preKeyXor = 125;break;
                case 82: preKeyXor =  50;break;
                case 83: preKeyXor = 253;break;
                case 84: preKeyXor = 227;break;
                case 85: preKeyXor =  38;break;
                case 86: preKeyXor = 228;break;
                case 87: preKeyXor = 120;break;
                case 88: preKeyXor = 181;break;
                case 89: preKeyXor = 178;break;
                case 90: preKeyXor = 218;break;
                case 91: preKeyXor = 248;break;
                case 92: preKeyXor = 189;break;
                case 93: preKeyXor = 190;break;
                case 94: preKeyXor = 139;break;
                case 95: preKeyXor =  33;break;
                case 96: preKeyXor = 163;break;
                case 97: preKeyXor =   2;break;
                case 98: preKeyXor =  25;break;
                case 99: preKeyXor =  15;break;
                case 100: preKeyXor = 136;break;
                case 101: preKeyXor = 143;break;
                case 102: preKeyXor = 219;break;
                case 103: preKeyXor = 167;break;
                case 104: preKeyXor = 243;break;
                case 105: preKeyXor =  30;break;
                case 106: preKeyXor =  95;break;
                case 107: preKeyXor =  59;break;
                case 108: preKeyXor = 204;break;
                case 109: preKeyXor = 115;break;
                case 110: preKeyXor = 210;break;
                case 111: preKeyXor =   8;break;
                case 112: preKeyXor =  11;break;
                case 113: preKeyXor = 110;break;
                case 114: preKeyXor = 252;break;
                case 115: preKeyXor = 225;break;
                case 116: preKeyXor =  92;break;
                case 117: preKeyXor = 173;break;
                case 118: preKeyXor =  10;break;
                case 119: preKeyXor = 101;break;
                case 120: preKeyXor =  32;break;
                case 121: preKeyXor = 155;break;
                case 122: preKeyXor = 169;break;
                case 123: preKeyXor = 251;break;
                case 124: preKeyXor =  27;break;
                case 125: preKeyXor = 147;break;
                case 126: preKeyXor = 180;break;
                case 127: preKeyXor =  23;break;
                case 128: preKeyXor =  76;break;
                case 129: preKeyXor =  73;break;
                case 130: preKeyXor = 209;break;
                case 131: preKeyXor =   4;break;
                case 132: preKeyXor =  88;break;
                case 133: preKeyXor = 106;break;
                case 134: preKeyXor =  61;break;
                case 135: preKeyXor = 150;break;
                case 136: preKeyXor = 158;break;
                case 137: preKeyXor =  49;break;
                case 138: preKeyXor = 164;break;
                case 139: preKeyXor =  66;break;
                case 140: preKeyXor = 100;break;
                case 141: preKeyXor = 185;break;
                case 142: preKeyXor = 133;break;
                case 143: preKeyXor = 208;break;
                case 144: preKeyXor =  40;break;
                case 145: preKeyXor =  56;break;
                case 146: preKeyXor =  29;break;
                case 147: preKeyXor =   7;break;
                case 148: preKeyXor =  13;break;
                case 149: preKeyXor = 126;break;
                case 150: preKeyXor = 112;break;
                case 151: preKeyXor =  55;break;
                case 152: preKeyXor = 154;break;
                case 153: preKeyXor =  72;break;
                case 154: preKeyXor = 186;break;
                case 155: preKeyXor = 151;break;
                case 156: preKeyXor = 220;break;
                case 157: preKeyXor = 239;break;
                case 158: preKeyXor =  71;break;
                case 159: preKeyXor = 168;break;
                case 160: preKeyXor = 127;break;
                case 161: preKeyXor =  62;break;
                case 162: preKeyXor = 121;break;
                case 163: preKeyXor = 255;break;
                case 164: preKeyXor =  26;break;
                case 165: preKeyXor = 103;break;
                case 166: preKeyXor =  77;break;
                case 167: preKeyXor =  74;break;
                case 168: preKeyXor =  46;break;
                case 169: preKeyXor = 235;break;
                case 170: preKeyXor =  75;break;
                case 171: preKeyXor = 197;break;
                case 172: preKeyXor = 196;break;
                case 173: preKeyXor = 172;break;
                case 174: preKeyXor =  22;break;
                case 175: preKeyXor =  57;break;
                case 176: preKeyXor =  99;break;
                case 177: preKeyXor =  83;break;
                case 178: preKeyXor = 107;break;
                case 179: preKeyXor = 206;break;
                case 180: preKeyXor =  24;break;
                case 181: preKeyXor = 113;break;
                case 182: preKeyXor = 141;break;
                case 183: preKeyXor =  20;break;
                case 184: preKeyXor = 118;break;
                case 185: preKeyXor = 179;break;
                case 186: preKeyXor =  94;break;
                case 187: preKeyXor = 159;break;
                case 188: preKeyXor =  85;break;
                case 189: preKeyXor =  58;break;
                case 190: preKeyXor = 247;break;
                case 191: preKeyXor = 232;break;
                case 192: preKeyXor = 142;break;
                case 193: preKeyXor = 105;break;
                case 194: preKeyXor =  82;break;
                case 195: preKeyXor = 201;break;
                case 196: preKeyXor = 202;break;
                case 197: preKeyXor = 249;break;
                case 198: preKeyXor = 240;break;
                case 199: preKeyXor = 148;break;
                case 200: preKeyXor =  80;break;
                case 201: preKeyXor = 140;break;
                case 202: preKeyXor =  63;break;
                case 203: preKeyXor =  93;break;
                case 204: preKeyXor = 102;break;
                case 205: preKeyXor =  87;break;
                case 206: preKeyXor = 132;break;
                case 207: preKeyXor = 187;break;
                case 208: preKeyXor =   1;break;
                case 209: preKeyXor = 108;break;
                case 210: preKeyXor =  16;break;
                case 211: preKeyXor = 222;break;
                case 212: preKeyXor = 221;break;
                case 213: preKeyXor = 152;break;
                case 214: preKeyXor = 122;break;
                case 215: preKeyXor = 182;break;
                case 216: preKeyXor =  51;break;
                case 217: preKeyXor =  90;break;
                case 218: preKeyXor =  52;break;
                case 219: preKeyXor = 130;break;
                case 220: preKeyXor = 215;break;
                case 221: preKeyXor = 166;break;
                case 222: preKeyXor = 205;break;
                case 223: preKeyXor = 111;break;
                case 224: preKeyXor = 174;break;
                case 225: preKeyXor =  19;break;
                case 226: preKeyXor = 146;break;
                case 227: preKeyXor =  84;break;
                case 228: preKeyXor = 156;break;
                case 229: preKeyXor = 123;break;
                case 230: preKeyXor = 194;break;
                case 231: preKeyXor =  81;break;
                case 232: preKeyXor = 238;break;
                case 233: preKeyXor =  68;break;
                case 234: preKeyXor = 149;break;
                case 235: preKeyXor = 124;break;
                case 236: preKeyXor = 241;break;
                case 237: preKeyXor = 119;break;
                case 238: preKeyXor = 244;break;
                case 239: preKeyXor =  21;break;
                case 240: preKeyXor = 104;break;
                case 241: preKeyXor =  53;break;
                case 242: preKeyXor = 245;break;
                case 243: preKeyXor = 199;break;
                case 244: preKeyXor =  14;break;
                case 245: preKeyXor = 237;break;
                case 246: preKeyXor =  35;break;
                case 247: preKeyXor = 234;break;
                case 248: preKeyXor = 193;break;
                case 249: preKeyXor = 242;break;
                case 250: preKeyXor =  54;break;
                case 251: preKeyXor = 177;break;
                case 252: preKeyXor = 138;break;
                case 253: preKeyXor = 195;break;
                case 254: preKeyXor =  48;break;
                // The default branch covers the one remaining low-byte value, 255, so preKeyXor is
                // always set.
                default : preKeyXor =  39;break;
            }
            
            // The low byte of typeCode, minus preKeyXor modulo 256, seeds the key for even
            // positions. For example, a low byte of 52 with a preKeyXor of 60 gives -8, which
            // wraps to 248.
            int keyBytes1 = (typeCode & 0xff) - preKeyXor;
            if (keyBytes1 < 0) keyBytes1 += 256;
            // The high byte of the low 16 bits of typeCode seeds the key for odd positions in the
            // same way. Bits of typeCode above 16 are ignored.
            int keyBytes2 = ((typeCode & 0xffff) >>> 8) - preKeyXor;
            if (keyBytes2 < 0) keyBytes2 += 256;
            // Even and odd positions use two separate running keys. Each key is advanced only by
            // the chars in its own positions, so the order in which chars are processed matters.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    // The whole char is XORed with an 8-bit key, so only its low byte changes.
                    chars[i] = (char) (chars[i] ^ keyBytes1);
                    // Within 8 bits this is a left rotation by 5. For example, a key of 0x81 gives
                    // 0x1020 | 0x10 = 0x1030, and its low byte after masking is 0x30.
                    int nextKeyBytes = (keyBytes1 << 5) | (keyBytes1 >>> 3);
                    // The next key mixes in the char just decoded, not the encoded one. Each
                    // output char therefore depends on every earlier char at the same parity, and
                    // a change to one encoded char alters all later chars at that parity.
                    keyBytes1 = (nextKeyBytes ^ chars[i]) & 0xff;
                } else {
                    // The odd-position step mirrors the even one, using keyBytes2.
                    chars[i] = (char) (chars[i] ^ keyBytes2);
                    int nextKeyBytes = (keyBytes2 << 5) | (keyBytes2 >>> 3);
                    // As on the even side, the rotated key is XORed with the decoded char and
                    // masked back to a single byte.
                    keyBytes2 = (nextKeyBytes ^ chars[i]) & 0xff;
                }
            }
            
            // The decoded string is interned, so equal decoded strings from different indices
            // share one instance.
            decodedStrings2[nameCode] = new String(chars).intern();
        }
        // On a repeat call this returns the cached value. In that case typeCode is ignored, so the
        // first call for an index decides its result.
        return decodedStrings2[nameCode];
    }
}
