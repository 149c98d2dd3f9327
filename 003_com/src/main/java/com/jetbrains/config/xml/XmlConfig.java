/*
 * Builds an immutable configuration record from the child nodes of an XML element. load walks a
 * DOM NodeList, matches each element's tag name case-insensitively against names recovered by
 * decodeString, and passes the matching element to a static helper looked up through
 * ReflectionAccessor by a numeric handle and the caller's key; the helper's result becomes the id,
 * title, path, description or entry list. The getters read fields the same way, through
 * ReflectionAccessor.findField. The static initializer must fill ENCRYPTED_STRINGS before any
 * decodeString call, and decodeString caches each result in STRING_CACHE by slot.
 */
package com.jetbrains.config.xml;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlConfig {
    private final String id;
    private final String title;
    private final String path;
    private final String description;
    /**
     * Wrapped by the constructor in Collections.unmodifiableList, so callers of getEntries get a
     * read-only view of the list load received.
     */
    private final List<ConfigEntry> entries;
    /**
     * Fifteen still-encoded strings, filled once by the static initializer and only read
     * afterwards by decodeString.
     */
    private static final String[] ENCRYPTED_STRINGS;
    /**
     * Same length as ENCRYPTED_STRINGS; a null slot means that entry has not been decoded yet, and
     * decodeString fills slots lazily.
     */
    private static final String[] STRING_CACHE;

    // Builds the encrypted string table from length-prefixed chunks.
    static {
        // Fixed at 15 entries, matching STRING_CACHE, and filled in chunk order through count.
        String[] table = new String[15];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The char '\b' has value 8, so the first chunk is 8 characters long; every later chunk
        // length is read from the data at the chunk boundary.
        char chunkLength = '\b';
        // Starts at -1 because the loop increments before slicing, so the first chunk begins at
        // index 0.
        int position = -1;
        // Combined with the position mask below, so the same mask decodes differently in the two
        // segments (77 here, 108 in the second).
        int chunkKey = 77;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period 7 over positions within a chunk, so positions 0 and
                // 7 share mask 122 and positions 1 and 8 share mask 44.
                switch (index % 7) {
                    case 0:
                        mask = 122;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 37;
                        break;
                    case 3:
                        mask = 77;
                        break;
                    case 4:
                        mask = 93;
                        break;
                    case 5:
                        mask = 15;
                        break;
                    default:
                        mask = 28;
                        break;
                }
                // Worked value: in the first segment position 0 is XORed with 77 ^ 122 = 55, and
                // position 1 with 77 ^ 44 = 97.
                chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so that equal decoded strings share one instance.
            table[count++] = new String(chars).intern();
            // After the chunk, position points at the next length character; the increment at the
            // top of the loop then steps past it. For example, a first chunk of 8 ends at position
            // 8, the char there gives length L, and the next chunk is 9 to 9 + L.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // Exactly two segments are processed: the first pass sets lastPart, and the end of the
            // second ends the loop.
            if (lastPart) {
                break;
            }
            lastPart = true;
            data = "";
            dataLength = data.length();
            // '%' is 37, the length of the second segment's first chunk, paired with chunk key
            // 108.
            chunkLength = '%';
            position = -1;
            chunkKey = 108;
        }
        ENCRYPTED_STRINGS = table;
        STRING_CACHE = new String[15];
    }

    /**
     * Parses the node list into an XmlConfig. The key both picks the helper methods and seeds the
     * decoded tag names, so a wrong key means no tag matches.
     */
    public static XmlConfig load(long key, NodeList nodeList) throws Exception {
        // Two keys are derived by XOR with fixed constants: textKey goes to the text helper with
        // each simple element, and entriesKey goes to the list helper.
        long textKey = key ^ 0x712bcb253ed7L;
        long entriesKey = key ^ 0x70aad2b06650L;
        // entriesKey is split into its top 32 bits, bits 16 to 31, and bits 0 to 15 so it can be
        // passed as int, char and short. For 0x123456789ABC that gives 0x1234, 0x5678 and 0x9ABC,
        // which parseEntries reassembles.
        int entriesKeyHigh = (int) (entriesKey >>> 32);
        int entriesKeyMid = (int) (entriesKey << 32 >>> 48);
        int entriesKeyLow = (int) (entriesKey << 48 >>> 48);
        String id = null;
        // The result of ConsentCallback.checkState steers the branches below and the
        // required-field checks after the loop.
        boolean flag = ConsentCallback.checkState();
        String title = null;
        String path = null;
        String description = null;
        List entries = null;
        boolean startAtTitle = false;
        int index = 0;
        while (index < nodeList.getLength()) {
            Node item = nodeList.item(index);
            // With a positive key and a false flag, the scan stops on the first node without
            // reading anything. The later checks then meet a null title and throw.
            if (key > 0L && !flag) {
                startAtTitle = true;
                break;
            }
            if (key <= 0L) {
                if (flag) {
                    continue;
                }
                // A non-positive key with a false flag also ends the scan at once.
                break;
            }
            // Text, comment and other non-element nodes, such as whitespace between tags, are
            // skipped.
            if (!(item instanceof Element)) {
                index++;
                continue;
            }
            Element element = (Element) item;
            String tagName = element.getTagName();
            // Tags are tested in a fixed order and the first match wins; unmatched tags are
            // ignored. A repeated tag overwrites the value read from its earlier occurrence.
            if (decodeString(-31456800 - 30337, 31456800 + 22832, (int) key).equalsIgnoreCase(tagName)) {
                // The element and textKey are bundled for a static call, since invoke gets a null
                // receiver.
                Object[] args = ReflectionAccessor.packArgs(element, textKey);
                Method method = ReflectionAccessor.findMethod(-4604953830609320010L, key);
                try {
                    id = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the helper's own exception, checked or
                    // not, reaches the caller unchanged.
                    throw sneakyThrow(e.getTargetException());
                }
            } else if (decodeString(-31456800 - 30338, -31456800 - 8368, (int) key).equalsIgnoreCase(tagName)) {
                Object[] args = ReflectionAccessor.packArgs(element, textKey);
                Method method = ReflectionAccessor.findMethod(-4604953830609320010L, key);
                try {
                    title = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                }
            } else if (decodeString(-31456800 - 30351, -31456800 - 6410, (int) key).equalsIgnoreCase(tagName)) {
                Object[] args = ReflectionAccessor.packArgs(element, textKey);
                Method method = ReflectionAccessor.findMethod(-4604953830609320010L, key);
                try {
                    path = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                }
            } else if (decodeString(-31456800 - 30352, 31456800 + 21343, (int) key).equalsIgnoreCase(tagName)) {
                Object[] args = ReflectionAccessor.packArgs(element, textKey);
                Method method = ReflectionAccessor.findMethod(-4604953830609320010L, key);
                try {
                    description = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                }
            } else if (decodeString(-31456800 - 30349, 31456800 + 12884, (int) key).equalsIgnoreCase(tagName)) {
                // Argument order (int, char, NodeList, short) matches the parameter list of
                // parseEntries. Only the element's child nodes are passed, not the element itself.
                Object[] args = ReflectionAccessor.packArgs(entriesKeyHigh, (char) entriesKeyMid,
                        element.getChildNodes(), (short) entriesKeyLow);
                Method method = ReflectionAccessor.findMethod(-4605025161369580866L, key);
                try {
                    entries = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                }
            }
            index++;
        }
        // When the key is positive and the flag is true, the chain checks id, title, path and
        // description in turn, each null throwing an Exception with its own decoded message. All
        // four are therefore required in that mode.
        String current;
        if (startAtTitle) {
            current = title;
        } else {
            current = id;
            if (key > 0L && flag) {
                if (current == null) {
                    throw new Exception(decodeString(-31456800 - 30350, -31456800 - 22573, (int) key));
                }
                current = title;
            }
        }
        if (key > 0L && flag) {
            if (current == null) {
                throw new Exception(decodeString(-31456800 - 30347, -31456800 - 11144, (int) key));
            }
            current = path;
        }
        if (flag) {
            if (current == null) {
                throw new Exception(decodeString(-31456800 - 30348, 31456800 + 2382, (int) key));
            }
            current = description;
        }
        // Final required-field check, reached on every path, including the early-stop path above.
        if (current == null) {
            throw new Exception(decodeString(-31456800 - 30345, -31456800 - 9135, (int) key));
        }
        // entries is passed as the helper returned it; the constructor wraps it.
        return new XmlConfig(id, title, path, description, entries);
    }
    
    /**
     * Rebuilds the 64-bit key from three parts before looking up the field. keyMid fills bits 16
     * to 31 and keyLow bits 0 to 15; the shifts strip sign extension, so (short)-1 contributes
     * 0xFFFF, not all ones.
     */
    public String getPath(int keyHigh, char keyMid, short keyLow) {
        try {
            // The field is found by handle and key and read from this instance. Any failure,
            // including a wrong key, is rethrown unchecked.
            return (String)ReflectionAccessor.findField(1281286784671219015L, (long)keyHigh << 32 | ((long)keyMid << 48 >>> 32) | ((long)keyLow << 48 >>> 48)).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Same reflective read as getPath, but the caller passes the whole key.
     */
    public String getId(long key) {
        try {
            return (String)ReflectionAccessor.findField(-7060200241715624901L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Key reassembly is the same as in getPath; only the field handle differs.
     */
    public String getTitle(int keyHigh, char keyMid, short keyLow) {
        try {
            return (String)ReflectionAccessor.findField(5696120720470276848L, (long)keyHigh << 32 | ((long)keyMid << 48 >>> 32) | ((long)keyLow << 48 >>> 48)).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Reads the description field with the whole key, like getId.
     */
    public String getDescription(long key) {
        try {
            return (String)ReflectionAccessor.findField(8250177483785041883L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Returns the unmodifiable view stored by the constructor.
     */
    public List getEntries(long key) {
        try {
            return (List)ReflectionAccessor.findField(-2309388922521867336L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    private XmlConfig(String id, String title, String path, String description, List<ConfigEntry> list) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.description = description;
        // The view reflects the list passed in; parseEntries builds a fresh ArrayList for each
        // call.
        this.entries = Collections.unmodifiableList(list);
    }
    
    /**
     * Collects ConfigEntry objects from matching child elements, taking its key in the same three
     * split parts load produces.
     */
    private static List parseEntries(int keyHigh, char keyMid, NodeList nodeList, short keyLow) {
        // Same reassembly as in getPath, so load's split of entriesKey round-trips to the original
        // value.
        long key = ((long)keyHigh << 32) | ((long)keyMid << 48 >>> 32) | ((long)keyLow << 48 >>> 48);
        boolean flag = ConsentCallback.checkFlag();
        ArrayList arrayList = new ArrayList<>();
        int index = 0;
        while (index < nodeList.getLength()) {
            Node item = nodeList.item(index);
            // For a non-negative high part, a true flag stops the scan at once and returns an
            // empty list. Non-element nodes are skipped.
            if (keyHigh >= 0) {
                if (flag) {
                    break;
                }
                if (!(item instanceof Element)) {
                    index++;
                    continue;
                }
            } else if (!flag) {
                index++;
                continue;
            }
            Element element = (Element) item;
            // With a non-negative high part, only elements whose tag equals one decoded name,
            // ignoring case, become entries.
            if (keyHigh >= 0 && !decodeString(749720400 + 6585, 749720400 - 11999, (int) key).equalsIgnoreCase(element.getTagName())) {
                index++;
                continue;
            }
            String attribute = element.getAttribute(decodeString(749720400 + 6584, -749720400 + 5355, (int) key));
            String value;
            // The value is chosen by a chain. A true flag takes the attribute. A null or empty
            // attribute falls back to a second attribute, and a positive keyLow or negative
            // keyHigh takes the attribute as is. Otherwise an attribute that parses as true, such
            // as "TRUE", falls back to the second attribute, and any other text, such as "no",
            // skips the element.
            if (flag) {
                value = attribute;
            } else if (attribute == null) {
                value = element.getAttribute(decodeString(749720400 + 6587, -749720400 - 9429, (int) key));
            } else if (keyLow > 0) {
                value = attribute;
            } else if (attribute.isEmpty()) {
                value = element.getAttribute(decodeString(749720400 + 6587, -749720400 - 9429, (int) key));
            } else if (keyHigh < 0) {
                value = attribute;
            } else if (Boolean.parseBoolean(attribute)) {
                value = element.getAttribute(decodeString(749720400 + 6587, -749720400 - 9429, (int) key));
            } else {
                index++;
                continue;
            }
            String otherAttribute = element.getAttribute(decodeString(749720400 + 6586, 749720400 - 6097, (int) key));
            // The same node is visited again without advancing the index here.
            if (keyLow >= 0) {
                if (flag) {
                    break;
                }
                continue;
            }
            if (flag) {
                break;
            }
            // An entry is added only when both the chosen value and the other attribute are
            // non-null. ConfigEntry receives the value, two further attributes, then the other
            // attribute, in that order.
            if (value != null && otherAttribute != null) {
                arrayList.add(new ConfigEntry(value,
                        element.getAttribute(decodeString(749720400 + 6589, -749720400 - 9301, (int) key)),
                        element.getAttribute(decodeString(749720400 + 6588, -749720400 + 15209, (int) key)),
                        otherAttribute));
            }
            index++;
        }
        // Returns a mutable list; load's constructor call is what makes it read-only.
        return arrayList;
    }
    
    /**
     * Returns the node value of the element's first child only, so text broken by a comment yields
     * just its first part, and an element child yields null per the DOM. When the flag is false, a
     * missing child gives null and text is trimmed: "  abc " becomes "abc".
     */
    private static String readElementText(Element element, long key) {
        String text;
        boolean flag = ConsentCallback.checkFlag();
        Node firstChild = element.getFirstChild();
        if (flag || firstChild != null) {
            text = firstChild.getNodeValue();
        } else {
            text = null;
        }
        String result = text;
        if (!flag && text != null) {
            result = result.trim();
        }
        return result;
    }

    // Decodes a string from the encrypted table and caches it.
    private static String decodeString(int index, int seed, int callerKey) {
        // The slot depends on both the call site's index and the caller's key, so a given call
        // site reaches a given table entry only with one key value.
        int slot = (index ^ callerKey ^ 0x4e2a) & 0xffff;
        // Each slot is decoded once. Later calls, even with a different seed, return the first
        // cached result for that slot.
        if (STRING_CACHE[slot] == null) {
            char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
            int offset;
            // The encoded first character's low byte selects a starting offset from this fixed
            // mapping; it is read before the loop below changes it.
            switch (chars[0] & 0xff) {
                case 0: offset = 88; break;
                case 1: offset = 13; break;
                case 2: offset = 99; break;
                case 3: offset = 16; break;
                case 4: offset = 251; break;
                case 5: offset = 102; break;
                case 6: offset = 79; break;
                case 7: offset = 187; break;
                case 8: offset = 28; break;
                case 9: offset = 30; break;
                case 10: offset = 173; break;
                case 11: offset = 108; break;
                case 12: offset = 183; break;
                case 13: offset = 148; break;
                case 14: offset = 157; break;
                case 15: offset = 198; break;
                case 16: offset = 208; break;
                case 17: offset = 3; break;
                case 18: offset = 141; break;
                case 19: offset = 174; break;
                case 20: offset = 94; break;
                case 21: offset = 222; break;
                case 22: offset = 181; break;
                case 23: offset = 152; break;
                case 24: offset = 77; break;
                case 25: offset = 169; break;
                case 26: offset = 246; break;
                case 27: offset = 214; break;
                case 28: offset = 78; break;
                case 29: offset = 49; break;
                case 30: offset = 172; break;
                case 31: offset = 40; break;
                case 32: offset = 122; break;
                case 33: offset = 150; break;
                case 34: offset = 98; break;
                case 35: offset = 12; break;
                case 36: offset = 241; break;
                case 37: offset = 166; break;
                case 38: offset = 90; break;
                case 39: offset = 220; break;
                case 40: offset = 135; break;
                case 41: offset = 52; break;
                case 42: offset = 244; break;
                case 43: offset = 233; break;
                case 44: offset = 26; break;
                case 45: offset = 84; break;
                case 46: offset = 219; break;
                case 47: offset = 134; break;
                case 48: offset = 80; break;
                case 49: offset = 145; break;
                case 50: offset = 185; break;
                case 51: offset = 95; break;
                case 52: offset = 201; break;
                case 53: offset = 194; break;
                case 54: offset = 146; break;
                case 55: offset = 144; break;
                case 56: offset = 55; break;
                case 57: offset = 21; break;
                case 58: offset = 130; break;
                case 59: offset = 163; break;
                case 60: offset = 138; break;
                case 61: offset = 245; break;
                case 62: offset = 20; break;
                case 63: offset = 62; break;
                case 64: offset = 56; break;
                case 65: offset = 161; break;
                case 66: offset = 97; break;
                case 67: offset = 213; break;
                case 68: offset = 74; break;
                case 69: offset = 65; break;
                case 70: offset = 206; break;
                case 71: offset = 25; break;
                case 72: offset = 4; break;
                case 73: offset = 82; break;
                case 74: offset = 200; break;
                case 75: offset = 197; break;
                case 76: offset = 47; break;
                case 77: offset = 127; break;
                case 78: offset = 41; break;
                case 79: offset = 184; break;
                case 80: offset = 126; break;
                case 81: offset = 69; break;
                case 82: offset = 18; break;
                case 83: offset = 19; break;
                case 84: offset = 227; break;
                case 85: offset = 89; break;
                case 86: offset = 92; break;
                case 87: offset = 124; break;
                case 88: offset = 199; break;
                case 89: offset = 176; break;
                case 90: offset = 111; break;
                case 91: offset = 96; break;
                case 92: offset = 105; break;
                case 93: offset = 44; break;
                case 94: offset = 142; break;
                case 95: offset = 51; break;
                case 96: offset = 155; break;
                case 97: offset = 254; break;
                case 98: offset = 14; break;
                case 99: offset = 83; break;
                case 100: offset = 232; break;
                case 101: offset = 85; break;
                case 102: offset = 212; break;
                case 103: offset = 162; break;
                case 104: offset = 196; break;
                case 105: offset = 33; break;
                case 106: offset = 70; break;
                case 107: offset = 136; break;
                case 108: offset = 38; break;
                case 109: offset = 147; break;
                case 110: offset = 239; break;
                case 111: offset = 189; break;
                case 112: offset = 1; break;
                case 113: offset = 149; break;
                case 114: offset = 249; break;
                case 115: offset = 67; break;
                case 116: offset = 236; break;
                case 117: offset = 230; break;
                case 118: offset = 231; break;
                case 119: offset = 215; break;
                case 120: offset = 23; break;
                case 121: offset = 242; break;
                case 122: offset = 159; break;
                case 123: offset = 165; break;
                case 124: offset = 237; break;
                case 125: offset = 118; break;
                case 126: offset = 240; break;
                case 127: offset = 202; break;
                case 128: offset = 75; break;
                case 129: offset = 29; break;
                case 130: offset = 132; break;
                case 131: offset = 243; break;
                case 132: offset = 205; break;
                case 133: offset = 164; break;
                case 134: offset = 156; break;
                case 135: offset = 180; break;
                case 136: offset = 117; break;
                case 137: offset = 137; break;
                case 138: offset = 8; break;
                case 139: offset = 87; break;
                case 140: offset = 221; break;
                case 141: offset = 248; break;
                case 142: offset = 224; break;
                case 143: offset = 54; break;
                case 144: offset = 193; break;
                case 145: offset = 24; break;
                case 146: offset = 72; break;
                case 147: offset = 210; break;
                case 148: offset = 64; break;
                case 149: offset = 123; break;
                case 150: offset = 131; break;
                case 151: offset = 91; break;
                case 152: offset = 182; break;
                case 153: offset = 238; break;
                case 154: offset = 114; break;
                case 155: offset = 190; break;
                case 156: offset = 81; break;
                case 157: offset = 60; break;
                case 158: offset = 76; break;
                case 159: offset = 32; break;
                case 160: offset = 252; break;
                case 161: offset = 133; break;
                case 162: offset = 100; break;
                case 163: offset = 10; break;
                case 164: offset = 22; break;
                case 165: offset = 61; break;
                case 166: offset = 5; break;
                case 167: offset = 116; break;
                case 168: offset = 46; break;
                case 169: offset = 160; break;
                case 170: offset = 9; break;
                case 171: offset = 234; break;
                case 172: offset = 171; break;
                case 173: offset = 250; break;
                case 174: offset = 129; break;
                case 175: offset = 125; break;
                case 176: offset = 207; break;
                case 177: offset = 112; break;
                case 178: offset = 229; break;
                case 179: offset = 143; break;
                case 180: offset = 179; break;
                case 181: offset = 73; break;
                case 182: offset = 27; break;
                case 183: offset = 253; break;
                case 184: offset = 107; break;
                case 185: offset = 128; break;
                case 186: offset = 120; break;
                case 187: offset = 225; break;
                case 188: offset = 103; break;
                case 189: offset = 37; break;
                case 190: offset = 34; break;
                case 191: offset = 115; break;
                case 192: offset = 66; break;
                case 193: offset = 188; break;
                case 194: offset = 93; break;
                case 195: offset = 223; break;
                case 196: offset = 71; break;
                case 197: offset = 255; break;
                case 198: offset = 42; break;
                case 199: offset = 153; break;
                case 200: offset = 110; break;
                case 201: offset = 204; break;
                case 202: offset = 2; break;
                case 203: offset = 226; break;
                case 204: offset = 154; break;
                case 205: offset = 68; break;
                case 206: offset = 86; break;
                case 207: offset = 7; break;
                case 208: offset = 58; break;
                case 209: offset = 228; break;
                case 210: offset = 35; break;
                case 211: offset = 235; break;
                case 212: offset = 36; break;
                case 213: offset = 53; break;
                case 214: offset = 211; break;
                case 215: offset = 48; break;
                case 216: offset = 151; break;
                case 217: offset = 121; break;
                case 218: offset = 170; break;
                case 219: offset = 167; break;
                case 220: offset = 177; break;
                case 221: offset = 175; break;
                case 222: offset = 6; break;
                case 223: offset = 191; break;
                case 224: offset = 57; break;
                case 225: offset = 195; break;
                case 226: offset = 15; break;
                case 227: offset = 209; break;
                case 228: offset = 178; break;
                case 229: offset = 158; break;
                case 230: offset = 168; break;
                case 231: offset = 17; break;
                case 232: offset = 31; break;
                case 233: offset = 203; break;
                case 234: offset = 45; break;
                case 235: offset = 119; break;
                case 236: offset = 50; break;
                case 237: offset = 43; break;
                case 238: offset = 139; break;
                case 239: offset = 0; break;
                case 240: offset = 140; break;
                case 241: offset = 216; break;
                case 242: offset = 218; break;
                case 243: offset = 186; break;
                case 244: offset = 101; break;
                case 245: offset = 217; break;
                case 246: offset = 104; break;
                case 247: offset = 59; break;
                case 248: offset = 11; break;
                case 249: offset = 192; break;
                case 250: offset = 247; break;
                case 251: offset = 109; break;
                case 252: offset = 113; break;
                case 253: offset = 63; break;
                case 254: offset = 39; break;
                default: offset = 106; break;
            }
            // Both keys start from bytes of seed ^ callerKey minus the offset, wrapped into 0 to
            // 255. For combined 0x1234 and offset 88: even = 0x34 - 88 = -36 + 256 = 220, and odd
            // = 0x12 - 88 = -70 + 256 = 186.
            int combined = seed ^ callerKey;
            int evenKey = (combined & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate key streams. After each character, its key is
            // rotated right by 3 within 8 bits and mixed with the decoded character, so each
            // output depends on all earlier characters of the same parity. For example, 220
            // rotates to 155 before the mix.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned, then stored so later calls for this slot skip decoding.
            STRING_CACHE[slot] = new String(chars).intern();
        }
        return STRING_CACHE[slot];
    }

    /**
     * Because T is erased, the cast never fails and any Throwable, checked ones included, is
     * rethrown without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(e) so the compiler sees the path end; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
