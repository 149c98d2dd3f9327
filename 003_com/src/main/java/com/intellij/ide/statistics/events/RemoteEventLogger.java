package com.intellij.ide.statistics.events;

import com.intellij.ide.statistics.StateFlag;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are resolved through ReflectionAccessor from encoded keys and invoked reflectively.
public class RemoteEventLogger {
  private static final AtomicInteger idCounter;
  private final long startTime;
  private final int processId;
  private volatile EventContext context;
  private volatile EventHolder holder;
  private static int level;
  private static final String[] stringTable;
  private static final String[] stringCache;

  // Unpacks the encoded string table used by decodeString.
  static {
    String[] table = new String[15];
    int count = 0;
    setLevel(0);
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '*';
    int offset = -1;
    outer:
    while (true) {
      int seed = 108;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int maskCopy = mask;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int limitAgain = limit;
              switch (currentPass) {
                case 0:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  stringTable = table;
                  stringCache = new String[15];
                  idCounter = new AtomicInteger(0);
                  break outer;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u000f';
                  offset = -1;
                  break;
              }
              seed = 12;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int xorSeed = mask;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] out = target;
            int at = position;
            int currentSeed = xorSeed;
            char current = target[position];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 25;
                break;
              case 1:
                salt = 101;
                break;
              case 2:
                salt = 82;
                break;
              case 3:
                salt = 24;
                break;
              case 4:
                salt = 26;
                break;
              case 5:
                salt = 99;
                break;
              default:
                salt = 54;
                break;
            }
            out[at] = (char) (current ^ (currentSeed ^ salt));
            index++;
            if (mask != 0) {
              decoding = 1;
              break;
            }
            xorSeed = mask;
            target = buffer;
            position = mask;
          }
        }
      }
    }
  }

  RemoteEventLogger() {
    try {
      long key = 106372565427362L;
      Object[] timeArgs = ReflectionAccessor.noArgs();
      Method timeMethod = ReflectionAccessor.method(-1912184279175929572L, key);
      long time;
      try {
        time = (Long) timeMethod.invoke(null, timeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      startTime = time;
      Object counter = ReflectionAccessor.field(-1851020436558067546L, key).get(null);
      Object[] idArgs = ReflectionAccessor.noArgs();
      Method idMethod = ReflectionAccessor.method(-1851241154648806411L, key);
      int id;
      try {
        id = (Integer) idMethod.invoke(counter, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      processId = id;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void logVarargEvent(VarargEventId event, List pairs, long state) {
    try {
      Object[] runArgs = ReflectionAccessor.args((Runnable) () -> event.log(pairs), state ^ 0x60381f4f7eb1L);
      Method runMethod = ReflectionAccessor.method(5771149525821425141L, state);
      try {
        runMethod.invoke(null, runArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private EventData createEventData(long state) {
    try {
      long dataKey = state ^ 0x71474d0aa02L;
      try {
        EventData data = new EventData();
        Object[] idArgs = ReflectionAccessor.args(ReflectionAccessor.field(-7819386556400088729L, state).get(null),
            Integer.valueOf(ReflectionAccessor.field(-7820388026220863499L, state).getInt(this)), dataKey);
        Method addIdMethod = ReflectionAccessor.method(-7819030243267253882L, state);
        Object withId;
        try {
          withId = addIdMethod.invoke(data, idArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField timeField = (EventField) ReflectionAccessor.field(-7820459217278683494L, state).get(null);
        Object[] nowArgs = ReflectionAccessor.noArgs();
        Method nowMethod = ReflectionAccessor.method(-8051614266037529560L, state);
        long now;
        try {
          now = (Long) nowMethod.invoke(null, nowArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] timeArgs = ReflectionAccessor.args(timeField,
            Long.valueOf(now - ReflectionAccessor.field(-7820355043433594294L, state).getLong(this)), dataKey);
        Method addTimeMethod = ReflectionAccessor.method(-7819030243267253882L, state);
        EventData result;
        try {
          result = (EventData) addTimeMethod.invoke(withId, timeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (state >= 0L && result == null) {
          Object[] failArgs = ReflectionAccessor.args(0);
          Method failMethod = ReflectionAccessor.method(-7820287529684164006L, state);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void sendEvent(long state) {
    try {
      long callKey = state ^ 0x7aaa19ba2f2dL;
      Object[] sendArgs = ReflectionAccessor.args((int) (callKey >>> 32), (char) (int) (callKey << 32 >>> 48),
          (short) (int) (callKey << 48 >>> 48));
      Method sendMethod = ReflectionAccessor.method(2986276551175964636L, state);
      try {
        sendMethod.invoke(null, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void reportFlags(int stateHigh, boolean first, boolean second, boolean third, char stateMid, short stateLow) {
    try {
      long state = (long) stateHigh << 32 | (long) stateMid << 48 >>> 32 | (long) stateLow << 48 >>> 48;
      long dataKey = state ^ 0x70b229335833L;
      long addKey = state ^ 0x77a65de3f231L;
      long fieldsKey = state ^ 0x3bd51f2d2a77L;
      long logKey = state ^ 0x5a4138329bd2L;
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-3797067435854345123L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3798084031697215868L, state).get(null),
          Boolean.valueOf(first), addKey);
      Method addFirstMethod = ReflectionAccessor.method(-3797016236798791243L, state);
      Object withFirst;
      try {
        withFirst = addFirstMethod.invoke(data, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3798191178427939647L, state).get(null),
          Boolean.valueOf(second), addKey);
      Method addSecondMethod = ReflectionAccessor.method(-3797016236798791243L, state);
      Object withSecond;
      try {
        withSecond = addSecondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3797964916122381165L, state).get(null),
          Boolean.valueOf(third), addKey);
      Method addThirdMethod = ReflectionAccessor.method(-3797016236798791243L, state);
      Object withThird;
      try {
        withThird = addThirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-3796852027043010536L, state);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withThird, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3798054572581036330L, state).get(null),
          fields, logKey);
      Method logMethod = ReflectionAccessor.method(-3796936758988663226L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void reportTwoFlags(long state, boolean first, boolean second) {
    try {
      long dataKey = state ^ 0x70a7d58407d6L;
      long addKey = state ^ 0x77b3a154add4L;
      long fieldsKey = state ^ 0x3bc0e39a7592L;
      long logKey = state ^ 0x5a54c485c437L;
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-7734057848480099400L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionAccessor.args(ReflectionAccessor.field(-7732092441030072456L, state).get(null),
          Boolean.valueOf(first), addKey);
      Method addFirstMethod = ReflectionAccessor.method(-7734006792887144880L, state);
      Object withFirst;
      try {
        withFirst = addFirstMethod.invoke(data, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionAccessor.args(ReflectionAccessor.field(-7731873120939093536L, state).get(null),
          Boolean.valueOf(second), addKey);
      Method addSecondMethod = ReflectionAccessor.method(-7734006792887144880L, state);
      Object withSecond;
      try {
        withSecond = addSecondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-7733842575075411971L, state);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withSecond, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(ReflectionAccessor.field(-7731976807890604501L, state).get(null),
          fields, logKey);
      Method logMethod = ReflectionAccessor.method(-7733927167986447965L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logFieldValue(long state) {
    try {
      long dataKey = state ^ 0x1d8937b373f1L;
      long fieldsKey = state ^ 0x56ee01ad01b5L;
      long logKey = state ^ 0x377a26b2b010L;
      Object eventId = ReflectionAccessor.field(-2264955658961459346L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-2266306272033577057L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-2266240757765438502L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(-2266156027967980156L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void submitEvent(long state) {
    try {
      long dataKey = state ^ 0x3b846a78f61cL;
      long fieldsKey = state ^ 0x70e35c668458L;
      long logKey = state ^ 0x11777b7935fdL;
      Object eventId = ReflectionAccessor.field(7312871365295625243L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(7305208575536226930L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(7305282819434645047L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(7305358751543867497L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordEvent(long state) {
    try {
      long dataKey = state ^ 0x52054eead0efL;
      long fieldsKey = state ^ 0x196278f4a2abL;
      long logKey = state ^ 0x78f65feb130eL;
      Object eventId = ReflectionAccessor.field(4868316528967840662L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(4869017916909765761L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(4869232898180948164L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(4869148301573889690L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordSimpleEvent(int stateHigh, char stateMid, short stateLow) {
    try {
      long state = (long) stateHigh << 32 | (long) stateMid << 48 >>> 32 | (long) stateLow << 48 >>> 48;
      long dataKey = state ^ 0x25be1d0b577dL;
      long fieldsKey = state ^ 0x6ed92b152539L;
      long logKey = state ^ 0xf4d0c0a949cL;
      Object eventId = ReflectionAccessor.field(-4315516676851375909L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-4323369584594074861L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-4323303640776759466L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(-4323236640653600504L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logStateChange(boolean first, int stateHigh, char stateMid, boolean second, short stateLow) {
    try {
      long state = (long) stateHigh << 32 | (long) stateMid << 48 >>> 32 | (long) stateLow << 48 >>> 48;
      Object[] setArgs = ReflectionAccessor.args(state ^ 0x15977ba32d06L, first, second, null);
      Method setMethod = ReflectionAccessor.method(-80784522860921660L, state);
      try {
        setMethod.invoke(this, setArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logSetEvent(long state, boolean first, @Nullable boolean second, @Nullable Set options) {
    try {
      long dataKey = state ^ 0x7f80f1a54088L;
      long addKey = state ^ 0x78948575ea8aL;
      long fieldsKey = state ^ 0x34e7c7bb32ccL;
      long logKey = state ^ 0x5573e0a48369L;
      String[] flags = Utils.lookup();
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-3173607847369583386L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3172834380050566928L, state).get(null),
          Boolean.valueOf(first), addKey);
      Method addFirstMethod = ReflectionAccessor.method(-3173552386079610610L, state);
      Object withFirst;
      try {
        withFirst = addFirstMethod.invoke(data, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3172893493653692002L, state).get(null),
          Boolean.valueOf(second), addKey);
      Method addSecondMethod = ReflectionAccessor.method(-3173552386079610610L, state);
      EventData withSecond;
      String[] flagsCopy;
      try {
        withSecond = (EventData) addSecondMethod.invoke(withFirst, secondArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId;
      chosen: {
        added: {
          IllegalStateException error;
          try {
            if (flagsCopy == null) {
              return;
            }
            eventId = options;
            if (state <= 0L) {
              break chosen;
            }
            if (eventId == null) {
              break added;
            }
          } catch (IllegalStateException failure) {
            try {
              throw asIs(failure);
            } catch (IllegalStateException fault) {
              error = fault;
              throw asIs(error);
            }
          }
          try {
            Object thirdField = ReflectionAccessor.field(-3173809788812842732L, state).get(null);
            Object[] thirdLookupArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3174382220220890301L, state).get(null));
            Method thirdContainsMethod = ReflectionAccessor.method(-3234785570649715520L, state);
            boolean hasThird;
            try {
              hasThird = (Boolean) thirdContainsMethod.invoke(options, thirdLookupArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] thirdArgs = ReflectionAccessor.args(thirdField, Boolean.valueOf(hasThird), addKey);
            Method addThirdMethod = ReflectionAccessor.method(-3173552386079610610L, state);
            try {
              addThirdMethod.invoke(withSecond, thirdArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object fourthField = ReflectionAccessor.field(-3173853441120510457L, state).get(null);
            Object[] fourthLookupArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3174452428580339771L, state).get(null));
            Method fourthContainsMethod = ReflectionAccessor.method(-3234785570649715520L, state);
            boolean hasFourth;
            try {
              hasFourth = (Boolean) fourthContainsMethod.invoke(options, fourthLookupArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] fourthArgs = ReflectionAccessor.args(fourthField, Boolean.valueOf(hasFourth), addKey);
            Method addFourthMethod = ReflectionAccessor.method(-3173552386079610610L, state);
            try {
              addFourthMethod.invoke(withSecond, fourthArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object fifthField = ReflectionAccessor.field(-3173678436303213818L, state).get(null);
            Object[] fifthLookupArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3174201951519452206L, state).get(null));
            Method fifthContainsMethod = ReflectionAccessor.method(-3234785570649715520L, state);
            boolean hasFifth;
            try {
              hasFifth = (Boolean) fifthContainsMethod.invoke(options, fifthLookupArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] fifthArgs = ReflectionAccessor.args(fifthField, Boolean.valueOf(hasFifth), addKey);
            Method addFifthMethod = ReflectionAccessor.method(-3173552386079610610L, state);
            try {
              addFifthMethod.invoke(withSecond, fifthArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object sixthField = ReflectionAccessor.field(-3173759067156472637L, state).get(null);
            Object[] sixthLookupArgs = ReflectionAccessor.args(ReflectionAccessor.field(-3174321494895581875L, state).get(null));
            Method sixthContainsMethod = ReflectionAccessor.method(-3234785570649715520L, state);
            boolean hasSixth;
            try {
              hasSixth = (Boolean) sixthContainsMethod.invoke(options, sixthLookupArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] sixthArgs = ReflectionAccessor.args(sixthField, Boolean.valueOf(hasSixth), addKey);
            Method addSixthMethod = ReflectionAccessor.method(-3173552386079610610L, state);
            try {
              addSixthMethod.invoke(withSecond, sixthArgs);
              break added;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalStateException failure) {
            error = failure;
          }
          throw asIs(error);
        }
        eventId = ReflectionAccessor.field(-3174076395860512069L, state).get(null);
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-3173401661981380445L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withSecond, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(-3173457667594285315L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logFlagEvent(long state, boolean flag) {
    try {
      long dataKey = state ^ 0x85f0be16b26L;
      long addKey = state ^ 0xf4b7f31c124L;
      long fieldsKey = state ^ 0x43383dff1962L;
      long logKey = state ^ 0x22ac1ae0a8c7L;
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-550736965689868472L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionAccessor.args(ReflectionAccessor.field(-549713623932949103L, state).get(null),
          Boolean.valueOf(flag), addKey);
      Method addFlagMethod = ReflectionAccessor.method(-550792426828758368L, state);
      Object withFlag;
      try {
        withFlag = addFlagMethod.invoke(data, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-550661950825882867L, state);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withFlag, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(ReflectionAccessor.field(-558400393653756188L, state).get(null),
          fields, logKey);
      Method logMethod = ReflectionAccessor.method(-550588353049156269L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void reportKindWithSource(@NotNull EventKind kind, @Nullable long state, @Nullable EventSource eventSource) {
    try {
      long dataKey = state ^ 0x243e30760713L;
      long addKey = state ^ 0x232a44a6ad11L;
      long fieldsKey = state ^ 0x6f5906687557L;
      long logKey = state ^ 0xecd2177c4f2L;
      try {
        if (kind == null) {
          Object[] failArgs = ReflectionAccessor.args(1);
          Method failMethod = ReflectionAccessor.method(-7751849639863376567L, state);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
      Object eventId = ReflectionAccessor.field(-7748965816307387034L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-7751170201383103619L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionAccessor.args(ReflectionAccessor.field(-7749211422289057829L, state).get(null),
          kind, addKey);
      Method addKindMethod = ReflectionAccessor.method(-7751225655492940139L, state);
      Object withKind;
      try {
        withKind = addKindMethod.invoke(data, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionAccessor.args(ReflectionAccessor.field(-7749334125460910870L, state).get(null),
          eventSource, addKey);
      Method addSourceMethod = ReflectionAccessor.method(-7751225655492940139L, state);
      Object withSource;
      try {
        withSource = addSourceMethod.invoke(withKind, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-7751104257442154696L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withSource, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(-7751039456343307930L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void reportKind(@NotNull long state, @NotNull EventKind kind) {
    try {
      long dataKey = state ^ 0x5854eb2af52aL;
      long addKey = state ^ 0x5f409ffa5f28L;
      long fieldsKey = state ^ 0x1333dd34876eL;
      long logKey = state ^ 0x72a7fa2b36cbL;
      try {
        if (kind == null) {
          Object[] failArgs = ReflectionAccessor.args(2);
          Method failMethod = ReflectionAccessor.method(7373124555728541552L, state);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
      Object eventId = ReflectionAccessor.field(7372124490450084062L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(7374419737992454468L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionAccessor.args(ReflectionAccessor.field(7371329561546675682L, state).get(null),
          kind, addKey);
      Method addKindMethod = ReflectionAccessor.method(7374469839616613548L, state);
      Object withKind;
      try {
        withKind = addKindMethod.invoke(data, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(7374635406584218881L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withKind, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(7374568269036010335L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void reportKindBySource(@NotNull EventKind kind, @Nullable EventSource eventSource, long state) {
    try {
      long dataKey = state ^ 0x43f317b88e54L;
      long addKey = state ^ 0x44e763682456L;
      long fieldsKey = state ^ 0x89421a6fc10L;
      long logKey = state ^ 0x690006b94db5L;
      try {
        if (kind == null) {
          Object[] failArgs = ReflectionAccessor.args(3);
          Method failMethod = ReflectionAccessor.method(2102198199765347342L, state);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
      Object eventId = ReflectionAccessor.field(2103727384185451625L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(2101254723875707450L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionAccessor.args(ReflectionAccessor.field(2103781950337658524L, state).get(null),
          kind, addKey);
      Method addKindMethod = ReflectionAccessor.method(2101345497112143826L, state);
      Object withKind;
      try {
        withKind = addKindMethod.invoke(data, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionAccessor.args(ReflectionAccessor.field(2104221604381296045L, state).get(null),
          eventSource, addKey);
      Method addSourceMethod = ReflectionAccessor.method(2101345497112143826L, state);
      Object withSource;
      try {
        withSource = addSourceMethod.invoke(withKind, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(2101470682258538111L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withSource, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(2101388148848214049L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logInputEvent(@Nullable int stateHigh, @Nullable FusInputEvent event, @NotNull char stateMid,
      @Nullable EventSource eventSource, @NotNull EventKind kind, short stateLow) {
    try {
      long state = (long) stateHigh << 32 | (long) stateMid << 48 >>> 32 | (long) stateLow << 48 >>> 48;
      long dataKey = state ^ 0x3fd738c18bb3L;
      long addKey = state ^ 0x38c34c1121b1L;
      long fieldsKey = state ^ 0x74b00edff9f7L;
      long logKey = state ^ 0x152429c04852L;
      try {
        if (kind == null) {
          Object[] failArgs = ReflectionAccessor.args(4);
          Method failMethod = ReflectionAccessor.method(1786801210280618473L, state);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
      Object eventId = ReflectionAccessor.field(1788214758434637615L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(1787458658527879133L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ReflectionAccessor.args(ReflectionAccessor.field(1789873940278641377L, state).get(null),
          event, addKey);
      Method addEventMethod = ReflectionAccessor.method(1787373509031584309L, state);
      Object withEvent;
      try {
        withEvent = addEventMethod.invoke(data, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionAccessor.args(ReflectionAccessor.field(1789281737631629386L, state).get(null),
          eventSource, addKey);
      Method addSourceMethod = ReflectionAccessor.method(1787373509031584309L, state);
      Object withSource;
      try {
        withSource = addSourceMethod.invoke(withEvent, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionAccessor.args(ReflectionAccessor.field(1789440527120739195L, state).get(null),
          kind, addKey);
      Method addKindMethod = ReflectionAccessor.method(1787373509031584309L, state);
      Object withKind;
      try {
        withKind = addKindMethod.invoke(withSource, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(1787524808646589336L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withKind, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(1787609400939726278L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void updateContext(int stateHigh, char stateMid, short stateLow) {
    try {
      long state = (long) stateHigh << 32 | (long) stateMid << 48 >>> 32 | (long) stateLow << 48 >>> 48;
      long updateKey = state ^ 0x2fc4e2a02337L;
      String[] flags = Utils.lookup();
      EventContext current;
      ready: {
        IllegalStateException error;
        try {
          current = (EventContext) ReflectionAccessor.field(-6301159768463031357L, state).get(this);
          if (flags == null) {
            break ready;
          }
          if (current == null) {
            return;
          }
        } catch (IllegalStateException failure) {
          try {
            throw asIs(failure);
          } catch (IllegalStateException fault) {
            error = fault;
            throw asIs(error);
          }
        }
        try {
          current = (EventContext) ReflectionAccessor.field(-6301159768463031357L, state).get(this);
          break ready;
        } catch (IllegalStateException failure) {
          error = failure;
        }
        throw asIs(error);
      }
      Object[] updateArgs = ReflectionAccessor.args(updateKey);
      Method updateMethod = ReflectionAccessor.method(-6304577436601091432L, state);
      EventContext target = current;
      try {
        updateMethod.invoke(target, updateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void startContext(@NotNull EventKind kind, @Nullable EventSource eventSource, @Nullable long state,
      @Nullable String text, @Nullable FusInputEvent event) {
    try {
      long contextKey = state ^ 0x31fb61c8794aL;
      long dataKey = state ^ 0x484faf56f137L;
      long addKey = state ^ 0x4f5bdb865b35L;
      long fieldsKey = state ^ 0x32899488373L;
      long logKey = state ^ 0x62bcbe5732d6L;
      Utils.lookup();
      try {
        if (kind == null) {
          Object[] failArgs = ReflectionAccessor.args(5);
          Method failMethod = ReflectionAccessor.method(7084032073267467117L, state);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
      EventContext created = new EventContext(contextKey, this, kind, eventSource, text, event);
      ReflectionAccessor.field(7085808170799696155L, state).set(this, created);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(7082512626165966169L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionAccessor.args(ReflectionAccessor.field(7084366560633551566L, state).get(null),
          eventSource, addKey);
      Method addSourceMethod = ReflectionAccessor.method(7082597763851098289L, state);
      Object withSource;
      try {
        withSource = addSourceMethod.invoke(data, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ReflectionAccessor.args(ReflectionAccessor.field(7085583213842656044L, state).get(null),
          text, addKey);
      Method addTextMethod = ReflectionAccessor.method(7082597763851098289L, state);
      Object withText;
      try {
        withText = addTextMethod.invoke(withSource, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ReflectionAccessor.args(ReflectionAccessor.field(7084900282586298469L, state).get(null),
          event, addKey);
      Method addEventMethod = ReflectionAccessor.method(7082597763851098289L, state);
      Object withEvent;
      try {
        withEvent = addEventMethod.invoke(withText, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionAccessor.args(ReflectionAccessor.field(7084488997014032895L, state).get(null),
          kind, addKey);
      Method addKindMethod = ReflectionAccessor.method(7082597763851098289L, state);
      Object withKind;
      try {
        withKind = addKindMethod.invoke(withEvent, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(7082728240925933852L, state);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withKind, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] logArgs = ReflectionAccessor.args(ReflectionAccessor.field(7085766410456499693L, state).get(null),
            fields, logKey);
        Method logMethod = ReflectionAccessor.method(7082661242971504450L, state);
        try {
          logMethod.invoke(null, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int flagState = StateFlag.current();
        if (state > 0L) {
          if (flagState != 0) {
            return;
          }
          flagState = 1;
        }
        Utils.setLookup(new String[flagState]);
        return;
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void finishContext(long state, boolean flag) {
    try {
      long finishKey = state ^ 0x86082f604d5L;
      String[] flags = Utils.lookup();
      RemoteEventLogger owner;
      clear: {
        finished: {
          IllegalStateException error;
          try {
            owner = this;
            if (flags == null) {
              break clear;
            }
            if ((EventContext) ReflectionAccessor.field(3730056957730936973L, state).get(owner) == null) {
              break finished;
            }
          } catch (IllegalStateException failure) {
            try {
              throw asIs(failure);
            } catch (IllegalStateException fault) {
              error = fault;
              throw asIs(error);
            }
          }
          try {
            Object current = ReflectionAccessor.field(3730056957730936973L, state).get(this);
            Object[] finishArgs = ReflectionAccessor.args(finishKey, flag);
            Method finishMethod = ReflectionAccessor.method(3733029010251340112L, state);
            try {
              finishMethod.invoke(current, finishArgs);
              break finished;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalStateException failure) {
            error = failure;
          }
          throw asIs(error);
        }
        owner = this;
      }
      ReflectionAccessor.field(3730056957730936973L, state).set(owner, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void updateHolder(long state) {
    try {
      long holderKey = state ^ 0x38b181300854L;
      int partHigh = (int) (holderKey >>> 32);
      int partMid = (int) (holderKey << 32 >>> 48);
      int partLow = (int) (holderKey << 48 >>> 48);
      String[] flags = Utils.lookup();
      EventHolder current;
      ready: {
        IllegalStateException error;
        try {
          current = (EventHolder) ReflectionAccessor.field(-6869546845961200386L, state).get(this);
          if (flags == null) {
            break ready;
          }
          if (current == null) {
            return;
          }
        } catch (IllegalStateException failure) {
          try {
            throw asIs(failure);
          } catch (IllegalStateException fault) {
            error = fault;
            throw asIs(error);
          }
        }
        try {
          current = (EventHolder) ReflectionAccessor.field(-6869546845961200386L, state).get(this);
          break ready;
        } catch (IllegalStateException failure) {
          error = failure;
        }
        throw asIs(error);
      }
      Object[] updateArgs = ReflectionAccessor.args(partHigh, (char) partMid, (short) partLow);
      Method updateMethod = ReflectionAccessor.method(-6869476035795633515L, state);
      EventHolder target = current;
      try {
        updateMethod.invoke(target, updateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void notifyHolder(boolean flag, long state) {
    try {
      long notifyKey = state ^ 0x700d8df811e2L;
      String[] flags = Utils.lookup();
      EventHolder current;
      ready: {
        IllegalStateException error;
        try {
          current = (EventHolder) ReflectionAccessor.field(-1031593920151777797L, state).get(this);
          if (flags == null) {
            break ready;
          }
          if (current == null) {
            return;
          }
        } catch (IllegalStateException failure) {
          try {
            throw asIs(failure);
          } catch (IllegalStateException fault) {
            error = fault;
            throw asIs(error);
          }
        }
        try {
          current = (EventHolder) ReflectionAccessor.field(-1031593920151777797L, state).get(this);
          break ready;
        } catch (IllegalStateException failure) {
          error = failure;
        }
        throw asIs(error);
      }
      Object[] notifyArgs = ReflectionAccessor.args(notifyKey, flag);
      Method notifyMethod = ReflectionAccessor.method(-1031454743790177504L, state);
      EventHolder target = current;
      try {
        notifyMethod.invoke(target, notifyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void refreshHolder(int stateHigh, char stateMid, short stateLow) {
    try {
      long state = (long) stateHigh << 32 | (long) stateMid << 48 >>> 32 | (long) stateLow << 48 >>> 48;
      long holderKey = state ^ 0x27abeb5a89e7L;
      int partHigh = (int) (holderKey >>> 32);
      int partMid = (int) (holderKey << 32 >>> 48);
      int partLow = (int) (holderKey << 48 >>> 48);
      String[] flags = Utils.lookup();
      EventHolder current;
      ready: {
        IllegalStateException error;
        try {
          current = (EventHolder) ReflectionAccessor.field(-867986640544034912L, state).get(this);
          if (flags == null) {
            break ready;
          }
          if (current == null) {
            return;
          }
        } catch (IllegalStateException failure) {
          try {
            throw asIs(failure);
          } catch (IllegalStateException fault) {
            error = fault;
            throw asIs(error);
          }
        }
        try {
          current = (EventHolder) ReflectionAccessor.field(-867986640544034912L, state).get(this);
          break ready;
        } catch (IllegalStateException failure) {
          error = failure;
        }
        throw asIs(error);
      }
      Object[] refreshArgs = ReflectionAccessor.args(partHigh, (char) partMid, (short) partLow);
      Method refreshMethod = ReflectionAccessor.method(-867183933873002803L, state);
      EventHolder target = current;
      try {
        refreshMethod.invoke(target, refreshArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void startHolder(int stateHigh, char stateMid, short stateLow) {
    try {
      long state = (long) stateHigh << 32 | (long) stateMid << 48 >>> 32 | (long) stateLow << 48 >>> 48;
      EventHolder created = new EventHolder(this, state ^ 0x27b9992d10b6L);
      ReflectionAccessor.field(730285846046996086L, state).set(this, created);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void finishHolder(boolean flag, long state) {
    try {
      long finishKey = state ^ 0x3272fecb5e11L;
      String[] flags = Utils.lookup();
      RemoteEventLogger owner;
      clear: {
        finished: {
          IllegalStateException error;
          try {
            owner = this;
            if (flags == null) {
              break clear;
            }
            if ((EventHolder) ReflectionAccessor.field(-7291233912793209212L, state).get(owner) == null) {
              break finished;
            }
          } catch (IllegalStateException failure) {
            try {
              throw asIs(failure);
            } catch (IllegalStateException fault) {
              error = fault;
              throw asIs(error);
            }
          }
          try {
            Object current = ReflectionAccessor.field(-7291233912793209212L, state).get(this);
            Object[] finishArgs = ReflectionAccessor.args(flag, finishKey);
            Method finishMethod = ReflectionAccessor.method(-7290385055162571727L, state);
            try {
              finishMethod.invoke(current, finishArgs);
              break finished;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalStateException failure) {
            error = failure;
          }
          throw asIs(error);
        }
        owner = this;
      }
      ReflectionAccessor.field(-7291233912793209212L, state).set(owner, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logKindWithConsent(long state, @NotNull boolean flag, @NotNull EventKind kind,
      @NotNull @Nullable ConsentFlags dataRight, @Nullable EventDetail detail) {
    try {
      long dataKey = state ^ 0x24c7598b7262L;
      long addKey = state ^ 0x23d32d5bd860L;
      long fieldsKey = state ^ 0x6fa06f950026L;
      long logKey = state ^ 0xe34488ab183L;
      try {
        if (kind == null) {
          Object[] failArgs = ReflectionAccessor.args(6);
          Method failMethod = ReflectionAccessor.method(-2226215089742458824L, state);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
      Object eventId;
      chosen: {
        try {
          eventId = dataRight;
          if (state < 0L) {
            break chosen;
          }
          if (eventId == null) {
            Object[] failArgs = ReflectionAccessor.args(7);
            Method failMethod = ReflectionAccessor.method(-2226215089742458824L, state);
            try {
              failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalStateException e) {
          throw asIs(e);
        }
        eventId = ReflectionAccessor.field(-2232345261326193651L, state).get(null);
      }
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-2224972564918508020L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionAccessor.args(ReflectionAccessor.field(-2226138555290045227L, state).get(null),
          Boolean.valueOf(flag), addKey);
      Method addFlagMethod = ReflectionAccessor.method(-2225027062306989084L, state);
      Object withFlag;
      try {
        withFlag = addFlagMethod.invoke(data, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionAccessor.args(ReflectionAccessor.field(-2232582833645104470L, state).get(null),
          kind, addKey);
      Method addKindMethod = ReflectionAccessor.method(-2225027062306989084L, state);
      Object withKind;
      try {
        withKind = addKindMethod.invoke(withFlag, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] consentArgs = ReflectionAccessor.args(ReflectionAccessor.field(-2232509789255971730L, state).get(null),
          dataRight, addKey);
      Method addConsentMethod = ReflectionAccessor.method(-2225027062306989084L, state);
      Object withConsent;
      try {
        withConsent = addConsentMethod.invoke(withKind, consentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs = ReflectionAccessor.args(ReflectionAccessor.field(-2232416872803894065L, state).get(null),
          detail, addKey);
      Method addDetailMethod = ReflectionAccessor.method(-2225027062306989084L, state);
      Object withDetail;
      try {
        withDetail = addDetailMethod.invoke(withConsent, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-2224906550083255735L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withDetail, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(-2224841613708641257L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logFlagWithKind(boolean flag, @NotNull EventKind kind, long state) {
    try {
      long dataKey = state ^ 0x784d484dc3fbL;
      long addKey = state ^ 0x7f593c9d69f9L;
      long fieldsKey = state ^ 0x332a7e53b1bfL;
      long logKey = state ^ 0x52be594c001aL;
      try {
        if (kind == null) {
          Object[] failArgs = ReflectionAccessor.args(8);
          Method failMethod = ReflectionAccessor.method(5801684849069646241L, state);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIs(e);
      }
      Object eventId = ReflectionAccessor.field(5808533822458173748L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(5802346848908498837L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionAccessor.args(ReflectionAccessor.field(5801329344683181388L, state).get(null),
          Boolean.valueOf(flag), addKey);
      Method addFlagMethod = ReflectionAccessor.method(5802396805644233341L, state);
      Object withFlag;
      try {
        withFlag = addFlagMethod.invoke(data, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionAccessor.args(ReflectionAccessor.field(5808826821700248371L, state).get(null),
          kind, addKey);
      Method addKindMethod = ReflectionAccessor.method(5802396805644233341L, state);
      Object withKind;
      try {
        withKind = addKindMethod.invoke(withFlag, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(5802562448839914448L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withKind, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(5802495444372491662L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logTypedEvent(boolean flag, long state, ConsentFlags dataRight) {
    try {
      long dataKey = state ^ 0x3505977d024L;
      long addKey = state ^ 0x4442da77a26L;
      long fieldsKey = state ^ 0x48376f69a260L;
      long logKey = state ^ 0x29a3487613c5L;
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(4853025155405202506L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionAccessor.args(ReflectionAccessor.field(4854050611963762323L, state).get(null),
          Boolean.valueOf(flag), addKey);
      Method addFlagMethod = ReflectionAccessor.method(4852974102563207586L, state);
      Object withFlag;
      try {
        withFlag = addFlagMethod.invoke(data, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] consentArgs = ReflectionAccessor.args(ReflectionAccessor.field(4846629370140061224L, state).get(null),
          dataRight, addKey);
      Method addConsentMethod = ReflectionAccessor.method(4852974102563207586L, state);
      EventData withConsent;
      try {
        withConsent = (EventData) addConsentMethod.invoke(withFlag, consentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventData complete = withConsent;
      Object eventId = ReflectionAccessor.field(4846923615454750196L, state).get(null);
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(4853100086565380111L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(complete, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(4853158288446922321L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logTypedPair(long state, boolean flag, @Nullable ConsentFlags dataRight, @Nullable EventSource eventSource) {
    try {
      long dataKey = state ^ 0x2e1f6f0df464L;
      long addKey = state ^ 0x290b1bdd5e66L;
      long fieldsKey = state ^ 0x657859138620L;
      long logKey = state ^ 0x4ec7e0c3785L;
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(7429045913119383562L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionAccessor.args(ReflectionAccessor.field(7430130279788065491L, state).get(null),
          Boolean.valueOf(flag), addKey);
      Method addFlagMethod = ReflectionAccessor.method(7428994850949242338L, state);
      Object withFlag;
      try {
        withFlag = addFlagMethod.invoke(data, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] consentArgs = ReflectionAccessor.args(ReflectionAccessor.field(7422639124560366184L, state).get(null),
          dataRight, addKey);
      Method addConsentMethod = ReflectionAccessor.method(7428994850949242338L, state);
      Object withConsent;
      try {
        withConsent = addConsentMethod.invoke(withFlag, consentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionAccessor.args(ReflectionAccessor.field(7423022398685642653L, state).get(null),
          eventSource, addKey);
      Method addSourceMethod = ReflectionAccessor.method(7428994850949242338L, state);
      EventData withSource;
      try {
        withSource = (EventData) addSourceMethod.invoke(withConsent, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventData complete = withSource;
      Object eventId = ReflectionAccessor.field(7421983141902471977L, state).get(null);
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(7429111584139478095L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(complete, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(7429193975881611793L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logSimpleEvent(long state) {
    try {
      long dataKey = state ^ 0xbbef234a9e6L;
      long fieldsKey = state ^ 0x40d9c42adba2L;
      long logKey = state ^ 0x214de3356a07L;
      Object eventId = ReflectionAccessor.field(4217466252171530899L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(4223074921614753160L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(4223149663737797069L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(4223225462167201683L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logTokenEvent(@Nullable long state, @Nullable EventSource eventSource) {
    try {
      long dataKey = state ^ 0x66f15f11541L;
      long addKey = state ^ 0x17b6121bf43L;
      long fieldsKey = state ^ 0x4d0823ef6705L;
      long logKey = state ^ 0x2c9c04f0d6a0L;
      Object eventId = ReflectionAccessor.field(-8781402608656407645L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-8774017483726094033L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionAccessor.args(ReflectionAccessor.field(-8780057768056840520L, state).get(null),
          eventSource, addKey);
      Method addSourceMethod = ReflectionAccessor.method(-8774068684861342521L, state);
      Object withSource;
      try {
        withSource = addSourceMethod.invoke(data, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-8773951127585331862L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withSource, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(-8773886189064561868L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logIntEvent(int stateHigh, char stateMid, short stateLow) {
    try {
      long state = (long) stateHigh << 32 | (long) stateMid << 48 >>> 32 | (long) stateLow << 48 >>> 48;
      long dataKey = state ^ 0x3c527bbeac97L;
      long fieldsKey = state ^ 0x77354da0ded3L;
      long logKey = state ^ 0x16a16abf6f76L;
      Object eventId = ReflectionAccessor.field(4609068281037701836L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(4605589951147358457L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(4605656103352327356L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(4605738494538965730L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logLongEvent(long state) {
    try {
      long dataKey = state ^ 0x746088ced7b1L;
      long fieldsKey = state ^ 0x3f07bed0a5f5L;
      long logKey = state ^ 0x5e9399cf1450L;
      Object eventId = ReflectionAccessor.field(4958605261295968615L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(4957372037326652383L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(4957579045192378266L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(4957503251057875396L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logCountEvent(long state) {
    try {
      long dataKey = state ^ 0x2265fd62d80aL;
      long fieldsKey = state ^ 0x6902cb7caa4eL;
      long logKey = state ^ 0x896ec631bebL;
      Object eventId = ReflectionAccessor.field(5432519456842681774L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(5437896023360097380L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(5437971091826976801L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(5438027236417083007L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logBasicEvent(long state) {
    try {
      long dataKey = state ^ 0xf4e8fc1029L;
      long fieldsKey = state ^ 0x4b93dee2626dL;
      long logKey = state ^ 0x2a07f9fdd3c8L;
      Object eventId = ReflectionAccessor.field(-8987102488156861800L, state).get(null);
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-8983437648144268217L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-8983362442089308158L, state);
      Object fields;
      try {
        fields = fieldsMethod.invoke(data, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(eventId, fields, logKey);
      Method logMethod = ReflectionAccessor.method(-8983306434417205668L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logNamedEvent(long state, EventPayload eventPayload) {
    try {
      long dataKey = state ^ 0x1426f4c5281bL;
      long addKey = state ^ 0x133280158219L;
      long fieldsKey = state ^ 0x5f41c2db5a5fL;
      long logKey = state ^ 0x3ed5e5c4ebfaL;
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(-4943122957246088075L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionAccessor.args(ReflectionAccessor.field(-4938020670317563196L, state).get(null),
          eventPayload, addKey);
      Method addPayloadMethod = ReflectionAccessor.method(-4943213731136814691L, state);
      Object withPayload;
      try {
        withPayload = addPayloadMethod.invoke(data, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(-4943057217431054288L, state);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withPayload, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(ReflectionAccessor.field(-4937968204198029967L, state).get(null),
          fields, logKey);
      Method logMethod = ReflectionAccessor.method(-4942992276760697234L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logListEvent(@Nullable long state, @Nullable EventSource eventSource) {
    try {
      long dataKey = state ^ 0x5d4349b2feaaL;
      long addKey = state ^ 0x5a573d6254a8L;
      long fieldsKey = state ^ 0x16247fac8ceeL;
      long logKey = state ^ 0x77b058b33d4bL;
      Object[] dataArgs = ReflectionAccessor.args(dataKey);
      Method dataMethod = ReflectionAccessor.method(7914855040625633988L, state);
      Object data;
      try {
        data = dataMethod.invoke(this, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionAccessor.args(ReflectionAccessor.field(7912170159103800659L, state).get(null),
          eventSource, addKey);
      Method addSourceMethod = ReflectionAccessor.method(7914904997378529068L, state);
      Object withSource;
      try {
        withSource = addSourceMethod.invoke(data, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionAccessor.args(fieldsKey);
      Method fieldsMethod = ReflectionAccessor.method(7915061792947080833L, state);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withSource, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccessor.args(ReflectionAccessor.field(7910897544207280492L, state).get(null),
          fields, logKey);
      Method logMethod = ReflectionAccessor.method(7915005783578390751L, state);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds the failure message for the given code and throws it.
  private static void failWithCode(int code) {
    long key = 22612629708756L;
    String[] flags = Utils.lookup();
    String format;
    formatChosen: {
      try {
        switch (code) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            break;
          default:
            format = decodeString(373156290 - (char) -14784, -373156290 - -(char) -15223, (int) key);
            break formatChosen;
        }
      } catch (IllegalStateException error) {
        throw asIs(error);
      }
      format = decodeString(373156290 - (char) -14785, 373156290 - (char) -11688, (int) key);
    }
    int argCount;
    counted: {
      IllegalStateException error;
      try {
        argCount = code;
        if (flags == null) {
          break counted;
        }
        switch (argCount) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            argCount = 3;
            break counted;
          default:
            break;
        }
      } catch (IllegalStateException failure) {
        try {
          throw asIs(failure);
        } catch (IllegalStateException fault) {
          error = fault;
          throw asIs(error);
        }
      }
      try {
        argCount = 2;
        break counted;
      } catch (IllegalStateException failure) {
        error = failure;
      }
      throw asIs(error);
    }
    Object[] args;
    firstFilled: {
      IllegalStateException error;
      forSeven: {
        IllegalStateException failure;
        rethrowFailure: {
          forTwoThree: {
            IllegalStateException fault;
            rethrowFault: {
              forCommon: {
                IllegalStateException issue;
                rethrowIssue: {
                  try {
                    args = new Object[argCount];
                    if (flags == null) {
                      break firstFilled;
                    }
                    switch (code) {
                      case 1:
                      case 4:
                      case 5:
                      case 6:
                      case 8:
                        break forCommon;
                      case 2:
                      case 3:
                        break forTwoThree;
                      case 7:
                        break forSeven;
                      default:
                        break;
                    }
                  } catch (IllegalStateException problem) {
                    try {
                      throw asIs(problem);
                    } catch (IllegalStateException trouble) {
                      issue = trouble;
                      break rethrowIssue;
                    }
                  }
                  try {
                    try {
                      args[0] = decodeString(373156290 - (char) -14782, 373156290 - 30924, (int) key);
                      if (flags == null) {
                        break forCommon;
                      }
                      break firstFilled;
                    } catch (IllegalStateException problem) {
                      issue = problem;
                    }
                  } catch (IllegalStateException problem) {
                    fault = problem;
                    break rethrowFault;
                  }
                }
                try {
                  throw asIs(issue);
                } catch (IllegalStateException problem) {
                  fault = problem;
                  break rethrowFault;
                }
              }
              try {
                try {
                  args[0] = decodeString(373156290 - (char) -14783, 373156290 - (char) -10806, (int) key);
                  if (flags == null) {
                    break forTwoThree;
                  }
                  break firstFilled;
                } catch (IllegalStateException issue) {
                  fault = issue;
                }
              } catch (IllegalStateException issue) {
                failure = issue;
                break rethrowFailure;
              }
            }
            try {
              throw asIs(fault);
            } catch (IllegalStateException issue) {
              failure = issue;
              break rethrowFailure;
            }
          }
          try {
            try {
              args[0] = decodeString(373156290 - (char) -14788, -373156290 - -(char) -11990, (int) key);
              if (flags == null) {
                break forSeven;
              }
              break firstFilled;
            } catch (IllegalStateException fault) {
              failure = fault;
            }
          } catch (IllegalStateException fault) {
            error = fault;
            throw asIs(error);
          }
        }
        try {
          throw asIs(failure);
        } catch (IllegalStateException fault) {
          error = fault;
          throw asIs(error);
        }
      }
      try {
        args[0] = decodeString(373156290 - (char) -14789, 373156290 - (char) -14162, (int) key);
        break firstFilled;
      } catch (IllegalStateException failure) {
        error = failure;
      }
      throw asIs(error);
    }
    secondFilled: {
      IllegalStateException error;
      try {
        switch (code) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            break;
          default:
            args[1] = decodeString(373156290 - (char) -14786, 373156290 - (char) -10601, (int) key);
            if (flags == null) {
              break;
            }
            break secondFilled;
        }
      } catch (IllegalStateException failure) {
        try {
          throw asIs(failure);
        } catch (IllegalStateException fault) {
          error = fault;
          throw asIs(error);
        }
      }
      try {
        args[1] = decodeString(373156290 - (char) -14787, 373156290 - (char) -16704, (int) key);
        break secondFilled;
      } catch (IllegalStateException failure) {
        error = failure;
      }
      throw asIs(error);
    }
    thirdFilled: {
      IllegalStateException error;
      forEight: {
        IllegalStateException failure;
        rethrowFailure: {
          forSixSeven: {
            IllegalStateException fault;
            rethrowFault: {
              forFive: {
                IllegalStateException issue;
                rethrowIssue: {
                  forFour: {
                    IllegalStateException problem;
                    rethrowProblem: {
                      forThree: {
                        IllegalStateException trouble;
                        rethrowTrouble: {
                          forTwo: {
                            IllegalStateException defect;
                            rethrowDefect: {
                              try {
                                switch (code) {
                                  case 1:
                                    break;
                                  case 2:
                                    break forTwo;
                                  case 3:
                                    break forThree;
                                  case 4:
                                    break forFour;
                                  case 5:
                                    break forFive;
                                  case 6:
                                  case 7:
                                    break forSixSeven;
                                  case 8:
                                    break forEight;
                                  default:
                                    if (flags == null) {
                                      break;
                                    }
                                    break thirdFilled;
                                }
                              } catch (IllegalStateException caught) {
                                try {
                                  throw asIs(caught);
                                } catch (IllegalStateException rethrown) {
                                  defect = rethrown;
                                  break rethrowDefect;
                                }
                              }
                              try {
                                try {
                                  args[2] = decodeString(373156290 - (char) -14792,
                                      -373156290 - -30844, (int) key);
                                  if (flags == null) {
                                    break forTwo;
                                  }
                                  break thirdFilled;
                                } catch (IllegalStateException caught) {
                                  defect = caught;
                                }
                              } catch (IllegalStateException caught) {
                                trouble = caught;
                                break rethrowTrouble;
                              }
                            }
                            try {
                              throw asIs(defect);
                            } catch (IllegalStateException caught) {
                              trouble = caught;
                              break rethrowTrouble;
                            }
                          }
                          try {
                            try {
                              args[2] = decodeString(373156290 - (char) -14793, 373156290 - 27203,
                                  (int) key);
                              if (flags == null) {
                                break forThree;
                              }
                              break thirdFilled;
                            } catch (IllegalStateException defect) {
                              trouble = defect;
                            }
                          } catch (IllegalStateException defect) {
                            problem = defect;
                            break rethrowProblem;
                          }
                        }
                        try {
                          throw asIs(trouble);
                        } catch (IllegalStateException defect) {
                          problem = defect;
                          break rethrowProblem;
                        }
                      }
                      try {
                        try {
                          args[2] = decodeString(373156290 - (char) -14790, 373156290 - (char) -21868,
                              (int) key);
                          if (flags == null) {
                            break forFour;
                          }
                          break thirdFilled;
                        } catch (IllegalStateException trouble) {
                          problem = trouble;
                        }
                      } catch (IllegalStateException trouble) {
                        issue = trouble;
                        break rethrowIssue;
                      }
                    }
                    try {
                      throw asIs(problem);
                    } catch (IllegalStateException trouble) {
                      issue = trouble;
                      break rethrowIssue;
                    }
                  }
                  try {
                    try {
                      args[2] = decodeString(373156290 - (char) -14791, 373156290 - 32756, (int) key);
                      if (flags == null) {
                        break forFive;
                      }
                      break thirdFilled;
                    } catch (IllegalStateException problem) {
                      issue = problem;
                    }
                  } catch (IllegalStateException problem) {
                    fault = problem;
                    break rethrowFault;
                  }
                }
                try {
                  throw asIs(issue);
                } catch (IllegalStateException problem) {
                  fault = problem;
                  break rethrowFault;
                }
              }
              try {
                try {
                  args[2] = decodeString(373156290 - (char) -14796, 373156290 - (char) -6013, (int) key);
                  if (flags == null) {
                    break forSixSeven;
                  }
                  break thirdFilled;
                } catch (IllegalStateException issue) {
                  fault = issue;
                }
              } catch (IllegalStateException issue) {
                failure = issue;
                break rethrowFailure;
              }
            }
            try {
              throw asIs(fault);
            } catch (IllegalStateException issue) {
              failure = issue;
              break rethrowFailure;
            }
          }
          try {
            try {
              args[2] = decodeString(373156290 - (char) -14797, -373156290 - -(char) -32717, (int) key);
              if (flags == null) {
                break forEight;
              }
              break thirdFilled;
            } catch (IllegalStateException fault) {
              failure = fault;
            }
          } catch (IllegalStateException fault) {
            error = fault;
            throw asIs(error);
          }
        }
        try {
          throw asIs(failure);
        } catch (IllegalStateException fault) {
          error = fault;
          throw asIs(error);
        }
      }
      try {
        args[2] = decodeString(373156290 - (char) -14794, 373156290 - 28080, (int) key);
        break thirdFilled;
      } catch (IllegalStateException failure) {
        error = failure;
      }
      throw asIs(error);
    }
    RuntimeException exception;
    built: {
      String message;
      try {
        message = String.format(format, args);
        switch (code) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            break;
          default:
            exception = new IllegalStateException(message);
            break built;
        }
      } catch (IllegalStateException failure) {
        throw asIs(failure);
      }
      exception = new IllegalArgumentException(message);
    }
    throw exception;
  }

  public static void setLevel(int value) {
    level = value;
  }

  public static int getLevel() {
    return level;
  }

  public static int checkLevel() {
    int current = getLevel();
    try {
      if (current == 0) {
        return 126;
      }
      return 0;
    } catch (IllegalStateException e) {
      throw asIs(e);
    }
  }

  private static IllegalStateException asIs(IllegalStateException e) {
    return e;
  }

  // Decrypts the table entry selected by id and key once and caches it.
  private static String decodeString(int id, int seed, int key) {
    int hash = (id ^ key ^ 0xfffffc56) & 0xffff;
    if (stringCache[hash] == null) {
      char[] chars = stringTable[hash].toCharArray();
      final int secondPass;
      switch (chars[0] & 0xff) {
        case 0: {
          secondPass = 148;
          break;
        }
        case 1: {
          secondPass = 172;
          break;
        }
        case 2: {
          secondPass = 78;
          break;
        }
        case 3: {
          secondPass = 198;
          break;
        }
        case 4: {
          secondPass = 163;
          break;
        }
        case 5: {
          secondPass = 219;
          break;
        }
        case 6: {
          secondPass = 193;
          break;
        }
        case 7: {
          secondPass = 203;
          break;
        }
        case 8: {
          secondPass = 51;
          break;
        }
        case 9: {
          secondPass = 50;
          break;
        }
        case 10: {
          secondPass = 173;
          break;
        }
        case 11: {
          secondPass = 180;
          break;
        }
        case 12: {
          secondPass = 60;
          break;
        }
        case 13: {
          secondPass = 138;
          break;
        }
        case 14: {
          secondPass = 184;
          break;
        }
        case 15: {
          secondPass = 230;
          break;
        }
        case 16: {
          secondPass = 254;
          break;
        }
        case 17: {
          secondPass = 236;
          break;
        }
        case 18: {
          secondPass = 147;
          break;
        }
        case 19: {
          secondPass = 71;
          break;
        }
        case 20: {
          secondPass = 46;
          break;
        }
        case 21: {
          secondPass = 98;
          break;
        }
        case 22: {
          secondPass = 57;
          break;
        }
        case 23: {
          secondPass = 34;
          break;
        }
        case 24: {
          secondPass = 126;
          break;
        }
        case 25: {
          secondPass = 63;
          break;
        }
        case 26: {
          secondPass = 159;
          break;
        }
        case 27: {
          secondPass = 84;
          break;
        }
        case 28: {
          secondPass = 150;
          break;
        }
        case 29: {
          secondPass = 35;
          break;
        }
        case 30: {
          secondPass = 15;
          break;
        }
        case 31: {
          secondPass = 91;
          break;
        }
        case 32: {
          secondPass = 74;
          break;
        }
        case 33: {
          secondPass = 102;
          break;
        }
        case 34: {
          secondPass = 0;
          break;
        }
        case 35: {
          secondPass = 70;
          break;
        }
        case 36: {
          secondPass = 182;
          break;
        }
        case 37: {
          secondPass = 215;
          break;
        }
        case 38: {
          secondPass = 208;
          break;
        }
        case 39: {
          secondPass = 154;
          break;
        }
        case 40: {
          secondPass = 115;
          break;
        }
        case 41: {
          secondPass = 43;
          break;
        }
        case 42: {
          secondPass = 68;
          break;
        }
        case 43: {
          secondPass = 6;
          break;
        }
        case 44: {
          secondPass = 25;
          break;
        }
        case 45: {
          secondPass = 113;
          break;
        }
        case 46: {
          secondPass = 109;
          break;
        }
        case 47: {
          secondPass = 122;
          break;
        }
        case 48: {
          secondPass = 14;
          break;
        }
        case 49: {
          secondPass = 94;
          break;
        }
        case 50: {
          secondPass = 178;
          break;
        }
        case 51: {
          secondPass = 59;
          break;
        }
        case 52: {
          secondPass = 188;
          break;
        }
        case 53: {
          secondPass = 120;
          break;
        }
        case 54: {
          secondPass = 64;
          break;
        }
        case 55: {
          secondPass = 169;
          break;
        }
        case 56: {
          secondPass = 85;
          break;
        }
        case 57: {
          secondPass = 140;
          break;
        }
        case 58: {
          secondPass = 127;
          break;
        }
        case 59: {
          secondPass = 250;
          break;
        }
        case 60: {
          secondPass = 139;
          break;
        }
        case 61: {
          secondPass = 65;
          break;
        }
        case 62: {
          secondPass = 239;
          break;
        }
        case 63: {
          secondPass = 223;
          break;
        }
        case 64: {
          secondPass = 152;
          break;
        }
        case 65: {
          secondPass = 186;
          break;
        }
        case 66: {
          secondPass = 181;
          break;
        }
        case 67: {
          secondPass = 146;
          break;
        }
        case 68: {
          secondPass = 151;
          break;
        }
        case 69: {
          secondPass = 204;
          break;
        }
        case 70: {
          secondPass = 54;
          break;
        }
        case 71: {
          secondPass = 253;
          break;
        }
        case 72: {
          secondPass = 135;
          break;
        }
        case 73: {
          secondPass = 86;
          break;
        }
        case 74: {
          secondPass = 209;
          break;
        }
        case 75: {
          secondPass = 16;
          break;
        }
        case 76: {
          secondPass = 164;
          break;
        }
        case 77: {
          secondPass = 133;
          break;
        }
        case 78: {
          secondPass = 197;
          break;
        }
        case 79: {
          secondPass = 107;
          break;
        }
        case 80: {
          secondPass = 145;
          break;
        }
        case 81: {
          secondPass = 39;
          break;
        }
        case 82: {
          secondPass = 37;
          break;
        }
        case 83: {
          secondPass = 123;
          break;
        }
        case 84: {
          secondPass = 105;
          break;
        }
        case 85: {
          secondPass = 7;
          break;
        }
        case 86: {
          secondPass = 237;
          break;
        }
        case 87: {
          secondPass = 252;
          break;
        }
        case 88: {
          secondPass = 79;
          break;
        }
        case 89: {
          secondPass = 216;
          break;
        }
        case 90: {
          secondPass = 224;
          break;
        }
        case 91: {
          secondPass = 155;
          break;
        }
        case 92: {
          secondPass = 142;
          break;
        }
        case 93: {
          secondPass = 100;
          break;
        }
        case 94: {
          secondPass = 38;
          break;
        }
        case 95: {
          secondPass = 118;
          break;
        }
        case 96: {
          secondPass = 13;
          break;
        }
        case 97: {
          secondPass = 67;
          break;
        }
        case 98: {
          secondPass = 190;
          break;
        }
        case 99: {
          secondPass = 128;
          break;
        }
        case 100: {
          secondPass = 228;
          break;
        }
        case 101: {
          secondPass = 61;
          break;
        }
        case 102: {
          secondPass = 101;
          break;
        }
        case 103: {
          secondPass = 95;
          break;
        }
        case 104: {
          secondPass = 242;
          break;
        }
        case 105: {
          secondPass = 119;
          break;
        }
        case 106: {
          secondPass = 92;
          break;
        }
        case 107: {
          secondPass = 249;
          break;
        }
        case 108: {
          secondPass = 108;
          break;
        }
        case 109: {
          secondPass = 104;
          break;
        }
        case 110: {
          secondPass = 232;
          break;
        }
        case 111: {
          secondPass = 11;
          break;
        }
        case 112: {
          secondPass = 24;
          break;
        }
        case 113: {
          secondPass = 112;
          break;
        }
        case 114: {
          secondPass = 22;
          break;
        }
        case 115: {
          secondPass = 88;
          break;
        }
        case 116: {
          secondPass = 227;
          break;
        }
        case 117: {
          secondPass = 134;
          break;
        }
        case 118: {
          secondPass = 82;
          break;
        }
        case 119: {
          secondPass = 247;
          break;
        }
        case 120: {
          secondPass = 10;
          break;
        }
        case 121: {
          secondPass = 202;
          break;
        }
        case 122: {
          secondPass = 156;
          break;
        }
        case 123: {
          secondPass = 75;
          break;
        }
        case 124: {
          secondPass = 162;
          break;
        }
        case 125: {
          secondPass = 77;
          break;
        }
        case 126: {
          secondPass = 166;
          break;
        }
        case 127: {
          secondPass = 137;
          break;
        }
        case 128: {
          secondPass = 255;
          break;
        }
        case 129: {
          secondPass = 73;
          break;
        }
        case 130: {
          secondPass = 52;
          break;
        }
        case 131: {
          secondPass = 234;
          break;
        }
        case 132: {
          secondPass = 121;
          break;
        }
        case 133: {
          secondPass = 238;
          break;
        }
        case 134: {
          secondPass = 199;
          break;
        }
        case 135: {
          secondPass = 179;
          break;
        }
        case 136: {
          secondPass = 132;
          break;
        }
        case 137: {
          secondPass = 36;
          break;
        }
        case 138: {
          secondPass = 196;
          break;
        }
        case 139: {
          secondPass = 161;
          break;
        }
        case 140: {
          secondPass = 99;
          break;
        }
        case 141: {
          secondPass = 218;
          break;
        }
        case 142: {
          secondPass = 244;
          break;
        }
        case 143: {
          secondPass = 131;
          break;
        }
        case 144: {
          secondPass = 45;
          break;
        }
        case 145: {
          secondPass = 185;
          break;
        }
        case 146: {
          secondPass = 195;
          break;
        }
        case 147: {
          secondPass = 3;
          break;
        }
        case 148: {
          secondPass = 62;
          break;
        }
        case 149: {
          secondPass = 248;
          break;
        }
        case 150: {
          secondPass = 69;
          break;
        }
        case 151: {
          secondPass = 205;
          break;
        }
        case 152: {
          secondPass = 76;
          break;
        }
        case 153: {
          secondPass = 187;
          break;
        }
        case 154: {
          secondPass = 55;
          break;
        }
        case 155: {
          secondPass = 165;
          break;
        }
        case 156: {
          secondPass = 201;
          break;
        }
        case 157: {
          secondPass = 114;
          break;
        }
        case 158: {
          secondPass = 225;
          break;
        }
        case 159: {
          secondPass = 41;
          break;
        }
        case 160: {
          secondPass = 53;
          break;
        }
        case 161: {
          secondPass = 192;
          break;
        }
        case 162: {
          secondPass = 72;
          break;
        }
        case 163: {
          secondPass = 220;
          break;
        }
        case 164: {
          secondPass = 167;
          break;
        }
        case 165: {
          secondPass = 246;
          break;
        }
        case 166: {
          secondPass = 96;
          break;
        }
        case 167: {
          secondPass = 141;
          break;
        }
        case 168: {
          secondPass = 214;
          break;
        }
        case 169: {
          secondPass = 210;
          break;
        }
        case 170: {
          secondPass = 241;
          break;
        }
        case 171: {
          secondPass = 18;
          break;
        }
        case 172: {
          secondPass = 110;
          break;
        }
        case 173: {
          secondPass = 245;
          break;
        }
        case 174: {
          secondPass = 9;
          break;
        }
        case 175: {
          secondPass = 21;
          break;
        }
        case 176: {
          secondPass = 207;
          break;
        }
        case 177: {
          secondPass = 189;
          break;
        }
        case 178: {
          secondPass = 206;
          break;
        }
        case 179: {
          secondPass = 194;
          break;
        }
        case 180: {
          secondPass = 31;
          break;
        }
        case 181: {
          secondPass = 243;
          break;
        }
        case 182: {
          secondPass = 153;
          break;
        }
        case 183: {
          secondPass = 213;
          break;
        }
        case 184: {
          secondPass = 23;
          break;
        }
        case 185: {
          secondPass = 89;
          break;
        }
        case 186: {
          secondPass = 171;
          break;
        }
        case 187: {
          secondPass = 229;
          break;
        }
        case 188: {
          secondPass = 176;
          break;
        }
        case 189: {
          secondPass = 47;
          break;
        }
        case 190: {
          secondPass = 106;
          break;
        }
        case 191: {
          secondPass = 231;
          break;
        }
        case 192: {
          secondPass = 111;
          break;
        }
        case 193: {
          secondPass = 226;
          break;
        }
        case 194: {
          secondPass = 175;
          break;
        }
        case 195: {
          secondPass = 129;
          break;
        }
        case 196: {
          secondPass = 93;
          break;
        }
        case 197: {
          secondPass = 221;
          break;
        }
        case 198: {
          secondPass = 143;
          break;
        }
        case 199: {
          secondPass = 158;
          break;
        }
        case 200: {
          secondPass = 191;
          break;
        }
        case 201: {
          secondPass = 44;
          break;
        }
        case 202: {
          secondPass = 222;
          break;
        }
        case 203: {
          secondPass = 177;
          break;
        }
        case 204: {
          secondPass = 4;
          break;
        }
        case 205: {
          secondPass = 117;
          break;
        }
        case 206: {
          secondPass = 90;
          break;
        }
        case 207: {
          secondPass = 29;
          break;
        }
        case 208: {
          secondPass = 28;
          break;
        }
        case 209: {
          secondPass = 56;
          break;
        }
        case 210: {
          secondPass = 81;
          break;
        }
        case 211: {
          secondPass = 217;
          break;
        }
        case 212: {
          secondPass = 251;
          break;
        }
        case 213: {
          secondPass = 211;
          break;
        }
        case 214: {
          secondPass = 183;
          break;
        }
        case 215: {
          secondPass = 116;
          break;
        }
        case 216: {
          secondPass = 80;
          break;
        }
        case 217: {
          secondPass = 170;
          break;
        }
        case 218: {
          secondPass = 12;
          break;
        }
        case 219: {
          secondPass = 58;
          break;
        }
        case 220: {
          secondPass = 240;
          break;
        }
        case 221: {
          secondPass = 168;
          break;
        }
        case 222: {
          secondPass = 157;
          break;
        }
        case 223: {
          secondPass = 1;
          break;
        }
        case 224: {
          secondPass = 27;
          break;
        }
        case 225: {
          secondPass = 49;
          break;
        }
        case 226: {
          secondPass = 30;
          break;
        }
        case 227: {
          secondPass = 66;
          break;
        }
        case 228: {
          secondPass = 125;
          break;
        }
        case 229: {
          secondPass = 97;
          break;
        }
        case 230: {
          secondPass = 174;
          break;
        }
        case 231: {
          secondPass = 26;
          break;
        }
        case 232: {
          secondPass = 124;
          break;
        }
        case 233: {
          secondPass = 2;
          break;
        }
        case 234: {
          secondPass = 33;
          break;
        }
        case 235: {
          secondPass = 87;
          break;
        }
        case 236: {
          secondPass = 130;
          break;
        }
        case 237: {
          secondPass = 48;
          break;
        }
        case 238: {
          secondPass = 20;
          break;
        }
        case 239: {
          secondPass = 200;
          break;
        }
        case 240: {
          secondPass = 5;
          break;
        }
        case 241: {
          secondPass = 144;
          break;
        }
        case 242: {
          secondPass = 19;
          break;
        }
        case 243: {
          secondPass = 235;
          break;
        }
        case 244: {
          secondPass = 103;
          break;
        }
        case 245: {
          secondPass = 8;
          break;
        }
        case 246: {
          secondPass = 160;
          break;
        }
        case 247: {
          secondPass = 17;
          break;
        }
        case 248: {
          secondPass = 233;
          break;
        }
        case 249: {
          secondPass = 149;
          break;
        }
        case 250: {
          secondPass = 212;
          break;
        }
        case 251: {
          secondPass = 40;
          break;
        }
        case 252: {
          secondPass = 83;
          break;
        }
        case 253: {
          secondPass = 42;
          break;
        }
        case 254: {
          secondPass = 136;
          break;
        }
        default: {
          secondPass = 32;
          break;
        }
      }
      int base = secondPass;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      stringCache[hash] = new String(chars).intern();
    }
    return stringCache[hash];
  }

  // Rethrows any throwable without declaring it.
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
