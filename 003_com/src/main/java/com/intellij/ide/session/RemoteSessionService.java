/*
 * Provides a remote-session service that resolves its collaborators and nearly every call through
 * ReflectionAccessor, which hands back a Field or Method for a numeric id plus a long key. The
 * constructor builds the asset source, the default handler, the session state and an error
 * reporter, then sets a boolean field on the instance. Queries such as getSessionState,
 * getProvider and collectAsync walk the values of a handler collection read from a field, falling
 * back to the stored state or bridge when it is empty. Failures go through fail, and every wrapped
 * Throwable leaves through rethrow unchanged, with invocation wrappers stripped first. Strings
 * come from a table unpacked once in the static initializer and decoded lazily by decodeString.
 */
package com.intellij.ide.session;

import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.Channel;
import com.intellij.ide.bootstrap.ConnectionInfo;
import com.intellij.ide.bootstrap.EventListener;
import com.intellij.ide.bootstrap.RemoteBase;
import com.intellij.ide.bootstrap.RemoteHandler;
import com.intellij.ide.bootstrap.SessionState;
import com.intellij.ide.session.cache.ConnectionConfig;
import com.intellij.ide.codewithme.ErrorReporter;
import com.intellij.ide.bootstrap.descriptor.ProductDescriptor;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSessionService extends RemoteBase {

  /**
   * Created at the end of the static initializer from a decoded string, so it is only usable after
   * the string table is filled.
   */
  public static final Key<String> STRING_KEY;

  /**
   * Set by the constructor from the asset source; read back as the fallback result of
   * getSessionState when no handler answers.
   */
  private SessionState sessionState;

  /**
   * Built in the constructor as a DefaultRemoteHandler over the asset source; it stays null if the
   * constructor returns early on a nonzero control flag.
   */
  private RemoteHandler clientBridge;

  /**
   * Built last in the constructor from the source's name and the three parts of the seed key.
   */
  private ErrorReporter stateHolder;

  /**
   * Concurrent map from a string to ProductInfo, so lookups and inserts from several threads need
   * no outside lock.
   */
  private final ConcurrentMap<String, ProductInfo> handlers = new ConcurrentHashMap();

  /**
   * Raw encoded entries indexed by decodeString's computed position; decodedStrings is the lazily
   * filled cache of the same size (13).
   */
  private static final String[] strings;
  private static final String[] decodedStrings;

  // Per-position masks used while unpacking the encoded string table.
  private static final int[] STRING_XOR = {107, 86, 16, 61, 27, 105, 21};

  // Initial key offset, selected by the first character of an encoded string.
  private static final int[] DECODE_SHIFT = {
    106, 105, 142, 61, 225, 94, 54, 23, 12, 47, 233, 208, 205, 72, 92, 172,
    14, 36, 237, 31, 215, 21, 65, 73, 250, 80, 219, 83, 42, 85, 171, 124,
    234, 251, 149, 224, 6, 226, 87, 220, 190, 118, 53, 169, 108, 146, 70, 158,
    192, 204, 17, 39, 166, 37, 232, 114, 3, 91, 151, 127, 248, 145, 154, 255,
    239, 214, 26, 184, 164, 103, 253, 218, 175, 44, 4, 162, 67, 60, 78, 178,
    2, 174, 88, 216, 10, 152, 193, 41, 197, 66, 183, 52, 212, 173, 30, 210,
    96, 129, 25, 77, 155, 97, 246, 135, 111, 112, 123, 75, 110, 128, 254, 19,
    122, 202, 185, 231, 64, 188, 99, 230, 130, 138, 13, 227, 252, 244, 177, 57,
    50, 194, 1, 117, 98, 140, 100, 93, 235, 206, 134, 241, 104, 213, 150, 170,
    7, 131, 29, 27, 69, 22, 74, 84, 0, 156, 187, 139, 209, 101, 56, 229,
    196, 38, 115, 201, 95, 59, 11, 223, 161, 160, 153, 35, 90, 211, 186, 109,
    82, 144, 119, 207, 62, 33, 24, 141, 68, 242, 32, 34, 16, 181, 63, 137,
    136, 217, 76, 28, 240, 86, 148, 43, 245, 46, 20, 182, 199, 180, 9, 71,
    121, 133, 125, 159, 163, 167, 143, 222, 189, 89, 236, 238, 157, 102, 107, 48,
    165, 200, 40, 221, 249, 191, 195, 168, 126, 147, 55, 49, 79, 179, 8, 15,
    198, 120, 116, 247, 228, 45, 81, 51, 113, 243, 176, 132, 58, 5, 18, 203
  };

  // Unpacks the two encoded blocks into the string table, then creates the key.
  static {
    // Only the low 32 bits of this seed reach decodeString, through the int cast when the key is
    // created.
    long seed = 3110079357303L;
    String[] decoded = new String[13];
    int count = 0;
    String data = "";
    int length = data.length();
    int partLength = 5;
    int position = -1;
    int key = 7;
    boolean lastBlock = false;
    while (true) {
      position++;
      // Each part starts one past the length character just read, hence the pre-increment of
      // position.
      char[] chars = data.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        // Each character is XORed with the block key mixed with a mask chosen by index modulo 7,
        // so index 7 reuses the first mask.
        chars[index] = (char) (chars[index] ^ (key ^ STRING_XOR[index % 7]));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded parts share one String instance.
      decoded[count++] = new String(chars).intern();
      position += partLength;
      // While data remains, the character after the part gives the next part's length; for example
      // a character with code 9 means the next part is nine characters long.
      if (position < length) {
        partLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // After the first block the loop restarts on a second block with its own key (66) and first
      // part length (7); lastBlock makes the second exhaustion end the loop.
      data = "";
      length = data.length();
      partLength = 7;
      position = -1;
      key = 66;
      lastBlock = true;
    }
    strings = decoded;
    decodedStrings = new String[13];
    // decodedStrings must exist before this call, because decodeString reads and fills it.
    STRING_KEY = Key.create(decodeString(522969300 + (char) -1421, -522969300 + -(char) -15646, (int) seed));
  }

  /**
   * The numbered keys below are each derived from one base key by XOR, and each id passed to the
   * accessor is paired with the base key itself.
   */
  public RemoteSessionService() {
    long key = 85952322949380L;
    long productKey = key ^ 0x31a6afa0f60L;
    long handlerKey = key ^ 0x5a5634646914L;
    long stateKey = key ^ 0x1ff0e6b348d5L;
    long nameKey = key ^ 0x9e9281b8633L;
    long seedKey = key ^ 0x4ba83129c21dL;
    // Splits a 48-bit key into the three parts getInstance packs back together; for seedKey
    // 0x0001_0002_0003 this gives high 1, mid 2 and low 3.
    int seedHigh = (int) (seedKey >>> 32);
    int seedMid = (int) (seedKey << 32 >>> 48);
    int seedLow = (int) (seedKey << 48 >>> 48);
    long reporterKey = key ^ 0x539d7fd603f0L;
    try {
      // A nonzero control flag makes the constructor return right after the source lookup, before
      // any instance field is set.
      int flag = ProductInfo.controlFlag();
      ServiceRegistration registration = new ServiceRegistration();
      // Stores a new ServiceRegistration into a static field (null target) before anything else is
      // resolved.
      ReflectionAccessor.field(5831606237901534572L, key).set(null, registration);
      Object[] sourceArgs = ReflectionAccessor.args(productKey,
          ApplicationNamesInfo.getInstance().getLowercaseProductName());
      Method sourceMethod = ReflectionAccessor.method(5988309890852695875L, key);
      AssetSource source;
      try {
        source = (AssetSource) sourceMethod.invoke(null, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This check comes after the registration and source lookup, so those side effects happen on
      // both paths.
      if (flag != 0) {
        return;
      }
      // When the lookup by product name yields null, a static field supplies the source instead,
      // so later steps get a non-null source unless that field is also null.
      if (source == null) {
        source = (AssetSource) ReflectionAccessor.field(5988308926523608563L, key).get(null);
      }
      // The handler and the session state share the same source instance.
      clientBridge = new DefaultRemoteHandler(source, handlerKey);
      sessionState = new SessionState(stateKey, source);
      Object[] nameArgs = ReflectionAccessor.args(nameKey);
      Method nameMethod = ReflectionAccessor.method(5801378787286021956L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(source, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The reporter's descriptor gets the source's name plus the three parts of the seed key,
      // cast back to char and short.
      stateHolder = new ErrorReporter(new ProductDescriptor(name, seedHigh, (char) seedMid, (short) seedLow), reporterKey);
      // Marks this instance through a boolean field; it is set only when every earlier step
      // succeeded.
      ReflectionAccessor.field(5826438667395708632L, key).setBoolean(this, true);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the failure message for the given check code and throws it.
  private static void fail(int code) {
    // The code picks both the message and the exception type: codes 1 and 7 give
    // IllegalArgumentException with three format arguments, the other codes IllegalStateException
    // with two, when the control flag is zero.
    long key = 8242174495562L;
    int flag = ProductInfo.controlFlag();
    String message;

    switch (code) {
      case 1:
      case 7:
        message = decodeString(132249630 + 14682, 132249630 + 7714, (int) key);
        break;
      default:
        message = decodeString(132249630 + 14683, -132249630 - 28674, (int) key);
    }

    // With a zero flag the array size follows the code (3 for codes 1 and 7, 2 otherwise); with a
    // nonzero flag the code itself is the size.
    int size;
    if (flag != 0) {
      size = code;
    } else {
      switch (code) {
        case 1:
        case 7:
          size = 3;
          break;
        default:
          size = 2;
      }
    }
    Object[] args = new Object[size];

    if (flag == 0) {
      switch (code) {
        case 1:
        case 7:
          args[0] = decodeString(132249630 + 14688, -132249630 + -(char) -32315, (int) key);
          break;
        default:
          args[0] = decodeString(132249630 + 14689, -132249630 - 28857, (int) key);
      }
    }

    // With a zero flag each case breaks right after setting args[1]; with a nonzero flag the cases
    // fall through, so the last assignment reached wins.
    switch (code) {
      default:
        args[1] = decodeString(132249630 + 14687, 132249630 + 28629, (int) key);
        if (flag == 0) {
          break;
        }
      case 1:
      case 7:
        args[1] = decodeString(132249630 + 14686, 132249630 + 3024, (int) key);
        if (flag == 0) {
          break;
        }
      case 2:
      case 3:
        args[1] = decodeString(132249630 + 14677, 132249630 + (char) -32232, (int) key);
        if (flag == 0) {
          break;
        }
      case 4:
      case 5:
        args[1] = decodeString(132249630 + 14676, 132249630 + 22794, (int) key);
        if (flag == 0) {
          break;
        }
      case 6:
        args[1] = decodeString(132249630 + 14675, -132249630 - 31287, (int) key);
    }

    // Only codes 1 and 7 fill a third argument when the flag is zero; the default case then sets
    // nothing.
    switch (code) {
      default:
        if (flag == 0) {
          break;
        }
      case 1:
        args[2] = decodeString(132249630 + 14674, -132249630 - 2081, (int) key);
        if (flag == 0) {
          break;
        }
      case 7:
        args[2] = decodeString(132249630 + 14681, -132249630 - 9406, (int) key);
    }

    // The decoded message is used as a format pattern, so it must hold as many specifiers as the
    // chosen argument count.
    message = String.format(message, args);

    switch (code) {
      case 1:
      case 7:
        throw new IllegalArgumentException(message);
      default:
        throw new IllegalStateException(message);
    }
  }

  /**
   * Synchronized so that concurrent first calls cannot both take the register branch for the same
   * service.
   */
  public static synchronized RemoteSessionService getInstance(int keyHigh, char keyMid, short keyLow) {
    try {
      // Packs the parts into one long: high in bits 32 to 63, mid in bits 16 to 31, low in bits 0
      // to 15; the shift pair keeps only 16 bits of a negative short, so keyLow -1 becomes 0xFFFF.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long existsKey = key ^ 0x19f7ed7187eaL;
      long lookupKey = key ^ 0x67e81d741014L;
      long registerKey = key ^ 0x2fa89247d22dL;
      int flag = ProductInfo.controlFlag();
      RemoteBase compose;
      Object[] existsArgs = ReflectionAccessor.args(existsKey);
      Method existsMethod = ReflectionAccessor.method(6668733243446847893L, key);
      boolean exists;
      try {
        exists = (Boolean) existsMethod.invoke(null, existsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // An existing instance is looked up; otherwise the application's RemoteSessionService
      // service is passed to a registration method and its result is used.
      if (exists) {
        Object[] lookupArgs = ReflectionAccessor.args(lookupKey);
        Method lookupMethod = ReflectionAccessor.method(6910294755272804516L, key);
        try {
          compose = (RemoteBase) lookupMethod.invoke(null, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] registerArgs = ReflectionAccessor.args(registerKey, ApplicationManager.getApplication().getService(RemoteSessionService.class));
        Method registerMethod = ReflectionAccessor.method(6668816540713937495L, key);
        try {
          compose = (RemoteBase) registerMethod.invoke(null, registerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With a zero control flag a result of another RemoteBase type yields null instead of a
      // ClassCastException.
      if (flag == 0 && !(compose instanceof RemoteSessionService)) {
        return null;
      }
      return (RemoteSessionService) compose;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Invokes the resolved method on the object read from a field of this, passing the text and
   * function, and casts its result to ProductInfo; code serves as the key for both lookups.
   */
  public ProductInfo computeIfAbsent(String text, Function function, long code) {
    try {
      Object target = ReflectionAccessor.field(-5294194319768938989L, code).get(this);
      Object[] args = ReflectionAccessor.args(text, function);
      Method method = ReflectionAccessor.method(-5279831859009096888L, code);
      Object result;
      try {
        result = method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProductInfo) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same pattern as computeIfAbsent with the text as the only argument; a null result is passed
   * through.
   */
  public ProductInfo lookup(long code, String text) {
    try {
      Object target = ReflectionAccessor.field(-1084995568692604827L, code).get(this);
      Object[] args = ReflectionAccessor.args(text);
      Method method = ReflectionAccessor.method(-1095388277715630258L, code);
      Object result;
      try {
        result = method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProductInfo) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * After fetching the handler, a nonzero branch flag makes it call one more method on a non-null
   * handler with a key derived from code before returning it.
   */
  public ProductInfo acquire(long code, String text) {
    try {
      long touchKey = code ^ 0x6026d3945779L;
      int flag = ProductInfo.branchFlag();
      Object target = ReflectionAccessor.field(-528525631138867138L, code).get(this);
      Object[] args = ReflectionAccessor.args(text);
      Method method = ReflectionAccessor.method(-533796520849800421L, code);
      Object result;
      try {
        result = method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ProductInfo handler = (ProductInfo) result;
      if (flag == 0) {
        return handler;
      }
      // A missing handler is returned as null without the extra call.
      if (handler == null) {
        return handler;
      }
      Object[] touchArgs = ReflectionAccessor.args(touchKey);
      Method touchMethod = ReflectionAccessor.method(-533682755867553070L, code);
      try {
        touchMethod.invoke(handler, touchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return handler;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Calls a static method with no arguments and returns its List; a null result with keyMid of
   * zero or more (every char value) invokes the failure method with code 0.
   */
  @Override
  @NotNull
  public Iterable getItems(int keyHigh, char keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object[] args = ReflectionAccessor.emptyArgs();
      Method method = ReflectionAccessor.method(1058171109073733583L, key);
      List collect;
      try {
        collect = (List) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyMid >= '\0' && collect == null) {
        Object[] failArgs = ReflectionAccessor.args(0);
        Method failMethod = ReflectionAccessor.method(954393263838153701L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return collect;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads a boolean from the object in a field of this; when the control flag is zero the value is
   * negated before it is returned.
   */
  @Override
  public boolean isEnabled(int keyHigh, char keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      int flag = ProductInfo.controlFlag();
      Object target = ReflectionAccessor.field(-188256805092237833L, key).get(this);
      Object[] args = ReflectionAccessor.emptyArgs();
      Method method = ReflectionAccessor.method(-189296153877869787L, key);
      boolean result;
      try {
        result = (Boolean) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag == 0) {
        result = !result;
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Does nothing with any of its arguments.
   */
  @Override
  public void handleEvent(@Nullable int keyHigh, @Nullable char keyMid, @Nullable String first, @Nullable String second,
      short keyLow, EventListener event) {
  }

  /**
   * Only validates: a positive key with a null channel invokes the failure method with code 1; the
   * channel is not stored.
   */
  @Override
  public void setCallback(@NotNull Channel provider, long key) {
    try {
      if (key > 0L && provider == null) {
        Object[] failArgs = ReflectionAccessor.args(1);
        Method failMethod = ReflectionAccessor.method(-3640685953954247774L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads a field of this and passes its value to a method invoked on this, returning the
   * resulting ConnectionInfo.
   */
  @Override
  public ConnectionInfo createBridge(int keyHigh, char keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-2078628442877762782L, key).get(this));
      Method method = ReflectionAccessor.method(-2078447147268903891L, key);
      try {
        return (ConnectionInfo) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Wraps this service and the given reporter in an RpcProxy.
   */
  private ConnectionInfo newFacade(ErrorReporter session) {
    return new RpcProxy(this, session);
  }

  /**
   * Asks the first value of the handler collection for a state, passing the key; with no value it
   * returns the stored sessionState.
   */
  @Override
  @NotNull
  public SessionState getSessionState(long key) {
    try {
      int flag = ProductInfo.branchFlag();
      Object handlerMap = ReflectionAccessor.field(-240349523930620866L, key).get(this);
      Object[] valuesArgs = ReflectionAccessor.emptyArgs();
      Method valuesMethod = ReflectionAccessor.method(-240197641948595281L, key);
      Object values;
      try {
        values = valuesMethod.invoke(handlerMap, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionAccessor.emptyArgs();
      Method iteratorMethod = ReflectionAccessor.method(-5930849138285550L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only the first registered handler is asked; without one the stored state is used.
      Object element = iterator;
      // The Boolean is read only for a non-negative key with a nonzero branch flag; otherwise
      // element still holds the iterator.
      if (key >= 0L && flag != 0) {
        Object[] hasNextArgs = ReflectionAccessor.emptyArgs();
        Method hasNextMethod = ReflectionAccessor.method(-5756073331208991L, key);
        try {
          element = hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key < 0L || flag != 0) {
        if (!(Boolean) element) {
          SessionState storedState = (SessionState) ReflectionAccessor.field(-240542977918144878L, key).get(this);
          // A positive key with no stored state invokes the failure method with code 3; the null
          // is returned only if that call does not throw.
          if (key > 0L && storedState == null) {
            Object[] failArgs = ReflectionAccessor.args(3);
            Method failMethod = ReflectionAccessor.method(-240110606614742415L, key);
            try {
              failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return storedState;
        }
        Object[] nextArgs = ReflectionAccessor.emptyArgs();
        Method nextMethod = ReflectionAccessor.method(-6080043116656020L, key);
        try {
          element = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The element here is the first value obtained from the iterator.
      ProductInfo handler = (ProductInfo) element;
      Object[] stateArgs = ReflectionAccessor.args(key);
      Method stateMethod = ReflectionAccessor.method(-40264414325644078L, key);
      SessionState state;
      try {
        state = (SessionState) stateMethod.invoke(handler, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A non-negative key and a null state from the handler invoke the failure method with code
      // 2.
      if (key >= 0L && state == null) {
        Object[] failArgs = ReflectionAccessor.args(2);
        Method failMethod = ReflectionAccessor.method(-240110606614742415L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return state;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Chains three resolved calls, each on the previous result, with keys derived from the argument,
   * then appends a decoded suffix to the final text.
   */
  @Override
  public String composeName(long key) {
    try {
      long firstKey = key ^ 0x6e3f3fa39c53L;
      long secondKey = key ^ 0x7a93d72a5d99L;
      long thirdKey = key ^ 0x62c4556b36eaL;
      Object[] firstArgs = ReflectionAccessor.args(firstKey);
      Method firstMethod = ReflectionAccessor.method(-2034818861769200827L, key);
      Object first;
      try {
        first = firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionAccessor.args(secondKey);
      Method secondMethod = ReflectionAccessor.method(-2296965510170195604L, key);
      Object second;
      try {
        second = secondMethod.invoke(first, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionAccessor.args(thirdKey);
      Method thirdMethod = ReflectionAccessor.method(-2280008435672299619L, key);
      String text;
      try {
        text = (String) thirdMethod.invoke(second, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return text + decodeString(685627170 + 1226, -685627170 - -11990, (int) key);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Mirrors getSessionState, but depends on a zero control flag and a positive key, and falls back
   * to the stored bridge.
   */
  @Override
  @NotNull
  public RemoteHandler getProvider(long key) {
    try {
      int flag = ProductInfo.controlFlag();
      Object handlerMap = ReflectionAccessor.field(9192736880492011271L, key).get(this);
      Object[] valuesArgs = ReflectionAccessor.emptyArgs();
      Method valuesMethod = ReflectionAccessor.method(9192857948260530326L, key);
      Object values;
      try {
        values = valuesMethod.invoke(handlerMap, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionAccessor.emptyArgs();
      Method iteratorMethod = ReflectionAccessor.method(8994779110803826475L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only the first registered handler is asked; without one the stored bridge is used.
      Object element = iterator;
      if (key > 0L && flag == 0) {
        Object[] hasNextArgs = ReflectionAccessor.emptyArgs();
        Method hasNextMethod = ReflectionAccessor.method(8994461398754873304L, key);
        try {
          element = hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For a non-positive key the cast below still needs element to be a Boolean, since no
      // hasNext result was fetched in that case.
      if (key <= 0L || flag == 0) {
        if (!(Boolean) element) {
          RemoteHandler storedHandler = (RemoteHandler) ReflectionAccessor.field(9191873835214703546L, key).get(this);
          // Code 5 marks an empty collection with no stored bridge; code 4 below marks a handler
          // that returned null.
          if (key > 0L && storedHandler == null) {
            Object[] failArgs = ReflectionAccessor.args(5);
            Method failMethod = ReflectionAccessor.method(9192909730565667144L, key);
            try {
              failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return storedHandler;
        }
        Object[] nextArgs = ReflectionAccessor.emptyArgs();
        Method nextMethod = ReflectionAccessor.method(8994625406508566869L, key);
        try {
          element = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ProductInfo handler = (ProductInfo) element;
      Object[] providerArgs = ReflectionAccessor.args(key);
      Method providerMethod = ReflectionAccessor.method(8956558088884999150L, key);
      RemoteHandler p;
      try {
        p = (RemoteHandler) providerMethod.invoke(handler, providerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L && p == null) {
        Object[] failArgs = ReflectionAccessor.args(4);
        Method failMethod = ReflectionAccessor.method(9192909730565667144L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return p;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Starts an asynchronous job in GlobalScope whose supplier gathers one result from each handler;
   * the returned Deferred is whatever the resolved static method produces.
   */
  @Override
  @NotNull
  public Deferred collectAsync(int keyHigh, char keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long asyncKey = key ^ 0x73fcc2c91480L;
      // The supplier uses its own fixed key instead of the packed argument key, so its lookups do
      // not depend on the caller's values.
      Object[] args = ReflectionAccessor.args(GlobalScope.INSTANCE, asyncKey, (Supplier<List>) () -> {
        try {
          long innerKey = 78488270797818L;
          long partsKey = innerKey ^ 0x6886d1ea67L;
          // Splits the derived key into the same high, mid and low parts that handler methods
          // take, as in the constructor.
          int partHigh = (int) (partsKey >>> 32);
          int partMid = (int) (partsKey << 32 >>> 48);
          int partLow = (int) (partsKey << 48 >>> 48);
          long awaitKey = innerKey ^ 0x32442aa6713eL;
          SmartList list = new SmartList();
          int flag = ProductInfo.branchFlag();
          Object handlerMap = ReflectionAccessor.field(-439341616099337869L, innerKey).get(this);
          Object[] valuesArgs = ReflectionAccessor.emptyArgs();
          Method valuesMethod = ReflectionAccessor.method(-439211166310301982L, innerKey);
          Object values;
          try {
            values = valuesMethod.invoke(handlerMap, valuesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionAccessor.emptyArgs();
          Method iteratorMethod = ReflectionAccessor.method(-385106500809301665L, innerKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Visits the handler values in iteration order, one deferred at a time, so a slow
          // handler delays all later ones.
          while (true) {
            Object[] hasNextArgs = ReflectionAccessor.emptyArgs();
            Method hasNextMethod = ReflectionAccessor.method(-385424315065120340L, innerKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionAccessor.emptyArgs();
            Method nextMethod = ReflectionAccessor.method(-385241958942765279L, innerKey);
            Object element;
            try {
              element = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ProductInfo nativeProvider = (ProductInfo) element;
            // Each handler is called with the same three key parts and returns its own Deferred.
            Object[] collectArgs = ReflectionAccessor.args(partHigh, (char) partMid, (short) partLow);
            Method collectMethod = ReflectionAccessor.method(-425961081136724222L, innerKey);
            Deferred deferred;
            try {
              deferred = (Deferred) collectMethod.invoke(nativeProvider, collectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Waits for the provider's result before reading it.
            Object[] awaitArgs = ReflectionAccessor.args(awaitKey, deferred);
            Method awaitMethod = ReflectionAccessor.method(-432956895523832087L, innerKey);
            try {
              awaitMethod.invoke(null, awaitArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A zero branch flag ends the loop after the first handler is awaited, returning the
            // still empty list.
            if (flag == 0) {
              return list;
            }
            // getCompleted is read only after the await step, since it throws on a Deferred that
            // is not done.
            Object[] addArgs = ReflectionAccessor.args(deferred.getCompleted());
            Method addMethod = ReflectionAccessor.method(-390501364349241157L, innerKey);
            try {
              addMethod.invoke(list, addArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return list;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method method = ReflectionAccessor.method(1405951177922586581L, key);
      Deferred a;
      try {
        a = (Deferred) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null Deferred with keyMid above zero invokes the failure method with code 6; with keyMid
      // zero the null is returned.
      if (keyMid > '\0' && a == null) {
        Object[] failArgs = ReflectionAccessor.args(6);
        Method failMethod = ReflectionAccessor.method(1405345758303573339L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return a;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * For a positive key, checks the config and queues a FutureCallbackTask for the future on the
   * Swing event thread; a zero or negative key returns without scheduling anything.
   */
  public static void scheduleCompletion(Future future, @NotNull ConnectionConfig config, long key) {
    try {
      // The early return also skips the null check, so a null config is tolerated when the key is
      // zero or less.
      if (key <= 0L) {
        return;
      }
      if (config == null) {
        Object[] failArgs = ReflectionAccessor.args(7);
        Method failMethod = ReflectionAccessor.method(8273108832024802324L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // invokeLater returns at once; the task runs later on the event dispatch thread.
      SwingUtilities.invokeLater(new FutureCallbackTask(future, config));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The unchecked cast to E lets checked throwables escape without a throws clause; the
   * RuntimeException return type lets callers write throw rethrow(thrown) so the compiler sees the
   * branch end.
   */
  private static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E {
    throw (E) throwable;
  }

  /**
   * Decodes and caches one table entry; the position and both byte keys come from the arguments
   * XORed with key, so the same three values always give the same entry.
   */
  private static String decodeString(int init, int value, int key) {
    // Masking keeps the position within 16 bits; only values below the table size of 13 index a
    // real entry.
    int pos = (init ^ key ^ 0x3a31) & 0xFFFF;

    if (decodedStrings[pos] == null) {
      char[] chars = strings[pos].toCharArray();
      // The first character's low byte picks an offset from DECODE_SHIFT that is subtracted from
      // both starting keys.
      int v = DECODE_SHIFT[chars[0] & 0xFF];
      int mixed = value ^ key;
      // Wraps the difference into 0 to 255; for example a low byte of 10 with offset 20 gives -10,
      // then 246.
      int k1 = (mixed & 0xFF) - v;
      if (k1 < 0) {
        k1 += 256;
      }
      // The second key uses bits 8 to 15 of the mixed value, wrapped the same way.
      int k2 = ((mixed & 0xFFFF) >>> 8) - v;
      if (k2 < 0) {
        k2 += 256;
      }
      // Even positions use k1 and odd positions k2; after each character its key is rotated right
      // by 3 within a byte and XORed with the decoded character, so k1 1 turns into 32 before the
      // XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 0xFF;
        }
      }
      // The decoded result is cached, so each entry is decoded at most once under single-threaded
      // use.
      decodedStrings[pos] = new String(chars).intern();
    }
    return decodedStrings[pos];
  }
}
