/*
 * Builds and drives a queue of banner models for a survey and license panel, and exposes the
 * survey actions through ShareItem. The constructor checks its eight arguments, passes derived
 * keys to the base class, wires Consumers onto the panel model and on each banner, and registers
 * license and session listeners. pushBanner and popBanner share pendingQueue and a
 * displayed-banner property, and the public survey methods route the banner they find into that
 * path. Nearly every call goes through ReflectionAccessor, which resolves a Method or field from a
 * numeric id and a long key. Each invocation unwraps InvocationTargetException and rethrows
 * through sneakyThrow, and the static initializer must fill the string table before decodeString
 * is called.
 */
package com.intellij.ide.survey;

import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.ConnectionInfo;
import com.intellij.ide.bootstrap.LaunchContext;
import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.codewithme.HostContext;
import com.intellij.ide.codewithme.RemoteServiceProxy;
import com.intellij.ide.bootstrap.codewithme.ShareSession;
import com.intellij.ide.consent.dialogs.ApplicationContext;
import com.intellij.ide.consent.dialogs.ConnectedState;
import com.intellij.ide.statistics.events.EventOptions;
import com.intellij.license.action.ActionSource;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the panel's banner models and acts as the ShareItem that collectTargets turns into menu
 * entries. Its methods branch on FlowMarker.current(): with a null marker the checks and fallbacks
 * run, and with a non-null marker several branches short-circuit.
 */
class SurveyQueueController extends AbstractRemoteProxy implements ShareItem {

  /**
   * List created empty in the constructor. The constructor's own banner loop walks the models
   * argument, not this list.
   */
  private final List<BannerModel> items;
  private final @NotNull SurveyContext context;
  private final @NotNull Executor executor;
  /**
   * Stack-like buffer read and written through reflective calls in pushBanner and popBanner. A
   * value is handed to the queue before a new banner replaces it, and taken back out when a banner
   * is popped.
   */
  private final @NotNull Deque<BannerModel> pendingQueue = new ArrayDeque<>();
  /**
   * Built in the constructor from the application context, a derived key, the host context and the
   * asset source, after the base class is set up.
   */
  private final @NotNull RemoteServiceProxy state;
  /**
   * Filled once by the static initializer with the 31 results of the first pass. decodeString
   * reads it by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a slot stays null until decodeString first decodes it,
   * and later calls return the cached interned string.
   */
  private static final String[] decodedStrings;

  // Start offsets for decodeString, indexed by the low byte of the first encoded character
  private static final int[] DECODE_OFFSETS = {
    56, 20, 138, 132, 185, 4, 205, 202, 183, 244,
    232, 61, 166, 35, 236, 106, 123, 28, 195, 103,
    155, 113, 26, 167, 34, 37, 101, 100, 63, 184,
    119, 67, 58, 86, 233, 42, 188, 190, 19, 75,
    235, 51, 7, 239, 12, 146, 197, 211, 6, 250,
    245, 213, 157, 8, 135, 27, 208, 50, 144, 29,
    251, 60, 174, 240, 85, 154, 11, 173, 22, 43,
    115, 48, 180, 178, 150, 13, 97, 207, 62, 201,
    32, 130, 148, 70, 52, 30, 80, 226, 46, 39,
    182, 200, 206, 189, 88, 96, 15, 109, 168, 21,
    255, 69, 136, 108, 14, 66, 118, 234, 81, 17,
    131, 128, 76, 111, 55, 158, 112, 209, 229, 54,
    242, 9, 122, 125, 177, 47, 3, 137, 38, 16,
    196, 10, 114, 71, 78, 126, 147, 210, 219, 99,
    241, 25, 169, 162, 159, 231, 165, 198, 83, 187,
    49, 139, 254, 18, 64, 225, 89, 41, 237, 246,
    216, 175, 82, 163, 161, 217, 40, 91, 203, 172,
    170, 98, 57, 215, 45, 59, 93, 221, 248, 68,
    141, 238, 181, 102, 191, 133, 199, 116, 230, 121,
    105, 92, 194, 73, 5, 143, 156, 247, 87, 171,
    104, 77, 142, 179, 253, 33, 107, 127, 192, 0,
    110, 222, 1, 31, 223, 129, 23, 212, 228, 140,
    134, 149, 79, 204, 249, 176, 74, 72, 90, 227,
    65, 193, 224, 152, 186, 120, 243, 44, 214, 153,
    124, 164, 95, 84, 36, 117, 53, 2, 24, 145,
    252, 160, 218, 94, 220, 151
  };

  // Splits the two length-prefixed blobs into parts and applies the first decoding pass
  static {
    // Up to 31 parts are produced across both blobs. count is the next free slot and is never
    // reset between blobs, so the second blob's parts follow the first's.
    String[] decoded = new String[31];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Length of the first part of the first blob. Later part lengths are read from the blob
    // itself, one char before each part.
    char partLength = '\u001b';
    int position = -1;
    // Base XOR key for the first blob. The second blob switches it to 17 at the reset below.
    int key = 111;
    boolean secondBlob = false;
    while (true) {
      position++;
      // position is advanced past the length char before the substring, so each part starts just
      // after its prefix. With position -1 and length 27, the first read covers indices 0 to 26.
      char[] chars = blob.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The per-char mask cycles through seven values by index modulo 7. Index 9 gives 9 % 7 =
        // 2, so mask 7, and with key 111 the char is XORed with 111 ^ 7 = 104.
        switch (index % 7) {
          case 0:
            mask = 3;
            break;
          case 1:
            mask = 72;
            break;
          case 2:
            mask = 7;
            break;
          case 3:
            mask = 117;
            break;
          case 4:
            mask = 19;
            break;
          case 5:
            mask = 8;
            break;
          default:
            mask = 10;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interning makes equal decoded parts share one String instance.
      decoded[count++] = new String(chars).intern();
      // After a part, position points at the next length char. For example, 27 + 0 = 27 is the
      // prefix of part two, and the next loop iteration increments past it. Once position reaches
      // blobLength, the current blob is finished.
      if ((position += partLength) < blobLength) {
        partLength = blob.charAt(position);
        continue;
      }
      // The loop runs over exactly two blobs. The flag set at the reset below stops it after the
      // second one instead of restarting the first.
      if (secondBlob) {
        break;
      }
      // Switches to the second blob with its own first-part length, a new key of 17, and position
      // -1 so the increment lands on index 0.
      blob = "";
      blobLength = "".length();
      partLength = '\r';
      position = -1;
      key = 17;
      secondBlob = true;
    }
    // Publishes the first-pass results. decodedStrings starts all null so decodeString can detect
    // slots it has not decoded yet.
    encodedStrings = decoded;
    decodedStrings = new String[31];
  }

  /**
   * Validates each argument, initializes the base proxy, then wires listeners in a fixed order: a
   * static validation call on the models, state, the panel-model Consumers, two model
   * registrations, property setup, per-banner Consumers, then a session listener and a license
   * listener. Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
   */
  SurveyQueueController(@NotNull LaunchContext instance,
                        @NotNull AssetSource source,
                        @NotNull HostContext context,
                        @NotNull long key,
                        @NotNull ApplicationContext application,
                        @NotNull SurveyContext context1,
                        @NotNull PanelModel model,
                        @NotNull List models,
                        @NotNull Executor executor) throws IllegalAccessException {
    // Each call site gets its own key, made by XORing the caller's key with a fixed constant. key4
    // and key5 use the same constant, so they are equal.
    long key1 = key ^ 0xee6c228e802L;
    long key2 = key ^ 0x285558d73ed4L;
    long key3 = key ^ 0x71c3ce2880caL;
    long key4 = key ^ 0x8120e397d60L;
    long key5 = key ^ 0x8120e397d60L;
    long key6 = key ^ 0x40beac66c951L;
    // key6 is split into its upper 32 bits, bits 16 to 31 and bits 0 to 15. These are passed as
    // int, char and short, and the callee rebuilds the long from them (see the worked example in
    // initProperties).
    int key6High = (int)(key6 >>> 32);
    int key6Middle = (int)(key6 << 32 >>> 48);
    int key6Low = (int)(key6 << 48 >>> 48);
    long key7 = key ^ 0x654826f524b1L;
    long key8 = key ^ 0xc6cdd2aedf7L;
    long key9 = key ^ 0x53682e4a0b69L;
    // Read once here and captured by the branches and lambdas below. A non-null marker changes
    // several decisions later in the constructor.
    String marker = FlowMarker.current();
    // Null checks run in parameter order with indices 0 to 7. throwArgumentError picks its message
    // by index, and index 0 takes its default case.
    if (instance == null) {
      throwArgumentError(0);
    }
    if (source == null) {
      throwArgumentError(1);
    }
    if (context == null) {
      throwArgumentError(2);
    }
    if (application == null) {
      throwArgumentError(3);
    }
    if (context1 == null) {
      throwArgumentError(4);
    }
    if (model == null) {
      throwArgumentError(5);
    }
    if (models == null) {
      throwArgumentError(6);
    }
    if (executor == null) {
      throwArgumentError(7);
    }
    // The base class takes the derived key1 and a BannerStatus read from a static field. This
    // happens after the null checks, so a null argument fails before any base state exists.
    super(instance, key1, source, context, application,
          (BannerStatus)ReflectionAccessor.field(-5089309144903100511L, key).get(null));
    try {
      this.context = context1;
      this.executor = executor;
      {
        // Static call on the models list with key2, made before any field that depends on the
        // models is set.
        Object[] args = ReflectionAccessor.args(key2, models);
        Method method = ReflectionAccessor.method(-5089555866083606695L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // state must exist before the listener wiring below, because the reflective handlers may
      // reach it through this.
      state = new RemoteServiceProxy(application, key3, context, source);
      items = new ArrayList<>();
      {
        // Passes a static field value, key4 and a Consumer to a method invoked on this. When the
        // Consumer receives a BannerContent, it forwards it, together with another static field
        // value and a locally derived key, to a method invoked on the panel model.
        Object[] args = ReflectionAccessor.args(
          ReflectionAccessor.field(-5089138253147919112L, key).get(null),
          key4,
          (Consumer<BannerContent>)content -> {
            try {
              long innerKey = 58698234221542L;
              Object[] handlerArgs = ReflectionAccessor.args(innerKey ^ 0x32e67886cc88L,
                                                             ReflectionAccessor.field(5865630749074900161L, innerKey).get(null),
                                                             content);
              Method handler = ReflectionAccessor.method(5877128202098922449L, innerKey);
              try {
                handler.invoke(model, handlerArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
        Method method = ReflectionAccessor.method(-5018397265208112851L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        // Mirror of the previous block: the method is invoked on the panel model, and its Consumer
        // forwards each BannerContent back to a handler invoked on this.
        Object[] args = ReflectionAccessor.args(
          ReflectionAccessor.field(-5089138253147919112L, key).get(null),
          key5,
          (Consumer<BannerContent>)content -> {
            try {
              long innerKey = 103197435066826L;
              Object[] handlerArgs = ReflectionAccessor.args(innerKey ^ 0x5a5f4195e6a4L,
                                                             ReflectionAccessor.field(8884054706316701421L, innerKey).get(null),
                                                             content);
              Method handler = ReflectionAccessor.method(8692639979100798672L, innerKey);
              try {
                handler.invoke(this, handlerArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
        Method method = ReflectionAccessor.method(-5064547840978763657L, key);
        try {
          method.invoke(model, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        // Reads an instance field of this and calls a method on it with the panel model. The next
        // block makes a second call on the same field with the whole models list, so the single
        // model is handed over first.
        Object target = ReflectionAccessor.field(-5089571970474661429L, key).get(this);
        Object[] args = ReflectionAccessor.args(model);
        Method method = ReflectionAccessor.method(-4994055766693234530L, key);
        try {
          method.invoke(target, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        Object target = ReflectionAccessor.field(-5089571970474661429L, key).get(this);
        Object[] args = ReflectionAccessor.args(models);
        Method method = ReflectionAccessor.method(-5045835444219346968L, key);
        try {
          method.invoke(target, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        // Passes the split key6 together with the asset source to a four-argument method on this.
        // The argument shape (int, AssetSource, char, short) matches initProperties.
        Object[] args = ReflectionAccessor.args(key6High, source, (char)key6Middle, (short)key6Low);
        Method method = ReflectionAccessor.method(-5089350614834689386L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The models list is walked through reflectively obtained iterator, hasNext and next calls
      // rather than a for-each loop.
      Iterator iterator;
      {
        Object[] args = ReflectionAccessor.noArgs();
        Method method = ReflectionAccessor.method(-4990768180017783799L, key);
        try {
          iterator = (Iterator)method.invoke(models, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object current;
      // Each pass handles one banner. With a positive key and a null marker it continues to the
      // next banner. With key <= 0 it breaks with current set to the marker. With a non-null
      // marker it leaves after one banner through the block below. When the iterator is exhausted,
      // the else branch runs and then that same block.
      while (true) {
        boolean hasNext;
        {
          Object[] args = ReflectionAccessor.noArgs();
          Method method = ReflectionAccessor.method(-5006992273299961463L, key);
          try {
            hasNext = (Boolean)method.invoke(iterator, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (hasNext) {
          BannerModel banner;
          {
            Object[] args = ReflectionAccessor.noArgs();
            Method method = ReflectionAccessor.method(-5007301485578531068L, key);
            try {
              banner = (BannerModel)method.invoke(iterator, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          {
            // First call on each banner uses key7, a static field value and false, before any
            // Consumer is attached to that banner.
            Object[] args = ReflectionAccessor.args(key7,
                                                    ReflectionAccessor.field(-5089121765735489018L, key).get(null),
                                                    Boolean.valueOf(false));
            Method method = ReflectionAccessor.method(-5064694324571489304L, key);
            try {
              method.invoke(banner, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          {
            // Four registrations follow on each banner, all through the same resolved method and
            // all with key5. They carry a LicenseItem, a Boolean, a BannerContent and an
            // EventOptions Consumer, and each one forwards its value to a different handler on
            // this.
            Object[] args = ReflectionAccessor.args(
              ReflectionAccessor.field(-5066664928534993539L, key).get(null),
              key5,
              (Consumer<LicenseItem>)license -> {
                try {
                  long innerKey = 136425059257506L;
                  Object[] handlerArgs = ReflectionAccessor.args(innerKey ^ 0x7b9728d293ccL,
                                                                 ReflectionAccessor.field(1068067556085617152L, innerKey).get(null),
                                                                 license);
                  Method handler = ReflectionAccessor.method(993703188788808632L, innerKey);
                  try {
                    handler.invoke(this, handlerArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              });
            Method method = ReflectionAccessor.method(-5064547840978763657L, key);
            try {
              method.invoke(banner, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          {
            Object[] args = ReflectionAccessor.args(
              ReflectionAccessor.field(-5089121765735489018L, key).get(null),
              key5,
              (Consumer<Boolean>)enabled -> {
                try {
                  long innerKey = 112422176720208L;
                  Object[] handlerArgs = ReflectionAccessor.args(innerKey ^ 0x61bb94081a3eL,
                                                                 ReflectionAccessor.field(-8660199689685197687L, innerKey).get(null),
                                                                 enabled);
                  Method handler = ReflectionAccessor.method(-8919293412990746038L, innerKey);
                  try {
                    handler.invoke(this, handlerArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              });
            Method method = ReflectionAccessor.method(-5064547840978763657L, key);
            try {
              method.invoke(banner, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          {
            Object[] args = ReflectionAccessor.args(
              ReflectionAccessor.field(-5089138253147919112L, key).get(null),
              key5,
              (Consumer<BannerContent>)content -> {
                try {
                  long innerKey = 48266823993653L;
                  Object[] handlerArgs = ReflectionAccessor.args(innerKey ^ 0x2c613906965bL,
                                                                 ReflectionAccessor.field(843851612122750482L, innerKey).get(null),
                                                                 content);
                  Method handler = ReflectionAccessor.method(602638196160466479L, innerKey);
                  try {
                    handler.invoke(this, handlerArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              });
            Method method = ReflectionAccessor.method(-5064547840978763657L, key);
            try {
              method.invoke(banner, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          {
            Object[] args = ReflectionAccessor.args(
              ReflectionAccessor.field(-5063782325378195362L, key).get(null),
              key5,
              (Consumer<EventOptions>)options -> {
                try {
                  long innerKey = 34859656859525L;
                  Object[] handlerArgs = ReflectionAccessor.args(innerKey ^ 0x1830a29650ebL,
                                                                 ReflectionAccessor.field(-3610855879763749884L, innerKey).get(null),
                                                                 options);
                  Method handler = ReflectionAccessor.method(-3536112483189471073L, innerKey);
                  try {
                    handler.invoke(this, handlerArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              });
            Method method = ReflectionAccessor.method(-5064547840978763657L, key);
            try {
              method.invoke(banner, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Reaching the end of the per-banner work without continuing means the loop exits with
          // current still holding the marker, unless the block after the if-else overwrites it.
          current = marker;
          if (key <= 0L) {
            break;
          }
          if (current == null) {
            continue;
          }
        }
        else {
          // Runs once the models are exhausted. It registers a ShareSession Consumer on this,
          // which the remote side can later call to set a status supplier on the session, attach
          // the session to the panel model and copy it onto every banner.
          Object[] args = ReflectionAccessor.args(
            ReflectionAccessor.field(-5064171769510588531L, key).get(null),
            key4,
            (Consumer<ShareSession>)session -> {
              try {
                long innerKey = 63925531676071L;
                long statusKey = innerKey ^ 0x659f919d5c5bL;
                long panelKey = innerKey ^ 0x3da7157b12c9L;
                Object[] statusArgs = ReflectionAccessor.args(statusKey,
                                                              ReflectionAccessor.field(-8133296844757666048L, innerKey).get(null),
                                                              (Supplier<BannerStatus>)() -> {
                                                                try {
                                                                  return (BannerStatus)ReflectionAccessor.field(4538273669760405509L,
                                                                                                                115841498692731L).get(null);
                                                                }
                                                                catch (Throwable t) {
                                                                  throw sneakyThrow(t);
                                                                }
                                                              });
                Method statusSetter = ReflectionAccessor.method(-8088290044194953824L, innerKey);
                try {
                  statusSetter.invoke(session, statusArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] panelArgs = ReflectionAccessor.args(panelKey,
                                                             ReflectionAccessor.field(-8088418251319756299L, innerKey).get(null),
                                                             session);
                Method panelSetter = ReflectionAccessor.method(-8084295894914790000L, innerKey);
                try {
                  panelSetter.invoke(model, panelArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Each banner in the original models list gets the same session through its own
                // setter call. A failure on one banner stops the forEach at that banner.
                models.forEach((Consumer<BannerModel>)target -> {
                  try {
                    long targetKey = 4635475788487L;
                    Object[] targetArgs = ReflectionAccessor.args(targetKey ^ 0x3b38003dda9L,
                                                                  ReflectionAccessor.field(4656744421314033301L, targetKey).get(null),
                                                                  session);
                    Method targetSetter = ReflectionAccessor.method(4660928350398464752L, targetKey);
                    try {
                      targetSetter.invoke(target, targetArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  catch (Throwable t) {
                    throw sneakyThrow(t);
                  }
                });
              }
              catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
          Method method = ReflectionAccessor.method(-5018397265208112851L, key);
          try {
            method.invoke(this, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        {
          // Overwrites current with a value read through a method on this, using a static field
          // and key8. The cast to LicenseItem just after the loop relies on this value.
          Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-5066664928534993539L, key).get(null), key8);
          Method method = ReflectionAccessor.method(-5020727820250345157L, key);
          try {
            current = method.invoke(this, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        break;
      }
      // With a non-null marker, the license itself is treated as the start source. With a null
      // license, the start source is null. Otherwise it is read from the license with key9.
      LicenseItem license = (LicenseItem)current;
      ActionSource initialSource;
      Object sourceValue = license;
      if (marker != null) {
        initialSource = (ActionSource)sourceValue;
      }
      else if (sourceValue == null) {
        initialSource = null;
      }
      else {
        Object[] args = ReflectionAccessor.args(key9);
        Method method = ReflectionAccessor.method(-5067035817590107437L, key);
        try {
          initialSource = (ActionSource)method.invoke(license, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Copied into an effectively final local so the listener lambda below can compare against
      // the source that held at construction time.
      ActionSource startSource = initialSource;
      {
        Object[] args = ReflectionAccessor.args(
          ReflectionAccessor.field(-5066664928534993539L, key).get(null),
          key4,
          (Consumer<LicenseItem>)updated -> {
            // License listener: on each updated LicenseItem, it works out the current source and
            // asks this to refresh only when the active banner is a license or panel model and the
            // source has changed since construction.
            try {
              long innerKey = 118106125622779L;
              long bannerKey = innerKey ^ 0x5ca85968bd3L;
              long checkKey = innerKey ^ 0x715e5a99217dL;
              int checkHigh = (int)(checkKey >>> 32);
              int checkMiddle = (int)(checkKey << 32 >>> 48);
              int checkLow = (int)(checkKey << 48 >>> 48);
              long sourceKey = innerKey ^ 0x5ace76f66d4dL;
              long refreshKey = innerKey ^ 0x6cee7e494295L;
              String innerMarker = FlowMarker.current();
              BannerModel active;
              {
                // Reads the active banner through a method on this. The relevance test below looks
                // only at this banner's type.
                Object[] activeArgs = ReflectionAccessor.args(ReflectionAccessor.field(-2344057254191197988L, innerKey).get(null),
                                                              bannerKey);
                Method activeGetter = ReflectionAccessor.method(-2560644931858008289L, innerKey);
                try {
                  active = (BannerModel)activeGetter.invoke(this, activeArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              Object updatedValue = updated;
              ActionSource currentSource;
              // Same three-way choice as for startSource. A null marker also runs a check method
              // on the update, and a true result forces the source to null instead of reading it.
              if (innerMarker != null) {
                currentSource = (ActionSource)updatedValue;
              }
              else if (updatedValue == null) {
                currentSource = null;
              }
              else {
                boolean cleared;
                Object[] checkArgs = ReflectionAccessor.args(checkHigh, (char)checkMiddle, (short)checkLow);
                Method check = ReflectionAccessor.method(-2339162448992437535L, innerKey);
                try {
                  cleared = (Boolean)check.invoke(updatedValue, checkArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (cleared) {
                  currentSource = null;
                }
                else {
                  Object[] sourceArgs = ReflectionAccessor.args(sourceKey);
                  Method sourceGetter = ReflectionAccessor.method(-2338973066419227401L, innerKey);
                  try {
                    currentSource = (ActionSource)sourceGetter.invoke(updated, sourceArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
              // LicenseModel always counts as relevant. PanelModel counts only when the marker is
              // null.
              boolean relevant = active instanceof LicenseModel;
              if (innerMarker == null && !relevant) {
                relevant = active instanceof PanelModel;
              }
              if (!relevant) {
                return;
              }
              // With a null marker, a null current source ends the update without a refresh, even
              // when startSource was non-null.
              if (innerMarker == null && currentSource == null) {
                return;
              }
              // Reference comparison: a refresh runs only when the source object differs from the
              // one captured at construction. The refresh call passes true.
              if (currentSource != startSource) {
                Object[] refreshArgs = ReflectionAccessor.args(refreshKey,
                                                               ReflectionAccessor.field(-2343060301024541662L, innerKey).get(null),
                                                               Boolean.valueOf(true));
                Method refresh = ReflectionAccessor.method(-2552625437562512671L, innerKey);
                try {
                  refresh.invoke(this, refreshArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
        Method method = ReflectionAccessor.method(-5018397265208112851L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The marker is updated only for a non-negative key and a non-zero launch mode, after all
      // listeners are registered.
      if (key >= 0L && LaunchContext.getMode() != 0) {
        FlowMarker.update("");
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Validates the models list before the controller uses it. With a null marker and a positive
   * key, the first check must be false, and the list must contain both a SurveyPrompt and a
   * LicenseModel, or an exception with a decoded message is thrown.
   */
  private static void checkModels(long key, List models) {
    try {
      String marker = FlowMarker.current();
      boolean result;
      {
        Object[] args = ReflectionAccessor.noArgs();
        Method method = ReflectionAccessor.method(-8910933562069448590L, key);
        try {
          result = (Boolean)method.invoke(models, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The boolean from the reflective call is an error condition here: true throws
      // IllegalArgumentException. It is then replaced by the SurveyPrompt presence test.
      if (key > 0L && marker == null) {
        if (result) {
          throw new IllegalArgumentException(decodeString(-1178450370 - -18484, 1178450370 - 16000, (int)key));
        }
        result = ContainerUtil.exists(models, model -> ((BannerModel)model) instanceof SurveyPrompt);
      }
      // Missing SurveyPrompt throws IllegalStateException. result then becomes the LicenseModel
      // presence test, which the final check enforces.
      if (marker == null) {
        if (!result) {
          throw new IllegalStateException(decodeString(-1178450370 - -18485, 1178450370 - (char)-20627, (int)key));
        }
        result = ContainerUtil.exists(models, model -> ((BannerModel)model) instanceof LicenseModel);
      }
      // With a non-null marker, both presence tests are skipped, so this check sees the raw value
      // from the first reflective call.
      if (!result) {
        throw new IllegalStateException(decodeString(-1178450370 - -18482, 1178450370 - 29123, (int)key));
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sets three properties on this through one resolved setter and one key: a false flag, the asset
   * source, and the first PanelModel in a list field of this. Called with the split key6 from the
   * constructor.
   */
  private void initProperties(int high, AssetSource source, char middle, short low) {
    try {
      // Rebuilds the 64-bit key. For high 1, middle 2 and low 3, the parts are 1 << 32, 2 << 16
      // and 3, so key is 0x100020003. The shift pairs mask middle and low to 16 bits, which undoes
      // the short's sign extension.
      long key = (long)high << 32 | (long)middle << 48 >>> 32 | (long)low << 48 >>> 48;
      long setterKey = key ^ 0x25f68a93ede0L;
      {
        Object[] args = ReflectionAccessor.args(setterKey,
                                                ReflectionAccessor.field(8074547351408503639L, key).get(null),
                                                Boolean.valueOf(false));
        Method method = ReflectionAccessor.method(8351373179011167636L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        Object[] args = ReflectionAccessor.args(setterKey,
                                                ReflectionAccessor.field(8139460959836563433L, key).get(null),
                                                source);
        Method method = ReflectionAccessor.method(8351373179011167636L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        // ContainerUtil.find returns the first PanelModel in list order, or null when there is
        // none, and that null is passed to the setter unchanged.
        Object[] args = ReflectionAccessor.args(setterKey,
                                                ReflectionAccessor.field(8074238625926823849L, key).get(null),
                                                (BannerModel)ContainerUtil.find((List)ReflectionAccessor.field(8074802384732446874L, key).get(this),
                                                                                model -> ((BannerModel)model) instanceof PanelModel));
        Method method = ReflectionAccessor.method(8351373179011167636L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Makes banner the current value of a property and hands the previous value to pendingQueue
   * first, so a later pop can restore it. On the first push into an empty queue, it also installs
   * a Runnable that calls back into this for the pop.
   */
  private void pushBanner(@NotNull BannerModel banner, long key) {
    try {
      long setterKey = key ^ 0x6b5fd60f7f6cL;
      long currentKey = key ^ 0x27b2dd0b62aL;
      String marker = FlowMarker.current();
      // Null banner triggers a static call with 8. The rest of the method still runs if that call
      // returns normally.
      if (banner == null) {
        Object[] args = ReflectionAccessor.args(8);
        Method method = ReflectionAccessor.method(-2125593970865964717L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Queue read from a field of this through ReflectionAccessor, not from the pendingQueue
      // reference directly.
      Deque queue = (Deque)ReflectionAccessor.field(-2124503393016513922L, key).get(this);
      Object current = marker;
      // The empty-queue setup and the read of the current value run only for a positive key. With
      // a null marker, the queue is also checked first.
      if (key > 0L) {
        if (current == null) {
          boolean empty;
          {
            Object[] args = ReflectionAccessor.noArgs();
            Method method = ReflectionAccessor.method(-2124357122436093533L, key);
            try {
              empty = (Boolean)method.invoke(queue, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (empty) {
            Object[] args = ReflectionAccessor.args(setterKey,
                                                    ReflectionAccessor.field(-2124401444259483278L, key).get(null),
                                                    (Runnable)() -> {
                                                      try {
                                                        long innerKey = 100772230066368L;
                                                        long popKey = innerKey ^ 0x109577d7f22fL;
                                                        Object[] popArgs = ReflectionAccessor.args((int)(popKey >>> 32),
                                                                                                   (char)(int)(popKey << 32 >>> 48),
                                                                                                   (short)(int)(popKey << 48 >>> 48));
                                                        Method pop = ReflectionAccessor.method(-988670664654970021L, innerKey);
                                                        try {
                                                          pop.invoke(this, popArgs);
                                                        }
                                                        catch (InvocationTargetException e) {
                                                          throw e.getTargetException();
                                                        }
                                                      }
                                                      catch (Throwable t) {
                                                        throw sneakyThrow(t);
                                                      }
                                                    });
            Method method = ReflectionAccessor.method(-2203870993910077672L, key);
            try {
              method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Re-read after the setter call so the push below uses the field's value as it stands
          // after setup.
          queue = (Deque)ReflectionAccessor.field(-2124503393016513922L, key).get(this);
        }
        // The previous value of the property is read before the setter below replaces it with
        // banner. Swapping these two steps would push the new banner instead of the old one.
        Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-2125351676850754267L, key).get(null), currentKey);
        Method method = ReflectionAccessor.method(-2193318224975312154L, key);
        try {
          current = method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        Object[] args = ReflectionAccessor.args((BannerModel)current);
        Method method = ReflectionAccessor.method(-2124157049202449136L, key);
        try {
          method.invoke(queue, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        Object[] args = ReflectionAccessor.args(setterKey,
                                                ReflectionAccessor.field(-2125351676850754267L, key).get(null),
                                                banner);
        Method method = ReflectionAccessor.method(-2203870993910077672L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Undoes one pushBanner: takes the last saved value from the queue and writes it back to the
   * displayed property. With a null marker, a second property is cleared only once the queue has
   * become empty.
   */
  private void popBanner(int high, char middle, short low) {
    try {
      // Same reassembly as initProperties: high is bits 32 and up, middle is bits 16 to 31 and low
      // is bits 0 to 15.
      long key = (long)high << 32 | (long)middle << 48 >>> 32 | (long)low << 48 >>> 48;
      long setterKey = key ^ 0x4cb76cce9d81L;
      String marker = FlowMarker.current();
      Object property = ReflectionAccessor.field(30430090995584968L, key).get(null);
      Object queue = ReflectionAccessor.field(29581824378443923L, key).get(this);
      Object previous;
      {
        Object[] args = ReflectionAccessor.noArgs();
        Method method = ReflectionAccessor.method(29274886431437744L, key);
        try {
          // The queue method called here returns the value that is written back. With pushBanner's
          // order, that is the banner shown before the latest push.
          previous = method.invoke(queue, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        Object[] args = ReflectionAccessor.args(setterKey, property, (BannerModel)previous);
        Method method = ReflectionAccessor.method(254278459154630133L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (middle < '\0') {
        return;
      }
      // A non-empty queue means more banners are still stacked, so the second property is left as
      // it is.
      if (marker == null) {
        Object currentQueue = ReflectionAccessor.field(29581824378443923L, key).get(this);
        boolean empty;
        Object[] args = ReflectionAccessor.noArgs();
        Method method = ReflectionAccessor.method(29805129291123534L, key);
        try {
          empty = (Boolean)method.invoke(currentQueue, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!empty) {
          return;
        }
      }
      {
        // Clears the second property by passing null as the value.
        Object[] args = ReflectionAccessor.args(setterKey,
                                                ReflectionAccessor.field(29761361166193567L, key).get(null),
                                                null);
        Method method = ReflectionAccessor.method(254278459154630133L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Starts the survey flow and returns a stage. When the trial option is on and the status matches
   * a static value, the OptionsHost banner is shown and a completed future comes back directly.
   * Otherwise a service call, chosen offline or online from the license state, is run, and its
   * outcome is written into properties by a BiFunction callback.
   */
  @Override
  public CompletionStage<Void> scheduleSurvey() {
    try {
      // Fixed base key. Every per-call key below is this value XORed with a constant.
      long key = 92758325629917L;
      long statusKey = key ^ 0x57890589d5bfL;
      long setterKey = key ^ 0x53d83cec0cb3L;
      long licenseKey = key ^ 0x3afcc733c5f5L;
      long stateKey = key ^ 0x65f83453236bL;
      long offlineKey = key ^ 0x7b14ef7431bL;
      long onlineKey = key ^ 0x1138a8ebb6feL;
      String marker = FlowMarker.current();
      Object status;
      resolve:
      {
        // The trial branch assigns status from a method on this. A non-null marker leaves the
        // resolve block with that status, skipping the license lookup.
        if (ShowTrialSurveyOption.isTrialSurveyEnabled()) {
          {
            Object[] args = ReflectionAccessor.args(statusKey);
            Method method = ReflectionAccessor.method(-7971716392613207477L, key);
            try {
              status = (BannerStatus)method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (marker != null) {
            break resolve;
          }
          // Reference comparison against a static BannerStatus. On a match, the first OptionsHost
          // in the models list is set into a property and the method returns without touching the
          // service.
          if (status == (BannerStatus)ReflectionAccessor.field(-7972195028938358877L, key).get(null)) {
            OptionsHost host = (OptionsHost)ContainerUtil.find((List)ReflectionAccessor.field(-7972493039152430647L, key).get(this),
                                                               model -> ((BannerModel)model) instanceof OptionsHost);
            {
              Object[] args = ReflectionAccessor.args(setterKey,
                                                      ReflectionAccessor.field(-7971930515183444230L, key).get(null),
                                                      host);
              Method method = ReflectionAccessor.method(-7875248159351335737L, key);
              try {
                method.invoke(this, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Static call with a single null argument. Its result is the CompletableFuture
            // returned to the caller on the trial path.
            Object[] args = ReflectionAccessor.args(null);
            Method method = ReflectionAccessor.method(-7958602501873849297L, key);
            try {
              return (CompletableFuture)method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        // The fallback path reads the LicenseItem through a method on this and takes its state
        // with stateKey. That state replaces status for the offline test.
        LicenseItem license;
        {
          Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-7952707969300230244L, key).get(null), licenseKey);
          Method method = ReflectionAccessor.method(-7903540036739024583L, key);
          try {
            license = (LicenseItem)method.invoke(this, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = ReflectionAccessor.args(stateKey);
        Method method = ReflectionAccessor.method(-7949852432395830575L, key);
        try {
          status = method.invoke(license, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // offline is true only when status is the same object as a static ConnectedState.
      boolean offline = status == (ConnectedState)ReflectionAccessor.field(-7888800007148098010L, key).get(null);
      CompletableFuture future;
      load:
      {
        // With a null marker, a property is first set from a static no-arg call. If offline, the
        // service field then gets the offline request with a static argument. With a non-null
        // marker, or when online, the online request with onlineKey runs.
        if (marker == null) {
          Object property = ReflectionAccessor.field(-7949520163485463169L, key).get(null);
          Object value;
          {
            Object[] args = ReflectionAccessor.noArgs();
            Method method = ReflectionAccessor.method(-7951975877843425675L, key);
            try {
              value = method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          {
            Object[] args = ReflectionAccessor.args(setterKey, property, value);
            Method method = ReflectionAccessor.method(-7875248159351335737L, key);
            try {
              method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (offline) {
            Object service = ReflectionAccessor.field(-7971756135600912319L, key).get(this);
            Object argument;
            {
              Object[] args = ReflectionAccessor.noArgs();
              Method method = ReflectionAccessor.method(-7903510260401743055L, key);
              try {
                argument = method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] args = ReflectionAccessor.args(offlineKey, argument);
            Method method = ReflectionAccessor.method(-7973219324285885089L, key);
            try {
              future = (CompletableFuture)method.invoke(service, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            break load;
          }
        }
        Object service = ReflectionAccessor.field(-7971756135600912319L, key).get(this);
        Object[] args = ReflectionAccessor.args(onlineKey);
        Method method = ReflectionAccessor.method(-7973323864125869532L, key);
        try {
          future = (CompletableFuture)method.invoke(service, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture result = future;
      // Callback for the service future. With a null marker and no error, it records an event
      // (options chosen by offline), stores the wrapped source in the result property and resets
      // the error property. With a null marker and an error, it stores a wrapped null result and
      // falls through to store the wrapped error. With a non-null marker, only the error property
      // is written.
      Object[] args = ReflectionAccessor.args((BiFunction<ActionSource, Throwable, Void>)(source, error) -> {
        try {
          long callbackKey = 105997604124776L;
          long eventKey = callbackKey ^ 0xb3d7a021c17L;
          int eventHigh = (int)(eventKey >>> 32);
          int eventMiddle = (int)(eventKey << 32 >>> 48);
          int eventLow = (int)(eventKey << 48 >>> 48);
          long propertyKey = callbackKey ^ 0x67e3ba6ae706L;
          long resetKey = callbackKey ^ 0x3ad36e33711bL;
          long errorKey = callbackKey ^ 0x4f606bf6ac6L;
          String callbackMarker = FlowMarker.current();
          if (callbackMarker == null) {
            if (error == null) {
              EventOptions options;
              // offline is captured from the enclosing method, so the event options reflect the
              // state before the request, not the reply.
              if (offline) {
                options = (EventOptions)ReflectionAccessor.field(8796958618300567365L, callbackKey).get(null);
              }
              else {
                options = (EventOptions)ReflectionAccessor.field(8858093540806483404L, callbackKey).get(null);
              }
              {
                Object[] eventArgs = ReflectionAccessor.args(options, eventHigh, (char)eventMiddle, (short)eventLow);
                Method event = ReflectionAccessor.method(8796589138844578604L, callbackKey);
                try {
                  event.invoke(this, eventArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              Object resultProperty = ReflectionAccessor.field(8797946507260208842L, callbackKey).get(null);
              Object wrapped;
              {
                Object[] wrapArgs = ReflectionAccessor.args(source);
                Method wrap = ReflectionAccessor.method(8798482228321453328L, callbackKey);
                try {
                  wrapped = wrap.invoke(null, wrapArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              {
                Object[] setArgs = ReflectionAccessor.args(propertyKey, resultProperty, wrapped);
                Method setter = ReflectionAccessor.method(8719052156282765170L, callbackKey);
                try {
                  setter.invoke(this, setArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              {
                // The error property is reset with a null value and resetKey, so a previous
                // failure does not remain after a success.
                Object[] resetArgs = ReflectionAccessor.args(ReflectionAccessor.field(8795628569734035548L, callbackKey).get(null),
                                                             null, resetKey);
                Method reset = ReflectionAccessor.method(8796767421637338268L, callbackKey);
                try {
                  reset.invoke(this, resetArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              return null;
            }
            Object resultProperty = ReflectionAccessor.field(8797946507260208842L, callbackKey).get(null);
            Object wrapped;
            {
              Object[] wrapArgs = ReflectionAccessor.args(null);
              Method wrap = ReflectionAccessor.method(8798482228321453328L, callbackKey);
              try {
                wrapped = wrap.invoke(null, wrapArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] setArgs = ReflectionAccessor.args(propertyKey, resultProperty, wrapped);
            Method setter = ReflectionAccessor.method(8719052156282765170L, callbackKey);
            try {
              setter.invoke(this, setArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Reached on error with a null marker, and on every reply with a non-null marker. In the
          // second case error may be null and is wrapped as is.
          Object errorProperty = ReflectionAccessor.field(8795628569734035548L, callbackKey).get(null);
          Object wrappedError;
          {
            Object[] wrapArgs = ReflectionAccessor.args(error, errorKey);
            Method wrap = ReflectionAccessor.method(8796558649181846069L, callbackKey);
            try {
              wrappedError = wrap.invoke(null, wrapArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] setArgs = ReflectionAccessor.args(propertyKey, errorProperty, wrappedError);
          Method setter = ReflectionAccessor.method(8719052156282765170L, callbackKey);
          try {
            setter.invoke(this, setArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return null;
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, ReflectionAccessor.field(-7973091206041502404L, key).get(this));
      // The callback and an executor read from a field of this are passed to a method on the
      // service future. The returned CompletableFuture is the method's result.
      Method method = ReflectionAccessor.method(-7952206686381310197L, key);
      try {
        return (CompletableFuture)method.invoke(result, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Finds the first SurveyPrompt in the models list, passes it with a decoded string to a static
   * method, and hands the returned banner plus a derived key to a two-argument method on this.
   * hideSurvey, closeSurvey and refreshTimer follow the same three steps with another model type.
   */
  @Override
  public void showSurvey() {
    try {
      long key = 55849489770929L;
      long showKey = key ^ 0x5e10691049b3L;
      Object[] args = ReflectionAccessor.args(
        (BannerModel)ContainerUtil.find((List)ReflectionAccessor.field(-6111273344479741019L, key).get(this),
                                        model -> ((BannerModel)model) instanceof SurveyPrompt),
        decodeString(2030012160 + 7115, -2030012160 - 8046, (int)key));
      Method method = ReflectionAccessor.method(-6110175565938392650L, key);
      Object banner;
      try {
        banner = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = ReflectionAccessor.args((BannerModel)banner, showKey);
      Method show = ReflectionAccessor.method(-6110106638339237935L, key);
      try {
        show.invoke(this, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same steps as showSurvey, but the first HideSurveyModel in the list is looked up.
   */
  @Override
  public void hideSurvey() {
    try {
      long key = 31422882916698L;
      long showKey = key ^ 0x704f2429c958L;
      Object[] args = ReflectionAccessor.args(
        (BannerModel)ContainerUtil.find((List)ReflectionAccessor.field(3160202142426413902L, key).get(this),
                                        model -> ((BannerModel)model) instanceof HideSurveyModel),
        decodeString(902154810 + 22509, 902154810 + 30380, (int)key));
      Method method = ReflectionAccessor.method(3161357533793288541L, key);
      Object banner;
      try {
        banner = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = ReflectionAccessor.args((BannerModel)banner, showKey);
      Method show = ReflectionAccessor.method(3161426048947656506L, key);
      try {
        show.invoke(this, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same steps as showSurvey, but the first SharePanelListener in the list is looked up.
   */
  @Override
  public void closeSurvey() {
    try {
      long key = 104995288136146L;
      long showKey = key ^ 0x33a50f35d9d0L;
      Object[] args = ReflectionAccessor.args(
        (BannerModel)ContainerUtil.find((List)ReflectionAccessor.field(4274770301660507078L, key).get(this),
                                        model -> ((BannerModel)model) instanceof SharePanelListener),
        decodeString(517595430 + 20872, 517595430 + 14372, (int)key));
      Method method = ReflectionAccessor.method(4275928183839986133L, key);
      Object banner;
      try {
        banner = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = ReflectionAccessor.args((BannerModel)banner, showKey);
      Method show = ReflectionAccessor.method(4276141286046369714L, key);
      try {
        show.invoke(this, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same steps as showSurvey, but looks up a SharingModel and derives its key from the caller's
   * key instead of a fixed one.
   */
  @Override
  public void refreshTimer(long key) {
    try {
      long showKey = key ^ 0x2b2263ab7f6cL;
      Object[] args = ReflectionAccessor.args(
        (BannerModel)ContainerUtil.find((List)ReflectionAccessor.field(-7066411184311530118L, key).get(this),
                                        model -> ((BannerModel)model) instanceof SharingModel),
        decodeString(1917160890 - (char)-1623, -1917160890 - -(char)-11876, (int)key));
      Method method = ReflectionAccessor.method(-7067486469974935703L, key);
      Object banner;
      try {
        banner = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = ReflectionAccessor.args((BannerModel)banner, showKey);
      Method show = ReflectionAccessor.method(-7067274468737703666L, key);
      try {
        show.invoke(this, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a response from a factory field through a builder, using an asset source read from this
   * and a false flag, then passes it to a sink field. Each step depends on the previous one's
   * result, so the order is fixed.
   */
  @Override
  public void submitResponse() {
    try {
      long key = 118348738758980L;
      long builderKey = key ^ 0x23bd98e76842L;
      int builderHigh = (int)(builderKey >>> 32);
      int builderMiddle = (int)(builderKey << 32 >>> 48);
      int builderLow = (int)(builderKey << 48 >>> 48);
      long sourceKey = key ^ 0x5030ab7df6cL;
      long buildKey = key ^ 0x22a77ec6e25aL;
      Object sink = ReflectionAccessor.field(-8376545890559791993L, key).get(this);
      Object factory = ReflectionAccessor.field(-8415266947299639446L, key).get(this);
      Object builder;
      {
        // The builder is requested with a key split into int, char and short.
        Object[] args = ReflectionAccessor.args(builderHigh, (char)builderMiddle, (short)builderLow);
        Method method = ReflectionAccessor.method(-8633075068909176665L, key);
        try {
          builder = method.invoke(factory, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object assetSource;
      {
        Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-8412894187891188701L, key).get(null), sourceKey);
        Method method = ReflectionAccessor.method(-8590119542559890528L, key);
        try {
          assetSource = method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object response;
      {
        Object[] args = ReflectionAccessor.args((AssetSource)assetSource, buildKey, false);
        Method method = ReflectionAccessor.method(-8401869395333810877L, key);
        try {
          response = method.invoke(builder, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionAccessor.args(response);
      Method method = ReflectionAccessor.method(-8376310841713191390L, key);
      try {
        method.invoke(sink, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up the LicenseModel, passes it to a method on this, and then, for a positive key, calls
   * a refresh on it. With a null marker, the refresh runs only if the model's LicenseItem is in
   * the static ConnectedState.
   */
  @Override
  public void processOptions(long key) {
    try {
      long showKey = key ^ 0x1d7c8d2d2b0dL;
      long itemKey = key ^ 0x1f07a0fd9d27L;
      long stateKey = key ^ 0x4003539d7bb9L;
      long refreshKey = key ^ 0x3f9ce4ed771aL;
      int refreshHigh = (int)(refreshKey >>> 32);
      int refreshMiddle = (int)(refreshKey << 32 >>> 48);
      int refreshLow = (int)(refreshKey << 48 >>> 48);
      LicenseModel license;
      {
        Object[] args = ReflectionAccessor.args(
          (LicenseModel)ContainerUtil.find((List)ReflectionAccessor.field(-3923156266569574117L, key).get(this),
                                           model -> ((BannerModel)model) instanceof LicenseModel),
          decodeString(-1664982210 - -23859, 1664982210 - (char)-28917, (int)key));
        Method method = ReflectionAccessor.method(-3924314372490009848L, key);
        try {
          license = (LicenseModel)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String marker = FlowMarker.current();
      {
        Object[] args = ReflectionAccessor.args(license, showKey);
        Method method = ReflectionAccessor.method(-3924103061215775377L, key);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A non-positive key stops after the banner step, so no license state is read and no refresh
      // runs.
      if (key <= 0L) {
        return;
      }
      if (marker == null) {
        LicenseItem licenseItem;
        {
          Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-3931523968749578418L, key).get(null), itemKey);
          Method method = ReflectionAccessor.method(-3933177281847010967L, key);
          try {
            licenseItem = (LicenseItem)method.invoke(license, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object connection;
        {
          Object[] args = ReflectionAccessor.args(stateKey);
          Method method = ReflectionAccessor.method(-3927606518328122877L, key);
          try {
            connection = method.invoke(licenseItem, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Reference comparison with a static ConnectedState. Any other state, including null,
        // returns without refreshing.
        if (connection != (ConnectedState)ReflectionAccessor.field(-3866481241828559116L, key).get(null)) {
          return;
        }
      }
      // The refresh call receives refreshKey split into its 32, 16 and 16 bit parts.
      Object[] args = ReflectionAccessor.args(refreshHigh, (char)refreshMiddle, (short)refreshLow);
      Method method = ReflectionAccessor.method(-3924141063429924354L, key);
      try {
        method.invoke(license, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads a ConnectionInfo from a provider field, computes a String from it with the asset source
   * and a false flag, and passes that String to a method on another field of this.
   */
  @Override
  public void recordEvent(long key) {
    try {
      long connectionKey = key ^ 0x429ba23a6df0L;
      int connectionHigh = (int)(connectionKey >>> 32);
      int connectionMiddle = (int)(connectionKey << 32 >>> 48);
      int connectionLow = (int)(connectionKey << 48 >>> 48);
      long sourceKey = key ^ 0x6425306adadeL;
      long valueKey = key ^ 0x32ecb0f920ffL;
      int valueHigh = (int)(valueKey >>> 32);
      int valueMiddle = (int)(valueKey << 32 >>> 48);
      int valueLow = (int)(valueKey << 48 >>> 48);
      Object provider = ReflectionAccessor.field(-8177245640871150888L, key).get(this);
      ConnectionInfo connection;
      {
        Object[] args = ReflectionAccessor.args(connectionHigh, (char)connectionMiddle, (short)connectionLow);
        Method method = ReflectionAccessor.method(-8249672229944673003L, key);
        try {
          connection = (ConnectionInfo)method.invoke(provider, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object assetSource;
      {
        Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-8174872899470943855L, key).get(null), sourceKey);
        Method method = ReflectionAccessor.method(-8251822740864063982L, key);
        try {
          assetSource = method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String value;
      {
        // The call on the connection receives the split valueKey, the asset source and false, in
        // that order.
        Object[] args = ReflectionAccessor.args(valueHigh, (char)valueMiddle, (short)valueLow, (AssetSource)assetSource, false);
        Method method = ReflectionAccessor.method(-8249554373863139962L, key);
        try {
          value = (String)method.invoke(connection, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object target = ReflectionAccessor.field(-8182223849686701771L, key).get(this);
      Object[] args = ReflectionAccessor.args(value);
      Method method = ReflectionAccessor.method(-8182129519605083248L, key);
      try {
        method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the list of menu items for a ShareItem from the banner models: a task per OptionsHost,
   * and actions for each SurveyPrompt, HideSurveyModel and SharePanelListener, each bound to the
   * matching ShareItem method. A submit callback is appended only when no SharePanelListener
   * produced an entry.
   */
  static List collectTargets(@NotNull ShareItem item, long key, List models) {
    try {
      long titleKey = key ^ 0x25bea3a3a908L;
      long promptKey = key ^ 0x6ab8697b1e32L;
      long actionKey = key ^ 0x27179daa56cdL;
      String marker = FlowMarker.current();
      // Null item triggers a static call with 9, and the method continues if that call returns.
      if (item == null) {
        Object[] args = ReflectionAccessor.args(9);
        Method method = ReflectionAccessor.method(7003962178431417056L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // found records whether any SharePanelListener entry was added, and decides on the fallback
      // after the loop.
      ArrayList targets = new ArrayList<>();
      boolean found = false;
      Iterator iterator;
      {
        Object[] args = ReflectionAccessor.noArgs();
        Method method = ReflectionAccessor.method(7121168657588372583L, key);
        try {
          iterator = (Iterator)method.invoke(models, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean matched;
      while (true) {
        boolean hasNext;
        {
          Object[] args = ReflectionAccessor.noArgs();
          Method method = ReflectionAccessor.method(7128587897159045607L, key);
          try {
            hasNext = (Boolean)method.invoke(iterator, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Iteration finished normally: a non-positive key returns the collected targets at once,
        // otherwise found becomes matched for the fallback test.
        if (!hasNext) {
          if (key <= 0L) {
            return targets;
          }
          matched = found;
          break;
        }
        BannerModel model;
        {
          Object[] args = ReflectionAccessor.noArgs();
          Method method = ReflectionAccessor.method(7128140713619527530L, key);
          try {
            model = (BannerModel)method.invoke(iterator, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // current starts as the OptionsHost test and is reused for each later type test, ending on
        // the SharePanelListener test.
        boolean current = model instanceof OptionsHost;
        // Negative key or non-null marker leaves after the first model, with matched set to
        // whether that model is an OptionsHost. This skips the per-type entries for all models.
        if (key < 0L || marker != null) {
          matched = current;
          break;
        }
        // Only a positive key runs the full type dispatch. With key 0, current stays the
        // OptionsHost result, so an OptionsHost gets only the close-style entry below.
        if (key > 0L) {
          if (current) {
            Object title;
            {
              Object[] args = ReflectionAccessor.args(titleKey,
                                                      decodeString(-1382919570 + -(char)-5714, -1383050640 - -(char)-207, (int)key),
                                                      new Object[0]);
              Method method = ReflectionAccessor.method(7120980804997598716L, key);
              try {
                title = method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object id;
            {
              Object[] args = ReflectionAccessor.args(titleKey,
                                                      decodeString(-1382919570 + -(char)-5715, -1383050640 - -(char)-16095, (int)key),
                                                      new Object[0]);
              Method method = ReflectionAccessor.method(7120980804997598716L, key);
              try {
                id = method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            {
              Object[] args = ReflectionAccessor.args(item);
              Method method = ReflectionAccessor.method(7003314368260062301L, key);
              try {
                method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object task;
            {
              // The Supplier calls item.scheduleSurvey() only when invoked, so the survey starts
              // when the task runs, not while the list is built.
              Object[] args = ReflectionAccessor.args(title, id, (Supplier<CompletionStage>)() -> item.scheduleSurvey());
              Method method = ReflectionAccessor.method(7004050992604258416L, key);
              try {
                task = method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] args = ReflectionAccessor.args(task);
            Method method = ReflectionAccessor.method(7124641143144767728L, key);
            try {
              method.invoke(targets, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // A model can match several of these tests if it implements more than one type, and then
          // it adds one entry per matching type.
          current = model instanceof SurveyPrompt;
          if (current) {
            SurveyPrompt prompt = (SurveyPrompt)model;
            Object title;
            {
              Object[] args = ReflectionAccessor.args(promptKey);
              Method method = ReflectionAccessor.method(7004101970788520663L, key);
              try {
                title = method.invoke(prompt, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            {
              Object[] args = ReflectionAccessor.args(item);
              Method method = ReflectionAccessor.method(7003314368260062301L, key);
              try {
                method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object action;
            {
              // The title comes from the prompt itself, unlike the other entries, whose titles
              // come from the static title lookup with decoded strings.
              Object[] args = ReflectionAccessor.args(actionKey, title, (Runnable)() -> item.showSurvey());
              Method method = ReflectionAccessor.method(7004192972570196895L, key);
              try {
                action = method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] args = ReflectionAccessor.args(action);
            Method method = ReflectionAccessor.method(7124641143144767728L, key);
            try {
              method.invoke(targets, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          current = model instanceof HideSurveyModel;
          if (current) {
            Object title;
            {
              Object[] args = ReflectionAccessor.args(titleKey,
                                                      decodeString(-1382919570 + -(char)-5716, 1382919570 + (char)-8136, (int)key),
                                                      new Object[0]);
              Method method = ReflectionAccessor.method(7120980804997598716L, key);
              try {
                title = method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            {
              Object[] args = ReflectionAccessor.args(item);
              Method method = ReflectionAccessor.method(7003314368260062301L, key);
              try {
                method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object action;
            {
              Object[] args = ReflectionAccessor.args(actionKey, title, (Runnable)() -> item.hideSurvey());
              Method method = ReflectionAccessor.method(7004192972570196895L, key);
              try {
                action = method.invoke(null, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] args = ReflectionAccessor.args(action);
            Method method = ReflectionAccessor.method(7124641143144767728L, key);
            try {
              method.invoke(targets, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // The last test sets current for the shared block below, which adds the close entry for
          // a SharePanelListener.
          current = model instanceof SharePanelListener;
        }
        if (current) {
          Object title;
          {
            Object[] args = ReflectionAccessor.args(titleKey,
                                                    decodeString(-1382919570 + -(char)-5717, -1383050640 - -(char)-7029, (int)key),
                                                    new Object[0]);
            Method method = ReflectionAccessor.method(7120980804997598716L, key);
            try {
              title = method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          {
            Object[] args = ReflectionAccessor.args(item);
            Method method = ReflectionAccessor.method(7003314368260062301L, key);
            try {
              method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object action;
          {
            Object[] args = ReflectionAccessor.args(actionKey, title, (Runnable)() -> item.closeSurvey());
            Method method = ReflectionAccessor.method(7004192972570196895L, key);
            try {
              action = method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          {
            Object[] args = ReflectionAccessor.args(action);
            Method method = ReflectionAccessor.method(7124641143144767728L, key);
            try {
              method.invoke(targets, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Marks that a close entry exists, which suppresses the fallback submit entry after the
          // loop.
          found = true;
        }
      }
      // matched is always assigned before this point, by one of the two loop exits.
      if (marker != null || matched) {
        return targets;
      }
      // No close entry was offered by the models, so a fallback one is added
      Object title;
      {
        Object[] args = ReflectionAccessor.args(titleKey,
                                                decodeString(-1382919570 + -(char)-5718, -1382919570 + -(char)-37, (int)key),
                                                new Object[0]);
        Method method = ReflectionAccessor.method(7120980804997598716L, key);
        try {
          title = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        Object[] args = ReflectionAccessor.args(item);
        Method method = ReflectionAccessor.method(7003314368260062301L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object callback;
      {
        // The fallback entry is built with the two-argument callback factory, and its Runnable
        // calls item.submitResponse().
        Object[] args = ReflectionAccessor.args(title, (Runnable)() -> item.submitResponse());
        Method method = ReflectionAccessor.method(7003722095395811508L, key);
        try {
          callback = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionAccessor.args(callback);
      Method method = ReflectionAccessor.method(7124641143144767728L, key);
      try {
        ((Boolean)method.invoke(targets, args)).booleanValue();
        return targets;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Wraps a title, an id and a stage-producing Supplier into a SurveyTask. The Supplier is passed
   * through as it is, not called here.
   */
  private static Item createTask(String title, String id, Supplier<CompletionStage<Void>> completer) {
    return new SurveyTask(completer, title, id);
  }

  /**
   * For a positive key, a null title triggers a static call with 10 and a null action one with 11.
   * Then title and action are wrapped in an ErrorDelegate.
   */
  private static Item createAction(@NotNull long key, @NotNull String title, @NotNull Runnable action) {
    try {
      if (key > 0L && title == null) {
        Object[] args = ReflectionAccessor.args(10);
        Method method = ReflectionAccessor.method(4034721044412935213L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && action == null) {
        Object[] args = ReflectionAccessor.args(11);
        Method method = ReflectionAccessor.method(4034721044412935213L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return new ErrorDelegate(action, title);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Plain wrapper: pairs a Runnable with its title in a RunnableItem and does no checks.
   */
  private static Item createCallback(@Nls String title, Runnable run) {
    return new RunnableItem(run, title);
  }

  /**
   * Always throws IllegalArgumentException. The message is a decoded format filled with three
   * decoded parts: the first chosen by argument index, the second fixed, and the third chosen by
   * index group (8, 9, 10 and 11, or the rest).
   */
  private static void throwArgumentError(int index) {
    long key = 75641240085714L;
    String marker = FlowMarker.current();
    String format = decodeString(-1723963710 - -(char)-30492, -1723963710 - -18994, (int)key);
    Object[] parts = new Object[3];
    // With a non-null marker, parts[0] and parts[2] stay null, and only the fixed middle part is
    // decoded.
    if (marker == null) {
      switch (index) {
        case 1:
          parts[0] = decodeString(-1723963710 - -(char)-30494, -1723963710 - -(char)-28377, (int)key);
          break;
        case 2:
          parts[0] = decodeString(-1723963710 - -(char)-30471, 1723963710 - 12534, (int)key);
          break;
        case 3:
          parts[0] = decodeString(-1723963710 - -(char)-30472, -1723963710 - -15238, (int)key);
          break;
        case 4:
          parts[0] = decodeString(-1723963710 - -(char)-30473, -1723963710 - -32142, (int)key);
          break;
        case 5:
          parts[0] = decodeString(-1723963710 - -(char)-30474, -1723963710 - -13382, (int)key);
          break;
        case 6:
          parts[0] = decodeString(-1723963710 - -(char)-30467, 1723963710 - 14928, (int)key);
          break;
        case 7:
          parts[0] = decodeString(-1723963710 - -(char)-30468, 1723963710 - 13813, (int)key);
          break;
        case 8:
          parts[0] = decodeString(-1723963710 - -(char)-30469, -1723963710 - -(char)-31524, (int)key);
          break;
        case 9:
          parts[0] = decodeString(-1723963710 - -(char)-30470, -1723963710 - -7319, (int)key);
          break;
        case 10:
          parts[0] = decodeString(-1723963710 - -(char)-30479, 1723963710 - 18252, (int)key);
          break;
        case 11:
          parts[0] = decodeString(-1723963710 - -(char)-30480, 1723963710 - 21026, (int)key);
          break;
        default:
          parts[0] = decodeString(-1723963710 - -(char)-30493, -1723963710 - -10132, (int)key);
          break;
      }
    }
    parts[1] = decodeString(-1723963710 - -(char)-30481, -1723963710 - -(char)-32513, (int)key);
    if (marker == null) {
      switch (index) {
        case 8:
          parts[2] = decodeString(-1723963710 - -(char)-30475, 1723963710 - (char)-26645, (int)key);
          break;
        case 9:
          parts[2] = decodeString(-1723963710 - -(char)-30476, -1723963710 - -30590, (int)key);
          break;
        case 10:
        // Indices 10 and 11 share one third part, while 8 and 9 each have their own. All others
        // use the default.
        case 11:
          parts[2] = decodeString(-1723963710 - -(char)-30477, -1723963710 - -30154, (int)key);
          break;
        default:
          parts[2] = decodeString(-1723963710 - -(char)-30482, 1723963710 - 29805, (int)key);
          break;
      }
    }
    String message = String.format(format, parts);
    throw new IllegalArgumentException(message);
  }

  // Second decoding pass; results are cached per slot
  private static String decodeString(int index, int seed, int key) {
    // The slot is the index XORed with the caller's key and a constant, masked to 16 bits. Callers
    // pick the index and key together so the slot falls within the 31 filled entries.
    int slot = (index ^ key ^ 0xb79) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The first char's low byte selects an offset from DECODE_OFFSETS, and the offset is
      // subtracted from both byte keys.
      int offset = DECODE_OFFSETS[chars[0] & 0xff];
      int mixed = seed ^ key;
      // Even chars use the low byte of seed ^ key and odd chars use the next byte. Each byte key
      // has the offset subtracted, and a negative result is wrapped by adding 256. For mixed
      // 0x1234 and offset 60, the even key is 52 - 60 = -8, which becomes 248, and the odd key is
      // 18 - 60 = -42, which becomes 214.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          // After each char, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded char. Each output char therefore depends on all earlier chars at the same
          // parity. For 248 before any char mixing, the rotation gives 31 | (248 << 5), which
          // masks to 31 | 0 = 31.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The interned result is cached, so repeated lookups of one slot return the same String
      // instance without decoding again.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * T is inferred as RuntimeException at each call site, so a checked Throwable can be rethrown
   * without a throws clause. It never returns normally. The RuntimeException return type lets
   * callers write throw sneakyThrow(t) and satisfy definite-return checks.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
