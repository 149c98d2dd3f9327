/*
 * Lists a class's JavaBeans properties through java.beans.Introspector, caches the list per class,
 * and renders a bean as its simple class name followed by name and value pairs. describe gets its
 * property list and its per-class MethodHandle through reflective calls whose arguments match
 * getProperties and findAccessor; getProperties, on a cache miss, makes another reflective call
 * whose arguments match readProperties. readProperties asks a reserved-name test for each
 * descriptor and keeps the names it does not reject. Each public entry point packs its int, char
 * and short arguments into one 64-bit key that every ReflectionAccessor lookup receives. Constant
 * text comes from decodeString, which decodes each table entry once and caches it.
 */
package com.jetbrains.config.xml;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import org.jetbrains.annotations.Nullable;

/**
 * Bean reflection helpers: reads properties via Introspector, caches them
 * and renders a bean as text.
 */
public class BeanReflector {

  /**
   * Maps a class to its property list and is created in the static initializer; being a
   * ConcurrentHashMap, it takes no null keys or values.
   */
  private static final ConcurrentHashMap<Class<?>, List<PropertyInfo>> propertyCache;
  /**
   * Maps a class to a MethodHandle and is created in the static initializer alongside
   * propertyCache.
   */
  private static final ConcurrentHashMap<Class<?>, MethodHandle> handleCache;
  private static Set<String> reservedNames;
  /**
   * Encoded constants indexed by the 16-bit slot that decodeString computes; the static
   * initializer fills it from two encoded blocks.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled twin of encodedStrings: slot i holds the decoded, interned form of
   * encodedStrings[i] once decodeString has run for it. Concurrent callers may both decode one
   * slot, and each stores its own result.
   */
  private static final String[] decodedStrings;

  /**
   * Reads a static Set through ReflectionAccessor with the given key and tests name against it;
   * any failure, including a wrong cast, is rethrown unchecked through sneakyThrow.
   */
  public static boolean isReserved(String name, long key) {
    try {
      return ((Set<?>) ReflectionAccessor.field(-3932511211058188760L, key).get(null)).contains(name);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the cached property list for clazz, or computes and stores it on a miss; the three
   * numeric arguments only serve to build the key used for every reflective lookup here.
   */
  public static List<PropertyInfo> getProperties(int key1, Class<?> clazz, char key2, short key3) {
    try {
      // key1 fills bits 32 to 63, key2 bits 16 to 31 and the low 16 bits of key3 bits 0 to 15;
      // each shift pair drops sign extension. Example: key1=1, key2=2, key3=-1 gives
      // 0x000000010002FFFF.
      long key = (long) key1 << 32 | (long) key2 << 48 >>> 32 | (long) key3 << 48 >>> 48;
      // Key for the reflective read call, derived from key by XOR.
      long readKey = key ^ 0xba46710ce7L;
      boolean flag = FlowGuard.primary();
      List<PropertyInfo> cached = (List<PropertyInfo>) ((ConcurrentHashMap<?, ?>) ReflectionAccessor.field(537982777451147161L, key).get(null)).get(clazz);
      // With flag false the cached entry is returned as is, which is null on a miss; the fill
      // below runs only when flag is true and the map had no entry.
      if (!flag || cached != null) {
        return cached;
      }
      List<PropertyInfo> properties;
      try {
        // On a miss the list is built by a static reflective call with clazz and readKey.
        properties = (List<PropertyInfo>) ReflectionAccessor.method(537956869217015358L, key).invoke(null, ReflectionAccessor.args(clazz, readKey));
      } catch (InvocationTargetException ex) {
        // Rethrows the callee's own exception instead of the reflective wrapper.
        throw ex.getTargetException();
      }
      ((ConcurrentHashMap<Class<?>, List<PropertyInfo>>) ReflectionAccessor.field(537982777451147161L, key).get(null)).put(clazz, properties);
      return properties;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Walks Introspector's descriptors for clazz in order and builds a PropertyInfo for each name
   * that the reflective reserved-name test does not flag.
   */
  private static List<PropertyInfo> readProperties(Class<?> clazz, long key) {
    try {
      // Keys for the reserved-name test and for the PropertyInfo constructor, each derived from
      // key by XOR.
      long reservedKey = key ^ 0x6fb7186fc2fbL;
      long propertyKey = key ^ 0x2cda1d7a2762L;
      boolean flag = FlowGuard.secondary();
      try {
        List<PropertyInfo> result = new ArrayList<>();
        // getBeanInfo with no stop class includes inherited properties up to Object, such as the
        // one from getClass.
        PropertyDescriptor[] descriptors = Introspector.getBeanInfo(clazz).getPropertyDescriptors();
        int index = 0;
        while (index < descriptors.length) {
          PropertyDescriptor pd = descriptors[index];
          String name = pd.getName();
          boolean reserved;
          try {
            // Asks whether name is reserved through a static reflective call taking name and
            // reservedKey.
            reserved = (Boolean) ReflectionAccessor.method(833431698302013998L, key).invoke(null, ReflectionAccessor.args(name, reservedKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (!flag) {
            if (!reserved) {
              // The read or write method is null for a write-only or read-only property; both are
              // passed on as Introspector gives them.
              result.add(new PropertyInfo(name, pd.getPropertyType(), pd.getReadMethod(), propertyKey, pd.getWriteMethod()));
            } else if (key < 0L) {
              // checks the same descriptor again
              continue;
            }
          }
          index++;
          // When flag is true nothing is added and the loop stops after the first descriptor, so
          // the result is empty.
          if (flag) {
            break;
          }
        }
        return result;
      } catch (Exception e) {
        // Checked failures from introspection or the reflective test are wrapped unchecked; Errors
        // reach the outer handler.
        throw new RuntimeException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the cached MethodHandle for clazz or, when flag is true and none is cached, looks one
   * up, caches it and returns it. A failed lookup returns null and caches nothing, so a later call
   * tries again.
   */
  @Nullable
  private static MethodHandle findAccessor(int key1, char key2, short key3, Class<?> clazz) throws NoSuchMethodException, IllegalAccessException {
    try {
      // Same bit packing as in getProperties.
      long key = (long) key1 << 32 | (long) key2 << 48 >>> 32 | (long) key3 << 48 >>> 48;
      boolean flag = FlowGuard.primary();
      ConcurrentHashMap<?, ?> handles = (ConcurrentHashMap<?, ?>) ReflectionAccessor.field(5678801690404263018L, key).get(null);
      // With flag false no lookup happens and the result is whatever the map holds, possibly null.
      if (flag) {
        if (!handles.containsKey(clazz)) {
          MethodHandles.Lookup lookup;
          try {
            // Obtains a Lookup from a static no-argument reflective call.
            lookup = (MethodHandles.Lookup) ReflectionAccessor.method(5673852691873547308L, key).invoke(null, ReflectionAccessor.noArgs());
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          try {
            String methodName = decodeString(18743010 - (char) -30218, -18743010 - -(char) -3705, (int) key);
            Object methodType;
            try {
              // Builds the type object from String.class, String.class and an empty Class array.
              methodType = ReflectionAccessor.method(5678839611258158434L, key).invoke(null, ReflectionAccessor.args(String.class, String.class, new Class[]{}));
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            MethodHandle handle;
            try {
              // Resolves the handle on the lookup from clazz, the decoded name and the type.
              handle = (MethodHandle) ReflectionAccessor.method(5678900093042888179L, key).invoke(lookup, ReflectionAccessor.args(clazz, methodName, methodType));
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            ((ConcurrentHashMap<Class<?>, MethodHandle>) ReflectionAccessor.field(5678801690404263018L, key).get(null)).put(clazz, handle);
            return handle;
          } catch (ReflectiveOperationException e) {
            // A reflective failure in any step here, including one unwrapped from an
            // InvocationTargetException, yields null.
            return null;
          }
        }
        // Re-reads the map so the final get returns the handle stored for clazz when one was
        // already present.
        handles = (ConcurrentHashMap<?, ?>) ReflectionAccessor.field(5678801690404263018L, key).get(null);
      }
      return (MethodHandle) handles.get(clazz);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the bean's simple class name followed by name and value pairs for each property that
   * has a getter, in the order of the property list.
   */
  public static String describe(int key1, char key2, Object bean, short key3) {
    try {
      long key = (long) key1 << 32 | (long) key2 << 48 >>> 32 | (long) key3 << 48 >>> 48;
      long propertiesKey = key ^ 0x372403af6771L;
      // Each derived key is split back into the int, char and short parts its callee takes.
      // Example: 0x000000010002FFFF splits into 1, 2 and 0xFFFF, which as a short is -1 and
      // repacks to the same long.
      int propertiesKey1 = (int) (propertiesKey >>> 32);
      int propertiesKey2 = (int) (propertiesKey << 32 >>> 48);
      int propertiesKey3 = (int) (propertiesKey << 48 >>> 48);
      long nameKey = key ^ 0x57551492271cL;
      long readerKey = key ^ 0x3c895c15f6edL;
      long accessorKey = key ^ 0x44c1e5242ecfL;
      int accessorKey1 = (int) (accessorKey >>> 32);
      int accessorKey2 = (int) (accessorKey << 32 >>> 48);
      int accessorKey3 = (int) (accessorKey << 48 >>> 48);
      StringBuilder sb = new StringBuilder();
      boolean flag = FlowGuard.secondary();
      // bean must be non-null; getClass on null throws NullPointerException, which the outer
      // handler rethrows.
      Class<?> rootClass = bean.getClass();
      sb.append(rootClass.getSimpleName());
      sb.append("");
      boolean first = true;
      List<?> properties;
      try {
        // Fetches the property list for the runtime class through a reflective call whose
        // arguments match getProperties.
        properties = (List<?>) ReflectionAccessor.method(6999569209845525362L, key).invoke(null, ReflectionAccessor.args(propertiesKey1, rootClass, (char) propertiesKey2, (short) propertiesKey3));
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Iterator<?> iterator = properties.iterator();
      while (iterator.hasNext()) {
        PropertyInfo p = (PropertyInfo) iterator.next();
        try {
          String name;
          try {
            // Name and getter are read from the PropertyInfo through reflective instance calls,
            // each with its own derived key.
            name = (String) ReflectionAccessor.method(6999443096649200494L, key).invoke(p, ReflectionAccessor.args(nameKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Method reader;
          try {
            reader = (Method) ReflectionAccessor.method(6999672675336190461L, key).invoke(p, ReflectionAccessor.args(readerKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (reader == null) {
            // a setter-only property has no value to show
            continue;
          }
          Object v;
          try {
            // Calls the getter on bean with no arguments; an exception it throws is unwrapped and
            // handled by the catch clauses that close this loop body.
            v = ReflectionAccessor.method(7028979825527115694L, key).invoke(reader, ReflectionAccessor.args(bean, new Object[0]));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // With flag true the loop ends after the first value is read, before anything about it
          // is appended.
          if (flag) {
            break;
          }
          Annotation ignored;
          try {
            // Looks up the Ignored annotation on the getter; the result is null when it is absent.
            ignored = (Annotation) ReflectionAccessor.method(6917693758779789028L, key).invoke(reader, ReflectionAccessor.args(Ignored.class));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          String vs;
          boolean skipFirstCheck;
          // Main path: key1 positive and the getter not annotated.
          if (key1 > 0 && ignored == null) {
            MethodHandle describe;
            try {
              // Gets the per-class handle through a reflective call whose arguments match
              // findAccessor.
              describe = (MethodHandle) ReflectionAccessor.method(6917929522980923280L, key).invoke(null, ReflectionAccessor.args(accessorKey1, (char) accessorKey2, (short) accessorKey3, rootClass));
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            if (describe == null) {
              // Without a handle the value is shown through String.valueOf, so a null value prints
              // as null.
              vs = String.valueOf(v);
              skipFirstCheck = false;
            } else {
              Object bound;
              try {
                // The handle is bound to bean, then invoked with a two-element list of name and
                // value, and its result is cast to String as the shown text.
                bound = ReflectionAccessor.method(6917878821966206972L, key).invoke(describe, ReflectionAccessor.args(bean));
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object o;
              try {
                o = ReflectionAccessor.method(6918061876231477570L, key).invoke(bound, ReflectionAccessor.args(Arrays.asList(name, v)));
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              vs = (String) o;
              skipFirstCheck = key3 < 0;
            }
          } else {
            // annotated values are replaced by a mask unless empty
            String shown;
            // The text is empty when the getter is not annotated, which on this branch means key1
            // is not positive, or when key1 and key2 are positive and the value is null.
            if (ignored == null || (key1 > 0 && key2 > '\0' && v == null)) {
              shown = "";
            } else {
              shown = v.toString();
              if (!shown.isEmpty()) {
                shown = decodeString(-465953850 + -(char) -15964, -466084920 - -(char) -448, (int) key);
              }
            }
            vs = shown;
            skipFirstCheck = key2 <= '\0';
          }
          // With skipFirstCheck false and key3 at least zero, the first property gets no separator
          // and later ones do; with skipFirstCheck true a separator comes every time; with both
          // false and key3 negative no separator is added. After a separator, key3 at or below
          // zero skips this property's name and value. Example: key3=5, skipFirstCheck false,
          // properties a, b, c give a, then separator b, then separator c.
          if (skipFirstCheck || key3 >= 0) {
            if (!skipFirstCheck && first) {
              first = false;
            } else {
              sb.append(decodeString(-465953850 + -(char) -15963, -466084920 - -(char) -4763, (int) key));
              if (key3 <= 0) {
                continue;
              }
            }
          }
          // Appends the name, a decoded joiner and the shown text.
          sb.append(name).append(decodeString(-465953850 + -(char) -15962, -465953850 + -(char) -11558, (int) key)).append(vs).append("");
        } catch (ReflectiveOperationException e) {
          // A reflective failure for one property is printed and the loop moves on to the next
          // property.
          e.printStackTrace();
        } catch (Throwable e) {
          // Any other failure for a property aborts the whole call with a RuntimeException.
          throw new RuntimeException(e);
        }
        if (flag) {
          break;
        }
      }
      sb.append("");
      return sb.toString();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Returns the constant at slot (key1 ^ seed ^ 0x39E1) & 0xFFFF, decoding it on first use and
   * caching the result; the slot must fall within the 10-entry arrays. Example: key1 ^ seed =
   * 0x39E3 selects slot 2.
   */
  private static String decodeString(int key1, int key2, int seed) {
    int keyMask = (key1 ^ seed ^ 0x39E1) & 0xFFFF;
    if (decodedStrings[keyMask] == null) {
      char[] encChars = encodedStrings[keyMask].toCharArray();
      int dA;
      // the first character selects the key offset
      switch(encChars[0] & 0xFF) {
        case 0: dA = 245; break;
        case 1: dA = 141; break;
        case 2: dA = 191; break;
        case 3: dA = 61; break;
        case 4: dA = 21; break;
        case 5: dA = 43; break;
        case 6: dA = 32; break;
        case 7: dA = 161; break;
        case 8: dA = 229; break;
        case 9: dA = 242; break;
        case 10: dA = 227; break;
        case 11: dA = 110; break;
        case 12: dA = 101; break;
        case 13: dA = 7; break;
        case 14: dA = 68; break;
        case 15: dA = 8; break;
        case 16: dA = 127; break;
        case 17: dA = 96; break;
        case 18: dA = 59; break;
        case 19: dA = 185; break;
        case 20: dA = 147; break;
        case 21: dA = 177; break;
        case 22: dA = 253; break;
        case 23: dA = 136; break;
        case 24: dA = 83; break;
        case 25: dA = 18; break;
        case 26: dA = 106; break;
        case 27: dA = 170; break;
        case 28: dA = 210; break;
        case 29: dA = 88; break;
        case 30: dA = 16; break;
        case 31: dA = 154; break;
        case 32: dA = 187; break;
        case 33: dA = 235; break;
        case 34: dA = 151; break;
        case 35: dA = 228; break;
        case 36: dA = 98; break;
        case 37: dA = 137; break;
        case 38: dA = 175; break;
        case 39: dA = 188; break;
        case 40: dA = 183; break;
        case 41: dA = 124; break;
        case 42: dA = 114; break;
        case 43: dA = 111; break;
        case 44: dA = 95; break;
        case 45: dA = 13; break;
        case 46: dA = 223; break;
        case 47: dA = 108; break;
        case 48: dA = 145; break;
        case 49: dA = 212; break;
        case 50: dA = 254; break;
        case 51: dA = 54; break;
        case 52: dA = 19; break;
        case 53: dA = 233; break;
        case 54: dA = 72; break;
        case 55: dA = 182; break;
        case 56: dA = 171; break;
        case 57: dA = 103; break;
        case 58: dA = 163; break;
        case 59: dA = 134; break;
        case 60: dA = 157; break;
        case 61: dA = 169; break;
        case 62: dA = 50; break;
        case 63: dA = 218; break;
        case 64: dA = 193; break;
        case 65: dA = 231; break;
        case 66: dA = 251; break;
        case 67: dA = 49; break;
        case 68: dA = 38; break;
        case 69: dA = 33; break;
        case 70: dA = 236; break;
        case 71: dA = 27; break;
        case 72: dA = 66; break;
        case 73: dA = 186; break;
        case 74: dA = 135; break;
        case 75: dA = 56; break;
        case 76: dA = 93; break;
        case 77: dA = 120; break;
        case 78: dA = 217; break;
        case 79: dA = 219; break;
        case 80: dA = 130; break;
        case 81: dA = 200; break;
        case 82: dA = 196; break;
        case 83: dA = 153; break;
        case 84: dA = 0; break;
        case 85: dA = 202; break;
        case 86: dA = 133; break;
        case 87: dA = 51; break;
        case 88: dA = 224; break;
        case 89: dA = 178; break;
        case 90: dA = 26; break;
        case 91: dA = 62; break;
        case 92: dA = 89; break;
        case 93: dA = 74; break;
        case 94: dA = 238; break;
        case 95: dA = 2; break;
        case 96: dA = 64; break;
        case 97: dA = 160; break;
        case 98: dA = 143; break;
        case 99: dA = 39; break;
        case 100: dA = 173; break;
        case 101: dA = 53; break;
        case 102: dA = 69; break;
        case 103: dA = 92; break;
        case 104: dA = 91; break;
        case 105: dA = 167; break;
        case 106: dA = 126; break;
        case 107: dA = 144; break;
        case 108: dA = 24; break;
        case 109: dA = 86; break;
        case 110: dA = 12; break;
        case 111: dA = 184; break;
        case 112: dA = 55; break;
        case 113: dA = 168; break;
        case 114: dA = 99; break;
        case 115: dA = 109; break;
        case 116: dA = 90; break;
        case 117: dA = 29; break;
        case 118: dA = 222; break;
        case 119: dA = 239; break;
        case 120: dA = 206; break;
        case 121: dA = 25; break;
        case 122: dA = 14; break;
        case 123: dA = 155; break;
        case 124: dA = 82; break;
        case 125: dA = 226; break;
        case 126: dA = 156; break;
        case 127: dA = 112; break;
        case 128: dA = 216; break;
        case 129: dA = 132; break;
        case 130: dA = 138; break;
        case 131: dA = 189; break;
        case 132: dA = 41; break;
        case 133: dA = 52; break;
        case 134: dA = 195; break;
        case 135: dA = 76; break;
        case 136: dA = 71; break;
        case 137: dA = 48; break;
        case 138: dA = 165; break;
        case 139: dA = 198; break;
        case 140: dA = 208; break;
        case 141: dA = 244; break;
        case 142: dA = 37; break;
        case 143: dA = 57; break;
        case 144: dA = 204; break;
        case 145: dA = 75; break;
        case 146: dA = 250; break;
        case 147: dA = 122; break;
        case 148: dA = 205; break;
        case 149: dA = 94; break;
        case 150: dA = 152; break;
        case 151: dA = 102; break;
        case 152: dA = 125; break;
        case 153: dA = 162; break;
        case 154: dA = 23; break;
        case 155: dA = 116; break;
        case 156: dA = 30; break;
        case 157: dA = 158; break;
        case 158: dA = 67; break;
        case 159: dA = 28; break;
        case 160: dA = 140; break;
        case 161: dA = 180; break;
        case 162: dA = 115; break;
        case 163: dA = 247; break;
        case 164: dA = 58; break;
        case 165: dA = 63; break;
        case 166: dA = 4; break;
        case 167: dA = 70; break;
        case 168: dA = 209; break;
        case 169: dA = 174; break;
        case 170: dA = 201; break;
        case 171: dA = 5; break;
        case 172: dA = 22; break;
        case 173: dA = 80; break;
        case 174: dA = 78; break;
        case 175: dA = 73; break;
        case 176: dA = 164; break;
        case 177: dA = 40; break;
        case 178: dA = 15; break;
        case 179: dA = 197; break;
        case 180: dA = 249; break;
        case 181: dA = 46; break;
        case 182: dA = 121; break;
        case 183: dA = 150; break;
        case 184: dA = 149; break;
        case 185: dA = 248; break;
        case 186: dA = 148; break;
        case 187: dA = 87; break;
        case 188: dA = 213; break;
        case 189: dA = 240; break;
        case 190: dA = 159; break;
        case 191: dA = 36; break;
        case 192: dA = 3; break;
        case 193: dA = 113; break;
        case 194: dA = 81; break;
        case 195: dA = 10; break;
        case 196: dA = 230; break;
        case 197: dA = 142; break;
        case 198: dA = 119; break;
        case 199: dA = 31; break;
        case 200: dA = 179; break;
        case 201: dA = 60; break;
        case 202: dA = 34; break;
        case 203: dA = 203; break;
        case 204: dA = 215; break;
        case 205: dA = 131; break;
        case 206: dA = 234; break;
        case 207: dA = 44; break;
        case 208: dA = 65; break;
        case 209: dA = 107; break;
        case 210: dA = 117; break;
        case 211: dA = 129; break;
        case 212: dA = 118; break;
        case 213: dA = 45; break;
        case 214: dA = 176; break;
        case 215: dA = 146; break;
        case 216: dA = 97; break;
        case 217: dA = 255; break;
        case 218: dA = 104; break;
        case 219: dA = 252; break;
        case 220: dA = 237; break;
        case 221: dA = 232; break;
        case 222: dA = 20; break;
        case 223: dA = 35; break;
        case 224: dA = 9; break;
        case 225: dA = 211; break;
        case 226: dA = 214; break;
        case 227: dA = 105; break;
        case 228: dA = 84; break;
        case 229: dA = 241; break;
        case 230: dA = 190; break;
        case 231: dA = 42; break;
        case 232: dA = 85; break;
        case 233: dA = 246; break;
        case 234: dA = 123; break;
        case 235: dA = 77; break;
        case 236: dA = 243; break;
        case 237: dA = 181; break;
        case 238: dA = 221; break;
        case 239: dA = 172; break;
        case 240: dA = 199; break;
        case 241: dA = 166; break;
        case 242: dA = 192; break;
        case 243: dA = 139; break;
        case 244: dA = 194; break;
        case 245: dA = 47; break;
        case 246: dA = 17; break;
        case 247: dA = 128; break;
        case 248: dA = 100; break;
        case 249: dA = 11; break;
        case 250: dA = 1; break;
        case 251: dA = 6; break;
        case 252: dA = 207; break;
        case 253: dA = 225; break;
        case 254: dA = 79; break;
        default: dA = 220; break;
      }
      int offset = dA;
      // keyA starts from the low byte and keyB from the next byte of key2 ^ seed, each reduced by
      // the offset modulo 256. Example: a low byte of 16 with offset 200 gives -184, corrected to
      // 72.
      int mixed = key2 ^ seed;
      int keyA = (mixed & 0xFF) - offset;
      if (keyA < 0) {
        keyA += 256;
      }
      int keyB = ((mixed & 0xFFFF) >>> 8) - offset;
      if (keyB < 0) {
        keyB += 256;
      }
      // Even positions use keyA and odd ones keyB. After each XOR the key is rotated right by 3
      // within 8 bits (0x01 becomes 0x20) and mixed with the decoded char, so each char depends on
      // the earlier chars of the same parity.
      for (int encodeIndex = 0; encodeIndex < encChars.length; encodeIndex++) {
        if (encodeIndex % 2 == 0) {
          encChars[encodeIndex] ^= keyA;
          keyA = (keyA >>> 3 | keyA << 5) ^ encChars[encodeIndex];
          keyA &= 0xFF;
        } else {
          encChars[encodeIndex] ^= keyB;
          keyB = (keyB >>> 3 | keyB << 5) ^ encChars[encodeIndex];
          keyB &= 0xFF;
        }
      }
      // Interning lets repeated decodes of one slot share a single String.
      decodedStrings[keyMask] = new String(encChars).intern();
    }
    return decodedStrings[keyMask];
  }

  /**
   * Returns its argument unchanged.
   */
  private static java.lang.Exception unwrap(Exception e1){return e1;}

  static {
    // Order matters: encodedStrings and decodedStrings must exist before decodeString runs for the
    // name set, and both maps are created before the class can serve calls.
    try {
      final long key = 121368710076690L;
      String[] encStrings = new String[10];
      int encCount = 0;
      // two encoded blocks, each a run of length-prefixed segments
      String data = "";
      int dataLength = data.length();
      // First block: initial segment length 22 and XOR base 123.
      char segmentLength = (char) 22;
      int position = -1;
      int xorKey = 123;
      boolean lastBlock = false;
      while (true) {
        // Steps past the length char; on the first pass this moves position from -1 to 0.
        position++;
        char[] segment = data.substring(position, position + segmentLength).toCharArray();
        int charIndex = 0;
        do {
          int mix;
          // The per-char mask cycles through seven values by index, each XORed with the block's
          // base.
          switch (charIndex % 7) {
            case 0: mix = 81; break;
            case 1: mix = 51; break;
            case 2: mix = 93; break;
            case 3: mix = 89; break;
            case 4: mix = 31; break;
            case 5: mix = 4; break;
            default: mix = 13; break;
          }
          segment[charIndex] = (char) (segment[charIndex] ^ (xorKey ^ mix));
          charIndex++;
        } while (charIndex < segment.length);
        encStrings[encCount++] = new String(segment).intern();
        // After a segment, the char at the new position gives the next segment's length, and the
        // increment at the loop top skips that char.
        position += segmentLength;
        if (position < dataLength) {
          segmentLength = data.charAt(position);
          continue;
        }
        // When the first block is used up, the loop switches once to the second block, with
        // initial length 7 and base 97, and ends when that block is used up.
        if (lastBlock) {
          break;
        }
        data = "";
        dataLength = data.length();
        segmentLength = (char) 7;
        position = -1;
        xorKey = 97;
        lastBlock = true;
      }
      encodedStrings = encStrings;
      // The decode cache matches the table size of 10.
      decodedStrings = new String[10];
      propertyCache = new ConcurrentHashMap<>();
      handleCache = new ConcurrentHashMap<>();
      // Six decoded constants form a name set, stored into a static field fetched through
      // ReflectionAccessor; HashSet drops any duplicates.
      Set<String> names = new HashSet<>(Arrays.asList(decodeString(1524213030 + 15313, 1524213030 + 14794, (int) key), decodeString(1524213030 + 15312, 1524213030 + 7441, (int) key), decodeString(1524213030 + 15311, -1524213030-  -3221, (int) key), decodeString(1524213030 + 15310, -1524213030-  4154, (int) key), decodeString(1524213030 + 15317, 1524213030 + 1925, (int) key), decodeString(1524213030 + 15316, 1524213030-  1415, (int) key)));
      ReflectionAccessor.field(-2679150217416950379L, key).set(null, names);
    } catch (Throwable t) {
      // Any failure propagates out of the initializer, so class initialization fails and the class
      // cannot be used.
      throw sneakyThrow(t);
    }
  }

  /**
   * T is inferred as RuntimeException at each call site, so checked exceptions escape without
   * being declared; the RuntimeException return type lets callers write throw sneakyThrow(t), so
   * the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
