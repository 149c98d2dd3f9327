package com.intellij.ide.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.intellij.common.model.BaseModel;
import com.intellij.ide.bootstrap.AssetFormatException;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import org.jetbrains.annotations.NotNull;

public final class SessionInfo extends BaseModel implements ActionNode {
  @NotNull private final String label;
  @NotNull private final String hostName;
  @NotNull private final Date createdAt;
  @NotNull private final Date updatedAt;
  private final MessageBuilder owner;
   private static final String[] encodedStrings;
   private static final String[] decodedCache;

    // Builds the encoded string table; entries are decoded lazily by decodeString.
    static {
        String[] table = new String[14];
        int tableIndex = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0006';
        int position = -1;
        outer: while (true) {
            int seed = 17;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                int phaseValue = phase;
                int phaseCopy = phase;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitValue = limit;
                        char[] bufferValue = buffer;
                        int maskValue = mask;
                        limit = limitValue;
                        if (limitValue <= index) {
                            String value = new String(buffer).intern();
                            int limitCopy = limit;
                            switch (phaseValue) {
                                case 0:
                                    table[tableIndex++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    encodedStrings = table;
                                    decodedCache = new String[14];
                                    break outer;
                                default:
                                    table[tableIndex++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0015';
                                    position = -1;
                                    break;
                            }
                            seed = 4;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            phase = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int currentMask = mask;
                    char[] target = buffer;
                    int offset = index;
                    while (true) {
                        char[] targetCopy = target;
                        int offsetCopy = offset;
                        int maskCopy = currentMask;
                        char current = target[offset];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 41;
                                break;
                            case 1:
                                salt = 84;
                                break;
                            case 2:
                                salt = 54;
                                break;
                            case 3:
                                salt = 127;
                                break;
                            case 4:
                                salt = 39;
                                break;
                            case 5:
                                salt = 69;
                                break;
                            default:
                                salt = 54;
                                break;
                        }
                        targetCopy[offsetCopy] = (char) (current ^ (maskCopy ^ salt));
                        index++;
                        if (mask != 0) {
                            pending = 1;
                            break;
                        }
                        currentMask = mask;
                        target = buffer;
                        offset = mask;
                    }
                }
            }
        }
    }

  public SessionInfo(@NotNull String label, int keyHigh, @NotNull String hostName, @NotNull Date updatedAt, char keyMid, short keyLow, Date createdAt) throws AssetFormatException {
      // the three key parts are packed into one long and split into per-call subkeys
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long ownerKey = key ^ 0x533af761ec7cL;
      long checkKey = key ^ 0x772f451c77aL;
      int checkHigh = (int) (checkKey >>> 32);
      int checkMid = (int) (checkKey << 32 >>> 48);
      int checkLow = (int) (checkKey << 48 >>> 48);
      long errorKey = key ^ 0x6a03b2cf61e2L;
      int errorHigh = (int) (errorKey >>> 32);
      int errorMid = (int) (errorKey << 32 >>> 48);
      int errorLow = (int) (errorKey << 48 >>> 48);
      long parseKey = key ^ 0x6444aa68e866L;
      long charKey = key ^ 0x21e21b89f33fL;
      long payloadKey = key ^ 0x4eb55de605bbL;
      long textKey = key ^ 0x252a7ec3740dL;
      int textHigh = (int) (textKey >>> 32);
      int textMid = (int) (textKey << 32 >>> 48);
      int textLow = (int) (textKey << 48 >>> 48);
      long verifyKey = key ^ 0x6a8421d982deL;
      int verifyHigh = (int) (verifyKey >>> 32);
      int verifyMid = (int) (verifyKey << 32 >>> 48);
      int verifyLow = (int) (verifyKey << 48 >>> 48);
      int flag = RuntimeFlags.primaryFlag();
       if (label == null) {
          throwError(0);
       }
       if (hostName == null) {
          throwError(1);
       }
       if (updatedAt == null) {
          throwError(2);
       }

      super();
      try {
          this.label = label;
          this.hostName = hostName;
          this.updatedAt = updatedAt;
          this.createdAt = createdAt;
          Object[] seedArgs = ReflectionAccessor.emptyArgs();
          Method seedMethod = ReflectionAccessor.method(1031427608092601239L, key);
          long seed;
          try {
              seed = (Long) seedMethod.invoke(null, seedArgs);
          } catch (InvocationTargetException e) {
              throw e.getTargetException();
          }
          Random random = new Random(seed);
          Object[] flipArgs = ReflectionAccessor.emptyArgs();
          Method flipMethod = ReflectionAccessor.method(927381316340860450L, key);
          int randomFlag;
          try {
              randomFlag = ((Boolean) flipMethod.invoke(random, flipArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
              throw e.getTargetException();
          }
          firstCheck: {
              int state;
              firstDecided: {
                  AssetFormatException failure;
                  try {
                      if (false) {
                          throw (AssetFormatException) null;
                      }
                      state = randomFlag;
                      if (keyMid <= '\0' || flag != 0) {
                          break firstDecided;
                      }
                      if (state == 0) {
                          break firstCheck;
                      }
                  } catch (AssetFormatException caught) {
                      try {
                          throw passThrough(caught);
                      } catch (AssetFormatException rethrown) {
                          failure = rethrown;
                          throw passThrough(failure);
                      }
                  }
                  try {
                      Boolean expected = Boolean.TRUE;
                      Class functionType = Function.class;
                      Object[] factoryArgs = ReflectionAccessor.args(null, new Class[]{},
                              ReflectionAccessor.field(910116502062502124L, key).get(null));
                      Method factoryMethod = ReflectionAccessor.method(951572237065420436L, key);
                      Object factory;
                      try {
                          factory = factoryMethod.invoke(null, factoryArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }
                      Function function = (Function) functionType.cast(factory);
                      Object[] applyArgs = ReflectionAccessor.args(label);
                      Method applyMethod = ReflectionAccessor.method(1015055002689181428L, key);
                      Object applied;
                      try {
                          applied = applyMethod.invoke(function, applyArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }
                      MessageBuilder candidate = new MessageBuilder(applied, ownerKey);
                      Object[] checkArgs = ReflectionAccessor.args(new CheckAction(), checkHigh, (char) checkMid, (short) checkLow);
                      Method checkMethod = ReflectionAccessor.method(1048058578245123995L, key);
                      Object checkResult;
                      try {
                          checkResult = checkMethod.invoke(candidate, checkArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }
                      state = expected.equals(checkResult) ? 1 : 0;
                      break firstDecided;
                  } catch (AssetFormatException caught) {
                      failure = caught;
                  }
                  throw passThrough(failure);
              }
              try {
                  if (state != 0) {
                      throw new AssetFormatException(errorHigh, "", (char) errorMid, (short) errorLow);
                  }
              } catch (AssetFormatException failure) {
                  throw passThrough(failure);
              }
          }
          MessageBuilder builder = new MessageBuilder(label, ownerKey);
          Object typeResult;
          typeResolved: {
              typeAccepted: {
                  AssetFormatException failure;
                  try {
                      Object[] checkArgs = ReflectionAccessor.args(new CheckAction(), checkHigh, (char) checkMid, (short) checkLow);
                      Method checkMethod = ReflectionAccessor.method(1048058578245123995L, key);
                      try {
                          typeResult = checkMethod.invoke(builder, checkArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }
                      if (flag != 0) {
                          break typeResolved;
                      }
                      if (typeResult == Boolean.TRUE) {
                          break typeAccepted;
                      }
                  } catch (AssetFormatException caught) {
                      try {
                          throw passThrough(caught);
                      } catch (AssetFormatException rethrown) {
                          failure = rethrown;
                          throw passThrough(failure);
                      }
                  }
                  try {
                      throw new AssetFormatException(errorHigh, "", (char) errorMid, (short) errorLow);
                  } catch (AssetFormatException caught) {
                      failure = caught;
                  }
                  throw passThrough(failure);
              }
              Object[] readArgs = ReflectionAccessor.args(new ReadAction(), checkHigh, (char) checkMid, (short) checkLow);
              Method readMethod = ReflectionAccessor.method(1048058578245123995L, key);
              try {
                  typeResult = readMethod.invoke(builder, readArgs);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }
          }
          Object[] parseArgs = ReflectionAccessor.args(String.valueOf(typeResult), parseKey);
          Method parseMethod = ReflectionAccessor.method(910022895714546301L, key);
          Object parsed;
          try {
              parsed = parseMethod.invoke(null, parseArgs);
          } catch (InvocationTargetException e) {
              throw e.getTargetException();
          }
          Object[] charArgs = ReflectionAccessor.args(parsed, charKey);
          Method charMethod = ReflectionAccessor.method(910251385582519549L, key);
          char typeChar;
          try {
              typeChar = (Character) charMethod.invoke(null, charArgs);
          } catch (InvocationTargetException e) {
              throw e.getTargetException();
          }
          verified: {
              int marker;
              finalCheck: {
                  AssetFormatException failure;
                  AssetFormatException caught;
                  finalFailed: {
                      int state;
                      skipSignature: {
                          signatureFlagged: {
                              signatureDone: {
                                  AssetFormatException rethrown;
                                  AssetFormatException lastFailure;
                                  resultFailed: {
                                      AssetFormatException outerFailure;
                                      outerFailed: {
                                          AssetFormatException innerFailure;
                                          innerFailed: {
                                              try {
                                                  if (false) {
                                                      throw (AssetFormatException) null;
                                                  }
                                                  marker = "".charAt(0);
                                                  state = flag;
                                                  if (keyMid <= '\0') {
                                                      break skipSignature;
                                                  }
                                                  if (state != 0) {
                                                      break signatureFlagged;
                                                  }
                                                  if (marker == typeChar) {
                                                      break signatureDone;
                                                  }
                                              } catch (AssetFormatException checkFailure) {
                                                  try {
                                                      throw passThrough(checkFailure);
                                                  } catch (AssetFormatException nested) {
                                                      innerFailure = nested;
                                                      break innerFailed;
                                                  }
                                              }
                                              AssetFormatException checkFailure;
                                              rejected: {
                                                  Object response;
                                                  resultReady: {
                                                      int match;
                                                      compared: {
                                                          try {
                                                              if (false) {
                                                                  throw (AssetFormatException) null;
                                                              }
                                                              try {
                                                                  if (false) {
                                                                      throw (AssetFormatException) null;
                                                                  }
                                                                  match = "".charAt(0);
                                                                  if (keyHigh <= 0 || flag != 0) {
                                                                      break compared;
                                                                  }
                                                              } catch (AssetFormatException nested) {
                                                                  innerFailure = nested;
                                                                  break innerFailed;
                                                              }
                                                              if (match != typeChar) {
                                                                  break rejected;
                                                              }
                                                          } catch (AssetFormatException nested) {
                                                              outerFailure = nested;
                                                              break outerFailed;
                                                          }
                                                          try {
                                                              try {
                                                                  if (false) {
                                                                      throw (AssetFormatException) null;
                                                                  }
                                                                  response = Boolean.TRUE;
                                                                  if (flag != 0) {
                                                                      break resultReady;
                                                                  }
                                                              } catch (AssetFormatException nested) {
                                                                  rethrown = nested;
                                                                  break resultFailed;
                                                              }
                                                              Object[] verifyArgs = ReflectionAccessor.args(new VerifyAction(),
                                                                      checkHigh, (char) checkMid, (short) checkLow);
                                                              Method verifyMethod = ReflectionAccessor.method(1048058578245123995L,
                                                                      key);
                                                              Object verifyResult;
                                                              try {
                                                                  verifyResult = verifyMethod.invoke(builder, verifyArgs);
                                                              } catch (InvocationTargetException e) {
                                                                  throw e.getTargetException();
                                                              }
                                                              match = ((Boolean) response).equals(verifyResult) ? 1 : 0;
                                                          } catch (AssetFormatException nested) {
                                                              lastFailure = nested;
                                                              throw passThrough(lastFailure);
                                                          }
                                                      }
                                                      try {
                                                          if (match == 0) {
                                                              break rejected;
                                                          }
                                                          Object[] fetchArgs = ReflectionAccessor.args(new FetchAction(),
                                                                  checkHigh, (char) checkMid, (short) checkLow);
                                                          Method fetchMethod = ReflectionAccessor.method(1048058578245123995L,
                                                                  key);
                                                          try {
                                                              response = fetchMethod.invoke(builder, fetchArgs);
                                                          } catch (InvocationTargetException e) {
                                                              throw e.getTargetException();
                                                          }
                                                      } catch (AssetFormatException nested) {
                                                          throw passThrough(nested);
                                                      }
                                                  }
                                                  String text = String.valueOf(response);
                                                  int separator;
                                                  separatorFound: {
                                                      prefixMatched: {
                                                          AssetFormatException nested;
                                                          try {
                                                              if (false) {
                                                                  throw (AssetFormatException) null;
                                                              }
                                                              separator = text.startsWith(decodeString(-2033682120
                                                                      + -(char) -30993, -2033682120 + -(char) -29881,
                                                                      (int) key)) ? 1 : 0;
                                                              if (flag != 0) {
                                                                  break separatorFound;
                                                              }
                                                              if (separator != 0) {
                                                                  break prefixMatched;
                                                              }
                                                          } catch (AssetFormatException inner) {
                                                              try {
                                                                  throw passThrough(inner);
                                                              } catch (AssetFormatException innerRethrown) {
                                                                  nested = innerRethrown;
                                                                  throw passThrough(nested);
                                                              }
                                                          }
                                                          try {
                                                              throw new AssetFormatException(errorHigh, "", (char) errorMid,
                                                                      (short) errorLow);
                                                          } catch (AssetFormatException inner) {
                                                              nested = inner;
                                                          }
                                                          throw passThrough(nested);
                                                      }
                                                      separator = text.indexOf(58,
                                                              decodeString(-2033682120 + -(char) -30992,
                                                              2033682120 + (char) -29471, (int) key).length());
                                                  }
                                                  int end = separator;
                                                  try {
                                                      if (end <= decodeString(-2033682120 + -(char) -30992,
                                                              2033682120 + (char) -29471, (int) key).length()) {
                                                          throw new AssetFormatException(errorHigh, "", (char) errorMid,
                                                                  (short) errorLow);
                                                      }
                                                  } catch (AssetFormatException nested) {
                                                      throw passThrough(nested);
                                                  }
                                                  Object[] decoderArgs = ReflectionAccessor.emptyArgs();
                                                  Method decoderMethod = ReflectionAccessor.method(910169232558940861L,
                                                          key);
                                                  Object decoder;
                                                  try {
                                                      decoder = decoderMethod.invoke(null, decoderArgs);
                                                  } catch (InvocationTargetException e) {
                                                      throw e.getTargetException();
                                                  }
                                                  Object[] decodeArgs = ReflectionAccessor.args(text.substring(decodeString(-2033682120
                                                          + -(char) -30992, 2033682120 + (char) -29471, (int) key)
                                                          .length(), end).getBytes(StandardCharsets.UTF_8));
                                                  Method decodeMethod = ReflectionAccessor.method(1034881275746393869L,
                                                          key);
                                                  byte[] payload;
                                                  try {
                                                      payload = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                                                  } catch (InvocationTargetException e) {
                                                      throw e.getTargetException();
                                                  }
                                                  EncodedPayload encoded = new EncodedPayload(this, payloadKey, payload);
                                                  Object[] textArgs = ReflectionAccessor.args(textHigh, (char) textMid,
                                                          (short) textLow);
                                                  Method textMethod = ReflectionAccessor.method(909843909018373952L,
                                                          key);
                                                  String keyText;
                                                  try {
                                                      keyText = (String) textMethod.invoke(null, textArgs);
                                                  } catch (InvocationTargetException e) {
                                                      throw e.getTargetException();
                                                  }
                                                  Object[] signatureArgs = ReflectionAccessor.args(encoded, verifyHigh,
                                                          keyText.getBytes(StandardCharsets.UTF_8), (char) verifyMid,
                                                          (short) verifyLow);
                                                  Method signatureMethod = ReflectionAccessor.method(909780409907362008L,
                                                          key);
                                                  int signatureValid;
                                                  try {
                                                      signatureValid = ((Boolean) signatureMethod.invoke(null, signatureArgs))
                                                              .booleanValue() ? 1 : 0;
                                                  } catch (InvocationTargetException e) {
                                                      throw e.getTargetException();
                                                  }
                                                  int outcome;
                                                  verifyDone: {
                                                      try {
                                                          outcome = signatureValid;
                                                          if (keyHigh < 0) {
                                                              break verifyDone;
                                                          }
                                                          if (outcome == 0) {
                                                              throw new AssetFormatException(errorHigh, "", (char) errorMid,
                                                                      (short) errorLow);
                                                          }
                                                      } catch (AssetFormatException nested) {
                                                          throw passThrough(nested);
                                                      }
                                                      try {
                                                          if (false) {
                                                              throw (AssetFormatException) null;
                                                          }
                                                          outcome = flag;
                                                      } catch (AssetFormatException nested) {
                                                          checkFailure = nested;
                                                          throw passThrough(checkFailure);
                                                      }
                                                  }
                                                  try {
                                                      if (false) {
                                                          throw (AssetFormatException) null;
                                                      }
                                                      if (outcome == 0) {
                                                          break signatureDone;
                                                      }
                                                  } catch (AssetFormatException nested) {
                                                      checkFailure = nested;
                                                      throw passThrough(checkFailure);
                                                  }
                                              }
                                              try {
                                                  throw new AssetFormatException(errorHigh, "", (char) errorMid, (short) errorLow);
                                              } catch (AssetFormatException nested) {
                                                  checkFailure = nested;
                                              }
                                              throw passThrough(checkFailure);
                                          }
                                          try {
                                              throw passThrough(innerFailure);
                                          } catch (AssetFormatException checkFailure) {
                                              outerFailure = checkFailure;
                                          }
                                      }
                                      try {
                                          throw passThrough(outerFailure);
                                      } catch (AssetFormatException innerFailure) {
                                          rethrown = innerFailure;
                                      }
                                  }
                                  try {
                                      throw passThrough(rethrown);
                                  } catch (AssetFormatException outerFailure) {
                                      lastFailure = outerFailure;
                                  }
                                  throw passThrough(lastFailure);
                              }
                              marker = randomFlag;
                          }
                          try {
                              if (false) {
                                  throw (AssetFormatException) null;
                              }
                              if (keyLow <= 0) {
                                  break finalCheck;
                              }
                              state = flag;
                          } catch (AssetFormatException rethrown) {
                              failure = rethrown;
                              break finalFailed;
                          }
                      }
                      try {
                          if (false) {
                              throw (AssetFormatException) null;
                          }
                          if (state != 0) {
                              break finalCheck;
                          }
                          if (marker != 0) {
                              break verified;
                          }
                      } catch (AssetFormatException rethrown) {
                          failure = rethrown;
                          break finalFailed;
                      }
                      try {
                          Boolean expected = Boolean.TRUE;
                          Class functionType = Function.class;
                          Object[] factoryArgs = ReflectionAccessor.args(null, new Class[]{},
                                  ReflectionAccessor.field(910116502062502124L, key).get(null));
                          Method factoryMethod = ReflectionAccessor.method(951572237065420436L, key);
                          Object factory;
                          try {
                              factory = factoryMethod.invoke(null, factoryArgs);
                          } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                          }
                          Function function = (Function) functionType.cast(factory);
                          Object[] applyArgs = ReflectionAccessor.args(label);
                          Method applyMethod = ReflectionAccessor.method(1015055002689181428L, key);
                          Object applied;
                          try {
                              applied = applyMethod.invoke(function, applyArgs);
                          } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                          }
                          MessageBuilder candidate = new MessageBuilder(applied, ownerKey);
                          Object[] checkArgs = ReflectionAccessor.args(new CheckAction(), checkHigh, (char) checkMid, (short) checkLow);
                          Method checkMethod = ReflectionAccessor.method(1048058578245123995L, key);
                          Object checkResult;
                          try {
                              checkResult = checkMethod.invoke(candidate, checkArgs);
                          } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                          }
                          marker = expected.equals(checkResult) ? 1 : 0;
                          break finalCheck;
                      } catch (AssetFormatException rethrown) {
                          caught = rethrown;
                          throw passThrough(caught);
                      }
                  }
                  try {
                      throw passThrough(failure);
                  } catch (AssetFormatException rethrown) {
                      caught = rethrown;
                  }
                  throw passThrough(caught);
              }
              try {
                  if (marker != 0) {
                      throw new AssetFormatException(errorHigh, "", (char) errorMid, (short) errorLow);
                  }
              } catch (AssetFormatException failure) {
                  throw passThrough(failure);
              }
          }
          owner = builder;
      } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
      }
   }

  @Override
  @NotNull
  public String getLabel( long key) {
    try {
      try {
        String value = (String) ReflectionAccessor.field(-1170363540086128562L, key).get(this);
        if (key >= 0L && value == null) {
          Object[] args = ReflectionAccessor.args(3);
          Method method = ReflectionAccessor.method(-1170287156279893026L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException ex) {
        throw passThrough(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public MessageBuilder getOwner( long key) {
    try {
      try {
        MessageBuilder value = (MessageBuilder) ReflectionAccessor.field(5068967094695125557L, key).get(this);
        if (key >= 0L && value == null) {
          Object[] args = ReflectionAccessor.args(4);
          Method method = ReflectionAccessor.method(5069435644474788422L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException ex) {
        throw passThrough(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  @Override
  public String getTitle( long key) {
    try {
      try {
        String value = (String) ReflectionAccessor.field(48402082867852142L, key).get(this);
        if (key >= 0L && value == null) {
          Object[] args = ReflectionAccessor.args(5);
          Method method = ReflectionAccessor.method(48174122986163383L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException ex) {
        throw passThrough(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  @Override
  public Date getCreated( long key) {
    try {
      try {
        Date value = (Date) ReflectionAccessor.field(5709380850611233154L, key).get(this);
        if (key >= 0L && value == null) {
          Object[] args = ReflectionAccessor.args(6);
          Method method = ReflectionAccessor.method(5708724522444948261L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException ex) {
        throw passThrough(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isEnabled( long key) {
    try {
      Object[] args = ReflectionAccessor.args(key ^ 0x277fbe08b554L, true);
      Method method = ReflectionAccessor.method(-2574217097386530903L, key);
      try {
        return (Boolean) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean applyFlag( long key, boolean flag) {
    try {
     long charKey = key ^ 0x128100d069b9L;
     long statusKey = key ^ 0x41efae6a83bbL;
     long opKey = key ^ 0x24ab60e7a2caL;
     int sA = (int) (opKey >>> 32);
     int sB = (int) (opKey << 32 >>> 48);
     int sC = (int) (opKey << 48 >>> 48);
     int tag = RuntimeFlags.primaryFlag();
     try {
       Boolean yes = Boolean.TRUE;
       Object engine = ReflectionAccessor.field(7570800521121451389L, key).get(this);
       Object[] labelArgs = ReflectionAccessor.args(charKey);
       Method labelMethod = ReflectionAccessor.method(7571512552835436006L, key);
       String label;
       try {
         label = (String) labelMethod.invoke(this, labelArgs);
       } catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
       Object[] updateArgs = ReflectionAccessor.args(new FlagUpdate(
               statusKey,
               label,
               (Date) ReflectionAccessor.field(7570702201016387497L, key).get(this),
               (Date) ReflectionAccessor.field(7571463563872078329L, key).get(this),
               flag
       ), sA, (char) sB, (short) sC);
       Method updateMethod = ReflectionAccessor.method(7726857962298251819L, key);
       Object res;
       try {
         res = updateMethod.invoke(engine, updateArgs);
       } catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
       boolean ok = yes.equals(res);
       return tag != 0 ? ok : !ok;
     } catch (IllegalArgumentException ex) {
       throw passThrough(ex);
     }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

    @Override
    public Date getDeadline(int keyHigh,char keyMid,short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long labelKey = key ^ 0x1a2df3abe240L;
            long queryKey = key ^ 0x7e5273ef51e6L;
            long opKey = key ^ 0x2c07939c2933L;
            int sA = (int) (opKey >>> 32);
            int sB = (int) (opKey << 32 >>> 48);
            int sC = (int) (opKey << 48 >>> 48);
            Object engine = ReflectionAccessor.field(-2095886476113688956L, key).get(this);
            Object[] labelArgs = ReflectionAccessor.args(labelKey);
            Method labelMethod = ReflectionAccessor.method(-2095754778699020769L, key);
            String label;
            try {
                label = (String) labelMethod.invoke(this, labelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] queryArgs = ReflectionAccessor.args(new DateQuery(queryKey, label), sA, (char) sB, (short) sC);
            Method queryMethod = ReflectionAccessor.method(-2251139229531500078L, key);
            Object result;
            try {
                result = queryMethod.invoke(engine, queryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Date) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getSource(int keyHigh,char keyMid,short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            Object[] args = ReflectionAccessor.args(key ^ 0x46fdc3462117L);
            Method method = ReflectionAccessor.method(8064596816276290529L, key);
            try {
                return (String) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

  private char getMarker( long key) {
    try {
     long workKey = key ^ 0x676b64f88e50L;
     long opKey = key ^ 0x37811ba403d2L;
     int sA = (int) (opKey >>> 32);
     int sB = (int) (opKey << 32 >>> 48);
     int sC = (int) (opKey << 48 >>> 48);
     long streamKey = key ^ 0x54b7459d2cceL;
     long valueKey = key ^ 0x5bb6a028dc4fL;
     Object[] workArgs = ReflectionAccessor.args(workKey);
     Method workMethod = ReflectionAccessor.method(-4013550132157684604L, key);
     Object engine;
     try {
       engine = workMethod.invoke(this, workArgs);
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
     Object[] readArgs = ReflectionAccessor.args(new ReadAction(), sA, (char) sB, (short) sC);
     Method readMethod = ReflectionAccessor.method(-3881184465737991373L, key);
     Object readAction;
     try {
       readAction = readMethod.invoke(engine, readArgs);
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
     Object[] sourceArgs = ReflectionAccessor.args(String.valueOf(readAction), streamKey);
     Method sourceMethod = ReflectionAccessor.method(-4032623875778119979L, key);
     Object sourceObj;
     try {
       sourceObj = sourceMethod.invoke(null, sourceArgs);
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
     Object[] valueArgs = ReflectionAccessor.args(sourceObj, valueKey);
     Method valueMethod = ReflectionAccessor.method(-4031881766111383390L, key);
     try {
       return (Character) valueMethod.invoke(null, valueArgs);
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isReady( long key) {
    try {
     long baseKey = key ^ 0x14f243e3814eL;
     int tag = RuntimeFlags.primaryFlag();

     try {
       Object[] args = ReflectionAccessor.args(baseKey);
       Method method = ReflectionAccessor.method(5279081056998276563L, key);
       char b;
       try {
         b = (Character) method.invoke(this, args);
       } catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
       int target = tag;
       if (key >= 0L) {
         if (target != 0) {
           return (b & 1) != 0;
         }
         target = 69;
       }
       b = b == target ? '\u0001' : '\0';
       return (b & 1) != 0;
     }
     catch (IllegalArgumentException ex) {
       try {
         throw passThrough(ex);
       } catch (IllegalArgumentException rethrown) {
         throw passThrough(rethrown);
       }
     }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isActive( long key) {
    try {
     long baseKey = key ^ 0x175acdb76e2cL;
     int tag = RuntimeFlags.primaryFlag();

    try {
       Object[] args = ReflectionAccessor.args(baseKey);
       Method method = ReflectionAccessor.method(-6475872898124557647L, key);
       char b;
       try {
         b = (Character) method.invoke(this, args);
       } catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
       int target = tag;
       if (key > 0L) {
         if (target != 0) {
           return (b & 1) != 0;
         }
         target = 70;
       }
       b = b == target ? '\u0001' : '\0';
       return (b & 1) != 0;
     }
     catch (IllegalArgumentException ex) {
       try {
         throw passThrough(ex);
       } catch (IllegalArgumentException rethrown) {
         throw passThrough(rethrown);
       }
     }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isVisible( long key) {
    try {
     long idK = key ^ 0x1e73d13076f9L;
     int sA = (int) (idK >>> 32);
     int sB = (int) (idK << 32 >>> 48);
     int sC = (int) (idK << 48 >>> 48);
     Boolean good = Boolean.TRUE;
     Object engine = ReflectionAccessor.field(-4817769479996008114L, key).get(this);
     Object[] actionArgs = ReflectionAccessor.args(new ToStringAction(), sA, (char) sB, (short) sC);
     Method actionMethod = ReflectionAccessor.method(-4681374472107176424L, key);
     Object result;
     try {
       result = actionMethod.invoke(engine, actionArgs);
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
     return good.equals(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isLocked( long key) {
    try {
     long sessionKey = key ^ 0x5210197b6f95L;
     int tag = RuntimeFlags.secondaryFlag();

    try {
       Object[] args = ReflectionAccessor.args(sessionKey);
       Method method = ReflectionAccessor.method(-6370246418116324600L, key);
       char c;
       try {
         c = (Character) method.invoke(this, args);
       } catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
       int target = tag;
       if (key > 0L) {
         if (target == 0) {
           return (c & 1) != 0;
         }
         target = 80;
       }
       c = c == target ? '\u0001' : '\0';
       return (c & 1) != 0;
     }
     catch (IllegalArgumentException ex) {
       try {
         throw passThrough(ex);
       } catch (IllegalArgumentException rethrown) {
         throw passThrough(rethrown);
       }
     }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isHidden( long key) {
    try {
     long baseKey = key ^ 0x7c5e5caaa6acL;
     int tag = RuntimeFlags.primaryFlag();

    try {
       Object[] args = ReflectionAccessor.args(baseKey);
       Method method = ReflectionAccessor.method(7971785772471228977L, key);
       char c;
       try {
         c = (Character) method.invoke(this, args);
       } catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
       int target = tag;
       if (key >= 0L) {
         if (target != 0) {
           return (c & 1) != 0;
         }
         target = 76;
       }
       c = c == target ? '\u0001' : '\0';
       return (c & 1) != 0;
     }
     catch (IllegalArgumentException ex) {
       try {
         throw passThrough(ex);
       } catch (IllegalArgumentException rethrown) {
         throw passThrough(rethrown);
       }
     }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isPinned( int keyHigh,char keyMid,short keyLow) {
    try {
     long idKey = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
     long flagKey = idKey ^ 0x4a87365f59e3L;
     int n = RuntimeFlags.primaryFlag();

    try {
       Object[] args = ReflectionAccessor.args(flagKey);
       Method method = ReflectionAccessor.method(-7931315903887776386L, idKey);
       char status;
       try {
         status = (Character) method.invoke(this, args);
       } catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
       int target = n;
       if (keyLow < 0) {
         if (target != 0) {
           return (status & 1) != 0;
         }
         target = 79;
       }
       status = status == target ? '\u0001' : '\0';
       return (status & 1) != 0;
     }
     catch (IllegalArgumentException ex) {
       try {
         throw passThrough(ex);
       } catch (IllegalArgumentException rethrown) {
         throw passThrough(rethrown);
       }
     }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int getPriority( long key) {
    return 0;
  }

  @Override
  public Date getExpiry( long key) {
    try {
     long flagKey = key ^ 0x1eb84a85b497L;
     int sA = (int) (flagKey >>> 32);
     int sB = (int) (flagKey << 32 >>> 48);
     int sC = (int) (flagKey << 48 >>> 48);
     long opKey = key ^ 0x47c68de9bb91L;
     int dev = RuntimeFlags.secondaryFlag();
     Object engine = ReflectionAccessor.field(9173226495771630368L, key).get(this);
     Object[] readArgs = ReflectionAccessor.args(new ReadAction(), sA, (char) sB, (short) sC);
     Method readMethod = ReflectionAccessor.method(9036026748324383862L, key);
     Object readAction;
     try {
       readAction = readMethod.invoke(engine, readArgs);
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
     Object[] parseArgs = ReflectionAccessor.args(opKey, String.valueOf(readAction));
     Method parseMethod = ReflectionAccessor.method(9173430573437784864L, key);
     Date maybe;
     int mode;
     try {
       maybe = (Date) parseMethod.invoke(null, parseArgs);
       mode = dev;
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
     Date result;
     try {
       result = maybe;
       if (mode == 0) {
         return result;
       }
     } catch (IllegalArgumentException ex) {
       throw passThrough(ex);
     }
     result = result != null ? maybe : new Date();
     return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

 private static void throwError(int kind) {
    try {
        long key = 60517969694284L;
        int tag = RuntimeFlags.primaryFlag();
        String message;
        messageChosen: {
            try {
                switch (kind) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    default:
                        message = decodeString(-1880461290 - 31792, -1880461290 + -(char) -20434, (int) key);
                        break messageChosen;
                }
            } catch (IllegalArgumentException failure) {
                throw passThrough(failure);
            }
            message = decodeString(-1880461290 - 31791, -1880461290 + -(char) -14142, (int) key);
        }
        int count;
        countChosen: {
            IllegalArgumentException failure;
            try {
                count = kind;
                if (tag != 0) {
                    break countChosen;
                }
                switch (count) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        count = 2;
                        break countChosen;
                    default:
                        break;
                }
            } catch (IllegalArgumentException caught) {
                try {
                    throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                    throw passThrough(failure);
                }
            }
            try {
                count = 3;
                break countChosen;
            } catch (IllegalArgumentException caught) {
                failure = caught;
            }
            throw passThrough(failure);
        }
        Object[] args;
        firstArgSet: {
            IllegalArgumentException failure;
            stateCases: {
                IllegalArgumentException caught;
                firstArgFailed: {
                    caseTwo: {
                        IllegalArgumentException rethrown;
                        defaultFailed: {
                            caseOne: {
                                IllegalArgumentException pending;
                                firstSwitchFailed: {
                                    try {
                                        args = new Object[count];
                                        if (tag != 0) {
                                            break firstArgSet;
                                        }
                                        switch (kind) {
                                            case 1:
                                                break caseOne;
                                            case 2:
                                                break caseTwo;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                                break stateCases;
                                            default:
                                                break;
                                        }
                                    } catch (IllegalArgumentException inner) {
                                        try {
                                            throw passThrough(inner);
                                        } catch (IllegalArgumentException innerRethrown) {
                                            pending = innerRethrown;
                                            break firstSwitchFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            args[0] = decodeString(-1880461290 - 31798, -1880461290 - 30288, (int) key);
                                            if (tag != 0) {
                                                break caseOne;
                                            }
                                            break firstArgSet;
                                        } catch (IllegalArgumentException inner) {
                                            pending = inner;
                                        }
                                    } catch (IllegalArgumentException inner) {
                                        rethrown = inner;
                                        break defaultFailed;
                                    }
                                }
                                try {
                                    throw passThrough(pending);
                                } catch (IllegalArgumentException inner) {
                                    rethrown = inner;
                                    break defaultFailed;
                                }
                            }
                            try {
                                try {
                                    args[0] = decodeString(-1880461290 - 31797, -1880461290 + -(char) -15341, (int) key);
                                    if (tag != 0) {
                                        break caseTwo;
                                    }
                                    break firstArgSet;
                                } catch (IllegalArgumentException pending) {
                                    rethrown = pending;
                                }
                            } catch (IllegalArgumentException pending) {
                                caught = pending;
                                break firstArgFailed;
                            }
                        }
                        try {
                            throw passThrough(rethrown);
                        } catch (IllegalArgumentException pending) {
                            caught = pending;
                            break firstArgFailed;
                        }
                    }
                    try {
                        try {
                            args[0] = decodeString(-1880461290 - 31796, 1880461290 + 31157, (int) key);
                            if (tag != 0) {
                                break stateCases;
                            }
                            break firstArgSet;
                        } catch (IllegalArgumentException rethrown) {
                            caught = rethrown;
                        }
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                    }
                }
                try {
                    throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                    throw passThrough(failure);
                }
            }
            try {
                args[0] = decodeString(-1880461290 - 31795, 1880461290 + (char) -24832, (int) key);
                break firstArgSet;
            } catch (IllegalArgumentException caught) {
                failure = caught;
            }
            throw passThrough(failure);
        }
        secondArgSet: {
            IllegalArgumentException failure;
            caseSix: {
                IllegalArgumentException caught;
                secondArgFailed: {
                    caseFive: {
                        IllegalArgumentException rethrown;
                        caseThreeFailed: {
                            caseFour: {
                                IllegalArgumentException pending;
                                secondSwitchFailed: {
                                    try {
                                        switch (kind) {
                                            case 3:
                                                break;
                                            case 4:
                                                break caseFour;
                                            case 5:
                                                break caseFive;
                                            case 6:
                                                break caseSix;
                                            default:
                                                args[1] = decodeString(-1880461290 - 31786, 1880461290 + (char) -19903, (int) key);
                                                if (tag != 0) {
                                                    break;
                                                }
                                                break secondArgSet;
                                        }
                                    } catch (IllegalArgumentException inner) {
                                        try {
                                            throw passThrough(inner);
                                        } catch (IllegalArgumentException innerRethrown) {
                                            pending = innerRethrown;
                                            break secondSwitchFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            args[1] = decodeString(-1880461290 - 31785, -1880461290 + -(char) -25467, (int) key);
                                            if (tag != 0) {
                                                break caseFour;
                                            }
                                            break secondArgSet;
                                        } catch (IllegalArgumentException inner) {
                                            pending = inner;
                                        }
                                    } catch (IllegalArgumentException inner) {
                                        rethrown = inner;
                                        break caseThreeFailed;
                                    }
                                }
                                try {
                                    throw passThrough(pending);
                                } catch (IllegalArgumentException inner) {
                                    rethrown = inner;
                                    break caseThreeFailed;
                                }
                            }
                            try {
                                try {
                                    args[1] = decodeString(-1880461290 - 31784, -1880461290 + -(char) -18233, (int) key);
                                    if (tag != 0) {
                                        break caseFive;
                                    }
                                    break secondArgSet;
                                } catch (IllegalArgumentException pending) {
                                    rethrown = pending;
                                }
                            } catch (IllegalArgumentException pending) {
                                caught = pending;
                                break secondArgFailed;
                            }
                        }
                        try {
                            throw passThrough(rethrown);
                        } catch (IllegalArgumentException pending) {
                            caught = pending;
                            break secondArgFailed;
                        }
                    }
                    try {
                        try {
                            args[1] = decodeString(-1880461290 - 31783, -1880461290 + -(char) -18387, (int) key);
                            if (tag != 0) {
                                break caseSix;
                            }
                            break secondArgSet;
                        } catch (IllegalArgumentException rethrown) {
                            caught = rethrown;
                        }
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                    }
                }
                try {
                    throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                    throw passThrough(failure);
                }
            }
            try {
                args[1] = decodeString(-1880461290 - 31790, -1880461290 - 31036, (int) key);
                break secondArgSet;
            } catch (IllegalArgumentException caught) {
                failure = caught;
            }
            throw passThrough(failure);
        }
        try {
            switch (kind) {
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    args[2] = decodeString(-1880461290 - 31789, -1880461290 + -(char) -25494, (int) key);
                    break;
            }
        } catch (IllegalArgumentException failure) {
            try {
                throw passThrough(failure);
            } catch (IllegalArgumentException caught) {
                throw passThrough(caught);
            }
        }
        RuntimeException exception;
        exceptionChosen: {
            String formatted;
            try {
                formatted = String.format(message, args);
                switch (kind) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    default:
                        exception = new IllegalArgumentException(formatted);
                        break exceptionChosen;
                }
            } catch (IllegalArgumentException caught) {
                throw passThrough(caught);
            }
            exception = new IllegalStateException(formatted);
        }
        throw exception;
    } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
    }
}

   private static Exception passThrough(Exception ex) {
    return ex;
  }

         // Decodes one entry of the string table and caches the result.
         private static String decodeString(int first, int second, int third) {
             char[] chars;
             int xorKey;
             int firstByteKey;
             int secondByteKey;
             int cacheIndex;
             decoding: {
                 cacheIndex = (first ^ third ^ -600) & '\uffff';
                 if (decodedCache[cacheIndex] == null) {
                     chars = encodedStrings[cacheIndex].toCharArray();
                     switch (chars[0] & 255) {
                         case 0:
                             xorKey = 250;
                             break;
                         case 1:
                             xorKey = 167;
                             break;
                         case 2:
                             xorKey = 207;
                             break;
                         case 3:
                             xorKey = 6;
                             break;
                         case 4:
                             xorKey = 99;
                             break;
                         case 5:
                             xorKey = 162;
                             break;
                         case 6:
                             xorKey = 92;
                             break;
                         case 7:
                             xorKey = 22;
                             break;
                         case 8:
                             xorKey = 40;
                             break;
                         case 9:
                             xorKey = 163;
                             break;
                         case 10:
                             xorKey = 37;
                             break;
                         case 11:
                             xorKey = 231;
                             break;
                         case 12:
                             xorKey = 117;
                             break;
                         case 13:
                             xorKey = 247;
                             break;
                         case 14:
                             xorKey = 55;
                             break;
                         case 15:
                             xorKey = 56;
                             break;
                         case 16:
                             xorKey = 175;
                             break;
                         case 17:
                             xorKey = 180;
                             break;
                         case 18:
                             xorKey = 222;
                             break;
                         case 19:
                             xorKey = 29;
                             break;
                         case 20:
                             xorKey = 75;
                             break;
                         case 21:
                             xorKey = 217;
                             break;
                         case 22:
                             xorKey = 41;
                             break;
                         case 23:
                             xorKey = 221;
                             break;
                         case 24:
                             xorKey = 45;
                             break;
                         case 25:
                             xorKey = 111;
                             break;
                         case 26:
                             xorKey = 71;
                             break;
                         case 27:
                             xorKey = 49;
                             break;
                         case 28:
                             xorKey = 100;
                             break;
                         case 29:
                             xorKey = 183;
                             break;
                         case 30:
                             xorKey = 225;
                             break;
                         case 31:
                             xorKey = 27;
                             break;
                         case 32:
                             xorKey = 169;
                             break;
                         case 33:
                             xorKey = 187;
                             break;
                         case 34:
                             xorKey = 132;
                             break;
                         case 35:
                             xorKey = 24;
                             break;
                         case 36:
                             xorKey = 2;
                             break;
                         case 37:
                             xorKey = 11;
                             break;
                         case 38:
                             xorKey = 141;
                             break;
                         case 39:
                             xorKey = 173;
                             break;
                         case 40:
                             xorKey = 79;
                             break;
                         case 41:
                             xorKey = 89;
                             break;
                         case 42:
                             xorKey = 46;
                             break;
                         case 43:
                             xorKey = 195;
                             break;
                         case 44:
                             xorKey = 150;
                             break;
                         case 45:
                             xorKey = 223;
                             break;
                         case 46:
                             xorKey = 90;
                             break;
                         case 47:
                             xorKey = 134;
                             break;
                         case 48:
                             xorKey = 78;
                             break;
                         case 49:
                             xorKey = 121;
                             break;
                         case 50:
                             xorKey = 108;
                             break;
                         case 51:
                             xorKey = 51;
                             break;
                         case 52:
                             xorKey = 16;
                             break;
                         case 53:
                             xorKey = 66;
                             break;
                         case 54:
                             xorKey = 5;
                             break;
                         case 55:
                             xorKey = 168;
                             break;
                         case 56:
                             xorKey = 28;
                             break;
                         case 57:
                             xorKey = 234;
                             break;
                         case 58:
                             xorKey = 131;
                             break;
                         case 59:
                             xorKey = 161;
                             break;
                         case 60:
                             xorKey = 219;
                             break;
                         case 61:
                             xorKey = 197;
                             break;
                         case 62:
                             xorKey = 130;
                             break;
                         case 63:
                             xorKey = 216;
                             break;
                         case 64:
                             xorKey = 203;
                             break;
                         case 65:
                             xorKey = 112;
                             break;
                         case 66:
                             xorKey = 251;
                             break;
                         case 67:
                             xorKey = 73;
                             break;
                         case 68:
                             xorKey = 68;
                             break;
                         case 69:
                             xorKey = 232;
                             break;
                         case 70:
                             xorKey = 98;
                             break;
                         case 71:
                             xorKey = 227;
                             break;
                         case 72:
                             xorKey = 192;
                             break;
                         case 73:
                             xorKey = 153;
                             break;
                         case 74:
                             xorKey = 170;
                             break;
                         case 75:
                             xorKey = 33;
                             break;
                         case 76:
                             xorKey = 254;
                             break;
                         case 77:
                             xorKey = 165;
                             break;
                         case 78:
                             xorKey = 238;
                             break;
                         case 79:
                             xorKey = 67;
                             break;
                         case 80:
                             xorKey = 128;
                             break;
                         case 81:
                             xorKey = 230;
                             break;
                         case 82:
                             xorKey = 157;
                             break;
                         case 83:
                             xorKey = 190;
                             break;
                         case 84:
                             xorKey = 143;
                             break;
                         case 85:
                             xorKey = 240;
                             break;
                         case 86:
                             xorKey = 102;
                             break;
                         case 87:
                             xorKey = 151;
                             break;
                         case 88:
                             xorKey = 244;
                             break;
                         case 89:
                             xorKey = 253;
                             break;
                         case 90:
                             xorKey = 193;
                             break;
                         case 91:
                             xorKey = 199;
                             break;
                         case 92:
                             xorKey = 61;
                             break;
                         case 93:
                             xorKey = 220;
                             break;
                         case 94:
                             xorKey = 224;
                             break;
                         case 95:
                             xorKey = 43;
                             break;
                         case 96:
                             xorKey = 214;
                             break;
                         case 97:
                             xorKey = 39;
                             break;
                         case 98:
                             xorKey = 124;
                             break;
                         case 99:
                             xorKey = 103;
                             break;
                         case 100:
                             xorKey = 139;
                             break;
                         case 101:
                             xorKey = 0;
                             break;
                         case 102:
                             xorKey = 208;
                             break;
                         case 103:
                             xorKey = 182;
                             break;
                         case 104:
                             xorKey = 76;
                             break;
                         case 105:
                             xorKey = 34;
                             break;
                         case 106:
                             xorKey = 140;
                             break;
                         case 107:
                             xorKey = 35;
                             break;
                         case 108:
                             xorKey = 148;
                             break;
                         case 109:
                             xorKey = 97;
                             break;
                         case 110:
                             xorKey = 48;
                             break;
                         case 111:
                             xorKey = 236;
                             break;
                         case 112:
                             xorKey = 17;
                             break;
                         case 113:
                             xorKey = 57;
                             break;
                         case 114:
                             xorKey = 211;
                             break;
                         case 115:
                             xorKey = 14;
                             break;
                         case 116:
                             xorKey = 166;
                             break;
                         case 117:
                             xorKey = 246;
                             break;
                         case 118:
                             xorKey = 65;
                             break;
                         case 119:
                             xorKey = 194;
                             break;
                         case 120:
                             xorKey = 248;
                             break;
                         case 121:
                             xorKey = 200;
                             break;
                         case 122:
                             xorKey = 196;
                             break;
                         case 123:
                             xorKey = 152;
                             break;
                         case 124:
                             xorKey = 181;
                             break;
                         case 125:
                             xorKey = 226;
                             break;
                         case 126:
                             xorKey = 77;
                             break;
                         case 127:
                             xorKey = 215;
                             break;
                         case 128:
                             xorKey = 178;
                             break;
                         case 129:
                             xorKey = 59;
                             break;
                         case 130:
                             xorKey = 249;
                             break;
                         case 131:
                             xorKey = 81;
                             break;
                         case 132:
                             xorKey = 114;
                             break;
                         case 133:
                             xorKey = 7;
                             break;
                         case 134:
                             xorKey = 129;
                             break;
                         case 135:
                             xorKey = 93;
                             break;
                         case 136:
                             xorKey = 105;
                             break;
                         case 137:
                             xorKey = 125;
                             break;
                         case 138:
                             xorKey = 42;
                             break;
                         case 139:
                             xorKey = 104;
                             break;
                         case 140:
                             xorKey = 239;
                             break;
                         case 141:
                             xorKey = 235;
                             break;
                         case 142:
                             xorKey = 10;
                             break;
                         case 143:
                             xorKey = 184;
                             break;
                         case 144:
                             xorKey = 198;
                             break;
                         case 145:
                             xorKey = 172;
                             break;
                         case 146:
                             xorKey = 237;
                             break;
                         case 147:
                             xorKey = 156;
                             break;
                         case 148:
                             xorKey = 212;
                             break;
                         case 149:
                             xorKey = 86;
                             break;
                         case 150:
                             xorKey = 122;
                             break;
                         case 151:
                             xorKey = 176;
                             break;
                         case 152:
                             xorKey = 88;
                             break;
                         case 153:
                             xorKey = 69;
                             break;
                         case 154:
                             xorKey = 58;
                             break;
                         case 155:
                             xorKey = 201;
                             break;
                         case 156:
                             xorKey = 205;
                             break;
                         case 157:
                             xorKey = 228;
                             break;
                         case 158:
                             xorKey = 164;
                             break;
                         case 159:
                             xorKey = 38;
                             break;
                         case 160:
                             xorKey = 13;
                             break;
                         case 161:
                             xorKey = 202;
                             break;
                         case 162:
                             xorKey = 186;
                             break;
                         case 163:
                             xorKey = 52;
                             break;
                         case 164:
                             xorKey = 60;
                             break;
                         case 165:
                             xorKey = 115;
                             break;
                         case 166:
                             xorKey = 44;
                             break;
                         case 167:
                             xorKey = 91;
                             break;
                         case 168:
                             xorKey = 94;
                             break;
                         case 169:
                             xorKey = 95;
                             break;
                         case 170:
                             xorKey = 107;
                             break;
                         case 171:
                             xorKey = 50;
                             break;
                         case 172:
                             xorKey = 15;
                             break;
                         case 173:
                             xorKey = 137;
                             break;
                         case 174:
                             xorKey = 32;
                             break;
                         case 175:
                             xorKey = 136;
                             break;
                         case 176:
                             xorKey = 82;
                             break;
                         case 177:
                             xorKey = 106;
                             break;
                         case 178:
                             xorKey = 213;
                             break;
                         case 179:
                             xorKey = 96;
                             break;
                         case 180:
                             xorKey = 120;
                             break;
                         case 181:
                             xorKey = 1;
                             break;
                         case 182:
                             xorKey = 243;
                             break;
                         case 183:
                             xorKey = 147;
                             break;
                         case 184:
                             xorKey = 110;
                             break;
                         case 185:
                             xorKey = 146;
                             break;
                         case 186:
                             xorKey = 20;
                             break;
                         case 187:
                             xorKey = 83;
                             break;
                         case 188:
                             xorKey = 123;
                             break;
                         case 189:
                             xorKey = 23;
                             break;
                         case 190:
                             xorKey = 126;
                             break;
                         case 191:
                             xorKey = 25;
                             break;
                         case 192:
                             xorKey = 159;
                             break;
                         case 193:
                             xorKey = 30;
                             break;
                         case 194:
                             xorKey = 70;
                             break;
                         case 195:
                             xorKey = 133;
                             break;
                         case 196:
                             xorKey = 84;
                             break;
                         case 197:
                             xorKey = 138;
                             break;
                         case 198:
                             xorKey = 218;
                             break;
                         case 199:
                             xorKey = 74;
                             break;
                         case 200:
                             xorKey = 174;
                             break;
                         case 201:
                             xorKey = 80;
                             break;
                         case 202:
                             xorKey = 26;
                             break;
                         case 203:
                             xorKey = 233;
                             break;
                         case 204:
                             xorKey = 3;
                             break;
                         case 205:
                             xorKey = 109;
                             break;
                         case 206:
                             xorKey = 54;
                             break;
                         case 207:
                             xorKey = 255;
                             break;
                         case 208:
                             xorKey = 241;
                             break;
                         case 209:
                             xorKey = 36;
                             break;
                         case 210:
                             xorKey = 101;
                             break;
                         case 211:
                             xorKey = 177;
                             break;
                         case 212:
                             xorKey = 185;
                             break;
                         case 213:
                             xorKey = 116;
                             break;
                         case 214:
                             xorKey = 189;
                             break;
                         case 215:
                             xorKey = 85;
                             break;
                         case 216:
                             xorKey = 47;
                             break;
                         case 217:
                             xorKey = 191;
                             break;
                         case 218:
                             xorKey = 119;
                             break;
                         case 219:
                             xorKey = 63;
                             break;
                         case 220:
                             xorKey = 179;
                             break;
                         case 221:
                             xorKey = 113;
                             break;
                         case 222:
                             xorKey = 64;
                             break;
                         case 223:
                             xorKey = 160;
                             break;
                         case 224:
                             xorKey = 171;
                             break;
                         case 225:
                             xorKey = 155;
                             break;
                         case 226:
                             xorKey = 12;
                             break;
                         case 227:
                             xorKey = 18;
                             break;
                         case 228:
                             xorKey = 188;
                             break;
                         case 229:
                             xorKey = 19;
                             break;
                         case 230:
                             xorKey = 245;
                             break;
                         case 231:
                             xorKey = 72;
                             break;
                         case 232:
                             xorKey = 53;
                             break;
                         case 233:
                             xorKey = 8;
                             break;
                         case 234:
                             xorKey = 87;
                             break;
                         case 235:
                             xorKey = 21;
                             break;
                         case 236:
                             xorKey = 149;
                             break;
                         case 237:
                             xorKey = 242;
                             break;
                         case 238:
                             xorKey = 154;
                             break;
                         case 239:
                             xorKey = 144;
                             break;
                         case 240:
                             xorKey = 142;
                             break;
                         case 241:
                             xorKey = 135;
                             break;
                         case 242:
                             xorKey = 204;
                             break;
                         case 243:
                             xorKey = 62;
                             break;
                         case 244:
                             xorKey = 229;
                             break;
                         case 245:
                             xorKey = 118;
                             break;
                         case 246:
                             xorKey = 252;
                             break;
                         case 247:
                             xorKey = 210;
                             break;
                         case 248:
                             xorKey = 9;
                             break;
                         case 249:
                             xorKey = 145;
                             break;
                         case 250:
                             xorKey = 31;
                             break;
                         case 251:
                             xorKey = 4;
                             break;
                         case 252:
                             xorKey = 206;
                             break;
                         case 253:
                             xorKey = 209;
                             break;
                         case 254:
                             xorKey = 158;
                             break;
                         default:
                             xorKey = 127;
                     }

                     firstByteKey = (second ^ third) & 255;
                     secondByteKey = ((second ^ third) & '\uffff') >>> 8;
                     firstByteKey -= xorKey;
                     if (firstByteKey < 0) {
                         firstByteKey += 256;
                     }

                     secondByteKey -= xorKey;
                     if (secondByteKey < 0) {
                         secondByteKey += 256;
                     }

                     int i = 0;

                     while(true) {
                         if (i >= chars.length) {
                             decodedCache[cacheIndex] = (new String(chars)).intern();
                             break decoding;
                         }

                         switch (i % 2) {
                             case 0:
                                 chars[i] = (char)(chars[i] ^ firstByteKey);
                                 firstByteKey = ((firstByteKey << 5 | firstByteKey >>> 3) ^ chars[i]) & 255;
                                 break;
                             default:
                                 chars[i] = (char)(chars[i] ^ secondByteKey);
                                 secondByteKey = ((secondByteKey << 5 | secondByteKey >>> 3) ^ chars[i]) & 255;
                         }

                         ++i;
                     }
                 }

                 return decodedCache[cacheIndex];
             }

             return decodedCache[cacheIndex];
         }

     private static <T extends Throwable> RuntimeException sneakyThrow(Throwable pEx) throws T {
         throw (T) pEx;
     }
 }
