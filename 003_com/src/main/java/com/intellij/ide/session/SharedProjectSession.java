package com.intellij.ide.session;

import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.Channel;
import com.intellij.ide.bootstrap.ConnectionInfo;
import com.intellij.ide.bootstrap.RemoteHandler;
import com.intellij.ide.bootstrap.SessionState;
import com.intellij.ide.session.cache.ConnectionConfig;
import com.intellij.ide.session.cache.Participant;
import com.intellij.ide.session.cache.SessionFile;
import com.intellij.ide.codewithme.ApplicationCallback;
import com.intellij.ide.codewithme.ErrorReporter;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class SharedProjectSession extends RuntimeFlags {

  private final SessionState state;
  private final RemoteHandler remoteHandler;
  private final ConnectionInfo connectionInfo;
  private final BiConsumer<? super Project, Boolean> onProjectReady;
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicensing;
  private final Future<? extends Project> projectFuture;
  private final AssetSource context;
  private final String label;
  private final File storageDir;
  private final Collection<Participant> participants;
  private final String sessionKey;
  private volatile boolean disposed;

  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by lookupString
  static {
    String[] decoded = new String[13];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    int chunkLength = '\u0015';
    int position = -1;
    int seed = 115;
    boolean secondBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 39; break;
          case 1: mask = 19; break;
          case 2: mask = 85; break;
          case 3: mask = 33; break;
          case 4: mask = 100; break;
          case 5: mask = 18; break;
          default: mask = 67; break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      data = "";
      dataLength = ""
          .length();
      chunkLength = '\u0006';
      position = -1;
      seed = 77;
      secondBlock = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[13];
  }

  public SharedProjectSession(int keyHigh, AssetSource context, int bridgeOption, char keyMid, String label,
                              Collection participants, String sessionKey, short keyLow,
                              @NotNull Future projectFuture, BiConsumer onProjectReady, BiConsumer onLicensing,
                              @NotNull File storageDir) {
    super(((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x690a344ac89cL,
        new DeferredSupplier(() -> null));
    // The three key parts are packed into one 64-bit key
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long bridgeKey = key ^ 0x9fb60e67c2eL;
    long stateKey = key ^ 0x2de43e8774e2L;
    long nameKey = key ^ 0x3bfdf02fba04L;
    long configKey = key ^ 0x79bce91dfe2aL;
    int configHigh = (int) (configKey >>> 32);
    int configMid = (int) (configKey << 32 >>> 48);
    int configLow = (int) (configKey << 48 >>> 48);
    long reporterKey = key ^ 0x6189a7e23fc7L;
    try {
      ReflectionAccessor.getField(8042957259611652535L, key).setBoolean(this, true);
      this.context = context;
      this.sessionKey = sessionKey;
      Object[] copyArgs = ReflectionAccessor.packArgs(participants);
      Method copyMethod = ReflectionAccessor.getMethod(7837340059874146614L, key);
      Collection copied;
      try {
        copied = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.participants = copied;
      this.projectFuture = projectFuture;
      this.label = label;
      this.storageDir = storageDir;
      this.remoteHandler = new ClientBridge(context, label, bridgeOption, bridgeKey);
      this.state = new SessionState(stateKey, context);
      Object[] nameArgs = ReflectionAccessor.packArgs(nameKey);
      Method nameMethod = ReflectionAccessor.getMethod(7833326907308329843L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(context, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.connectionInfo = new ErrorReporter(new ConnectionConfig(name, configHigh, (char) configMid, (short) configLow),
          reporterKey);
      this.onProjectReady = onProjectReady;
      this.onLicensing = onLicensing;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected boolean isAlive(long key) {
    try {
      return ReflectionAccessor.getField(-5169526807839664533L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ConnectionInfo getConnectionInfo(int keyHigh, char keyMid, short keyLow) {
    try {
      return (ConnectionInfo) ReflectionAccessor.getField(-2041375664672110086L,
          (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public SessionState getSessionState(long key) {
    try {
      return (SessionState) ReflectionAccessor.getField(-281076892624570345L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String getRemoteId(long key) {
    try {
      Object[] args = ReflectionAccessor.packArgs(key ^ 0x219126ef2b64L,
          lookupString(685627170 - 1737, -685627170 - -2674, (int) key),
          new Object[]{});
      Method method = ReflectionAccessor.getMethod(-2252140113556582512L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public RemoteHandler getRemoteHandler(long key) {
    try {
      return (RemoteHandler) ReflectionAccessor.getField(9160336814191044773L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected final boolean isTransient(long key) {
    return false;
  }

  @Override
  public void joinSession(@NotNull Channel channel, long key) {
    try {
      long registerKey = key ^ 0x7dd15c545d03L;
      int registerHigh = (int) (registerKey >>> 32);
      int registerMid = (int) (registerKey << 32 >>> 48);
      int registerLow = (int) (registerKey << 48 >>> 48);
      long collectKey = key ^ 0x370a99d54f29L;
      int collectHigh = (int) (collectKey >>> 32);
      int collectMid = (int) (collectKey << 32 >>> 48);
      int collectLow = (int) (collectKey << 48 >>> 48);
      long emptyKey = key ^ 0x509ce70d905aL;
      long delayKey = key ^ 0x400d3461a67cL;
      int delayHigh = (int) (delayKey >>> 32);
      int delayMid = (int) (delayKey << 32 >>> 48);
      int delayLow = (int) (delayKey << 48 >>> 48);
      long scheduleKey = key ^ 0x37c5f0bd3f25L;
      int scheduleHigh = (int) (scheduleKey >>> 32);
      int scheduleMid = (int) (scheduleKey << 32 >>> 48);
      int scheduleLow = (int) (scheduleKey << 48 >>> 48);
      long resolveKey = key ^ 0x3a1c3db4c92aL;
      int resolveHigh = (int) (resolveKey >>> 32);
      int resolveMid = (int) (resolveKey << 32 >>> 48);
      int resolveLow = (int) (resolveKey << 48 >>> 48);
      long callbackKey = key ^ 0x53cf9f31bfb6L;
      int mode = RuntimeFlags.controlFlag();

      // A failure of the channel call is rethrown only after the rest of the join has run
      Throwable failure = null;
      try {
        Object[] channelArgs = ReflectionAccessor.emptyArgs();
        Method channelMethod = ReflectionAccessor.getMethod(-3565705056289935618L, key);
        try {
          channelMethod.invoke(channel, channelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        failure = e;
      }

      Object[] registerArgs = ReflectionAccessor.packArgs((Iterable<Object>) () -> {
        try {
          long iteratorKey = 128684078108657L;
          Object participantsValue = ReflectionAccessor.getField(-8260167866577054282L, iteratorKey).get(this);
          Object[] sourceArgs = ReflectionAccessor.emptyArgs();
          Method sourceMethod = ReflectionAccessor.getMethod(-8165903782011660972L, iteratorKey);
          Object source;
          try {
            source = sourceMethod.invoke(participantsValue, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] mapArgs = ReflectionAccessor.packArgs(source,
              (Function<Participant, Component2>) participant -> {
                try {
                  long entryKey = 82514574226551L;
                  long fileKey = entryKey ^ 0x214965c09f2aL;
                  long componentKey = entryKey ^ 0x11f0897965bfL;
                  return new Component2((int) (componentKey >>> 32), this, (char) (int) (componentKey << 32 >>> 48),
                      (short) (int) (componentKey << 48 >>> 48), participant,
                      new SessionFile(participant,
                          (String) ReflectionAccessor.getField(-5270995103896485931L, entryKey).get(this),
                          (File) ReflectionAccessor.getField(-5271371968541159571L, entryKey).get(this),
                          fileKey));
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
          Method mapMethod = ReflectionAccessor.getMethod(-8207379950891670220L, iteratorKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, registerHigh, (char) registerMid, (short) registerLow);
      Method registerMethod = ReflectionAccessor.getMethod(-3643716018827551032L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] collectArgs = ReflectionAccessor.packArgs(collectHigh, true, (char) collectMid, (short) collectLow, null);
      Method collectMethod = ReflectionAccessor.getMethod(-3565587257560815177L, key);
      Collection collection;
      try {
        collection = (Collection) collectMethod.invoke(this, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ReflectionAccessor.getField(-3550024172195338056L, key).setBoolean(this, true);
      Object result = collection;
      boolean skipLookup = failure == null ? key <= 0L : key < 0L;
      if (!skipLookup) {
        if (mode == 0) {
          Object[] emptyCheckArgs = ReflectionAccessor.emptyArgs();
          Method emptyCheckMethod = ReflectionAccessor.getMethod(-3551513197547186793L, key);
          boolean empty;
          try {
            empty = (Boolean) emptyCheckMethod.invoke(collection, emptyCheckArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (empty) {
            Object[] emptyArgs = ReflectionAccessor.packArgs(emptyKey,
                ReflectionAccessor.getField(-3549121285409402528L, key).get(null));
            Method emptyMethod = ReflectionAccessor.getMethod(-3643655338420741522L, key);
            try {
              emptyMethod.invoke(this, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (failure != null) {
              throw failure;
            }
            return;
          }

          Object scheduler = ReflectionAccessor.getField(-3565556045537398665L, key).get(this);
          Object[] delayArgs = ReflectionAccessor.packArgs(delayHigh, (char) delayMid, (short) delayLow);
          Method delayMethod = ReflectionAccessor.getMethod(-3565483346702631763L, key);
          long delay;
          try {
            delay = (Long) delayMethod.invoke(null, delayArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] scheduleArgs = ReflectionAccessor.packArgs(Math.min(Math.max(5000L, delay), 900000L),
              scheduleHigh, (char) scheduleMid, (short) scheduleLow, this);
          Method scheduleMethod = ReflectionAccessor.getMethod(-3554447320937110024L, key);
          try {
            scheduleMethod.invoke(scheduler, scheduleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionAccessor.emptyArgs();
          Method iteratorMethod = ReflectionAccessor.getMethod(-3586635338769738303L, key);
          Object iterator;
          try {
            iterator = iteratorMethod.invoke(collection, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nextArgs = ReflectionAccessor.emptyArgs();
          Method nextMethod = ReflectionAccessor.getMethod(-3586767464073970753L, key);
          try {
            result = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Component2 entry = (Component2) result;
        Object[] resolveArgs = ReflectionAccessor.packArgs(resolveHigh, (char) resolveMid, (short) resolveLow);
        Method resolveMethod = ReflectionAccessor.getMethod(-3549079833965678245L, key);
        try {
          result = resolveMethod.invoke(entry, resolveArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      final AssetSource asset = (AssetSource) result;
      Object[] callbackArgs = ReflectionAccessor.packArgs(
          ReflectionAccessor.getField(-3618528246343604758L, key).get(this),
          (ApplicationCallback) application -> {
            try {
              long applicationKey = 132494449336362L;
              Object[] applicationArgs = ReflectionAccessor.packArgs(applicationKey ^ 0x21349d5281b6L, application,
                  asset, null);
              Method applicationMethod = ReflectionAccessor.getMethod(7077657477978794548L, applicationKey);
              try {
                applicationMethod.invoke(this, applicationArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, callbackKey);
      Method callbackMethod = ReflectionAccessor.getMethod(-3656457894374168723L, key);
      try {
        callbackMethod.invoke(null, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (failure != null) {
        throw failure;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected final void markInactive(long key) {
    try {
      Object[] args = ReflectionAccessor.packArgs(key ^ 0x7655d0e9b49L, false);
      Method method = ReflectionAccessor.getMethod(-3979258932788833586L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected final void markActive(long key) {
    try {
      Object[] args = ReflectionAccessor.packArgs(key ^ 0xc0b88ab9707L, true);
      Method method = ReflectionAccessor.getMethod(-4284930422418743680L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void disposeProject(long key, boolean createIfNeeded) {
    int mode = RuntimeFlags.controlFlag();
    try {
      Object future = ReflectionAccessor.getField(6020489890024422319L, key).get(this);
      Object[] futureArgs = ReflectionAccessor.packArgs(10L, TimeUnit.MILLISECONDS);
      Method futureGet = ReflectionAccessor.getMethod(5814304902699454551L, key);
      Object value;
      try {
        value = futureGet.invoke(future, futureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) value;
      if (mode == 0 && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        if (key < 0L) {
          return;
        }
        if (mode == 0 && application == null) {
          return;
        }
        Object[] laterArgs = ReflectionAccessor.packArgs((Runnable) () -> {
          try {
            long readyKey = 105634886154470L;
            if (!project.isDisposed()) {
              Object callback = ReflectionAccessor.getField(8812384803278842655L, readyKey).get(this);
              Object[] readyArgs = ReflectionAccessor.packArgs(project, Boolean.valueOf(createIfNeeded));
              Method acceptMethod = ReflectionAccessor.getMethod(8749081915023840440L, readyKey);
              try {
                acceptMethod.invoke(callback, readyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, ModalityState.nonModal());
        Method laterMethod = ReflectionAccessor.getMethod(5819698234182634295L, key);
        try {
          laterMethod.invoke(application, laterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred getLicensingDeferred(int keyHigh, char keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long superKey = key ^ 0L;
      int superHigh = (int) (superKey >>> 32);
      int superMid = (int) (superKey << 32 >>> 48);
      int superLow = (int) (superKey << 48 >>> 48);
      long attachKey = key ^ 0x166b598c8c8eL;
      int flag = RuntimeFlags.dispatchFlag();
      Deferred deferred = super.getLicensingDeferred(superHigh, (char) superMid, (short) superLow);

      Object licensing = ReflectionAccessor.getField(1382889136947215123L, key).get(this);
      Object[] firstArgs = ReflectionAccessor.emptyArgs();
      Method firstCheck = ReflectionAccessor.getMethod(1164143340894407810L, key);
      boolean handled;
      try {
        handled = (Boolean) firstCheck.invoke(licensing, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != 0) {
        if (!handled) {
          return deferred;
        }
        Object licensingAgain = ReflectionAccessor.getField(1382889136947215123L, key).get(this);
        Object[] secondArgs = ReflectionAccessor.emptyArgs();
        Method secondCheck = ReflectionAccessor.getMethod(1420261371384033236L, key);
        try {
          handled = (Boolean) secondCheck.invoke(licensingAgain, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (handled) {
        return deferred;
      }

      Object[] attachArgs = ReflectionAccessor.packArgs(attachKey, GlobalScope.INSTANCE, deferred,
          (Function<Object, Object>) value -> {
            try {
              long notifyKey = 9002552606573L;
              int lambdaFlag = RuntimeFlags.dispatchFlag();
              if (lambdaFlag == 0) {
                return value;
              }
              if (value instanceof LicensingFacade) {
                try {
                  Object future = ReflectionAccessor.getField(4449923038256895459L, notifyKey).get(this);
                  Object[] futureArgs = ReflectionAccessor.emptyArgs();
                  Method futureGet = ReflectionAccessor.getMethod(4416740584630446768L, notifyKey);
                  Object projectValue;
                  try {
                    projectValue = futureGet.invoke(future, futureArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Project project = (Project) projectValue;
                  Application application = ApplicationManager.getApplication();
                  Object[] laterArgs = ReflectionAccessor.packArgs((Runnable) () -> {
                    try {
                      long licensingKey = 108601795448854L;
                      Object listener = ReflectionAccessor.getField(-7873646712087746203L, licensingKey).get(this);
                      Object[] listenerArgs = ReflectionAccessor.packArgs(project, (LicensingFacade) value);
                      Method acceptMethod = ReflectionAccessor.getMethod(-7954771517376054200L, licensingKey);
                      try {
                        acceptMethod.invoke(listener, listenerArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw sneakyThrow(thrown);
                    }
                  }, ModalityState.any());
                  Method laterMethod = ReflectionAccessor.getMethod(4508075123918628219L, notifyKey);
                  try {
                    laterMethod.invoke(application, laterArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable ignored) {
                }
              }
              return value;
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      Method attachMethod = ReflectionAccessor.getMethod(1420196348782636971L, key);
      try {
        return (Deferred) attachMethod.invoke(null, attachArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void onStop(long key) {
    try {
      long key1 = key ^ 0x69a062850a19L;
      long key2 = key ^ 0L;
      try {
        ReflectionAccessor.getField(-5808691470455897782L, key).setBoolean(this, false);
        Object[] args = ReflectionAccessor.packArgs(key1,
            ReflectionAccessor.getField(-6048022289417387550L, key).get(this));
        Method method = ReflectionAccessor.getMethod(-5780281270450479413L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.onStop(key2);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static String lookupString(int selector, int key, int salt) {
    int index = (selector ^ salt ^ 0x3184) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] buffer = encodedStrings[index].toCharArray();
      int offset;
      switch (buffer[0] & 0xff) {
        case 0: offset = 223; break;
        case 1: offset = 59; break;
        case 2: offset = 13; break;
        case 3: offset = 84; break;
        case 4: offset = 215; break;
        case 5: offset = 218; break;
        case 6: offset = 85; break;
        case 7: offset = 180; break;
        case 8: offset = 203; break;
        case 9: offset = 175; break;
        case 10: offset = 7; break;
        case 11: offset = 90; break;
        case 12: offset = 44; break;
        case 13: offset = 34; break;
        case 14: offset = 77; break;
        case 15: offset = 94; break;
        case 16: offset = 101; break;
        case 17: offset = 5; break;
        case 18: offset = 11; break;
        case 19: offset = 0; break;
        case 20: offset = 200; break;
        case 21: offset = 80; break;
        case 22: offset = 244; break;
        case 23: offset = 194; break;
        case 24: offset = 104; break;
        case 25: offset = 242; break;
        case 26: offset = 247; break;
        case 27: offset = 63; break;
        case 28: offset = 211; break;
        case 29: offset = 186; break;
        case 30: offset = 39; break;
        case 31: offset = 204; break;
        case 32: offset = 210; break;
        case 33: offset = 168; break;
        case 34: offset = 240; break;
        case 35: offset = 181; break;
        case 36: offset = 30; break;
        case 37: offset = 93; break;
        case 38: offset = 64; break;
        case 39: offset = 3; break;
        case 40: offset = 75; break;
        case 41: offset = 24; break;
        case 42: offset = 251; break;
        case 43: offset = 100; break;
        case 44: offset = 58; break;
        case 45: offset = 6; break;
        case 46: offset = 239; break;
        case 47: offset = 46; break;
        case 48: offset = 79; break;
        case 49: offset = 55; break;
        case 50: offset = 160; break;
        case 51: offset = 83; break;
        case 52: offset = 249; break;
        case 53: offset = 121; break;
        case 54: offset = 145; break;
        case 55: offset = 91; break;
        case 56: offset = 21; break;
        case 57: offset = 37; break;
        case 58: offset = 130; break;
        case 59: offset = 54; break;
        case 60: offset = 255; break;
        case 61: offset = 177; break;
        case 62: offset = 32; break;
        case 63: offset = 15; break;
        case 64: offset = 81; break;
        case 65: offset = 235; break;
        case 66: offset = 250; break;
        case 67: offset = 43; break;
        case 68: offset = 252; break;
        case 69: offset = 164; break;
        case 70: offset = 116; break;
        case 71: offset = 103; break;
        case 72: offset = 227; break;
        case 73: offset = 238; break;
        case 74: offset = 47; break;
        case 75: offset = 25; break;
        case 76: offset = 165; break;
        case 77: offset = 190; break;
        case 78: offset = 237; break;
        case 79: offset = 196; break;
        case 80: offset = 71; break;
        case 81: offset = 68; break;
        case 82: offset = 171; break;
        case 83: offset = 225; break;
        case 84: offset = 10; break;
        case 85: offset = 8; break;
        case 86: offset = 253; break;
        case 87: offset = 228; break;
        case 88: offset = 61; break;
        case 89: offset = 162; break;
        case 90: offset = 49; break;
        case 91: offset = 88; break;
        case 92: offset = 206; break;
        case 93: offset = 70; break;
        case 94: offset = 73; break;
        case 95: offset = 205; break;
        case 96: offset = 26; break;
        case 97: offset = 185; break;
        case 98: offset = 139; break;
        case 99: offset = 66; break;
        case 100: offset = 74; break;
        case 101: offset = 17; break;
        case 102: offset = 53; break;
        case 103: offset = 191; break;
        case 104: offset = 98; break;
        case 105: offset = 133; break;
        case 106: offset = 245; break;
        case 107: offset = 120; break;
        case 108: offset = 141; break;
        case 109: offset = 50; break;
        case 110: offset = 167; break;
        case 111: offset = 156; break;
        case 112: offset = 233; break;
        case 113: offset = 143; break;
        case 114: offset = 166; break;
        case 115: offset = 107; break;
        case 116: offset = 192; break;
        case 117: offset = 38; break;
        case 118: offset = 48; break;
        case 119: offset = 187; break;
        case 120: offset = 60; break;
        case 121: offset = 152; break;
        case 122: offset = 208; break;
        case 123: offset = 67; break;
        case 124: offset = 173; break;
        case 125: offset = 174; break;
        case 126: offset = 231; break;
        case 127: offset = 178; break;
        case 128: offset = 149; break;
        case 129: offset = 222; break;
        case 130: offset = 33; break;
        case 131: offset = 220; break;
        case 132: offset = 243; break;
        case 133: offset = 219; break;
        case 134: offset = 109; break;
        case 135: offset = 193; break;
        case 136: offset = 82; break;
        case 137: offset = 35; break;
        case 138: offset = 138; break;
        case 139: offset = 119; break;
        case 140: offset = 56; break;
        case 141: offset = 199; break;
        case 142: offset = 229; break;
        case 143: offset = 40; break;
        case 144: offset = 198; break;
        case 145: offset = 189; break;
        case 146: offset = 132; break;
        case 147: offset = 36; break;
        case 148: offset = 42; break;
        case 149: offset = 95; break;
        case 150: offset = 136; break;
        case 151: offset = 31; break;
        case 152: offset = 118; break;
        case 153: offset = 197; break;
        case 154: offset = 127; break;
        case 155: offset = 16; break;
        case 156: offset = 236; break;
        case 157: offset = 169; break;
        case 158: offset = 126; break;
        case 159: offset = 62; break;
        case 160: offset = 137; break;
        case 161: offset = 1; break;
        case 162: offset = 150; break;
        case 163: offset = 157; break;
        case 164: offset = 214; break;
        case 165: offset = 28; break;
        case 166: offset = 142; break;
        case 167: offset = 129; break;
        case 168: offset = 183; break;
        case 169: offset = 19; break;
        case 170: offset = 230; break;
        case 171: offset = 202; break;
        case 172: offset = 184; break;
        case 173: offset = 14; break;
        case 174: offset = 2; break;
        case 175: offset = 172; break;
        case 176: offset = 27; break;
        case 177: offset = 179; break;
        case 178: offset = 122; break;
        case 179: offset = 57; break;
        case 180: offset = 12; break;
        case 181: offset = 20; break;
        case 182: offset = 154; break;
        case 183: offset = 134; break;
        case 184: offset = 112; break;
        case 185: offset = 188; break;
        case 186: offset = 147; break;
        case 187: offset = 72; break;
        case 188: offset = 195; break;
        case 189: offset = 155; break;
        case 190: offset = 176; break;
        case 191: offset = 221; break;
        case 192: offset = 51; break;
        case 193: offset = 23; break;
        case 194: offset = 159; break;
        case 195: offset = 248; break;
        case 196: offset = 114; break;
        case 197: offset = 89; break;
        case 198: offset = 87; break;
        case 199: offset = 232; break;
        case 200: offset = 111; break;
        case 201: offset = 125; break;
        case 202: offset = 86; break;
        case 203: offset = 45; break;
        case 204: offset = 163; break;
        case 205: offset = 151; break;
        case 206: offset = 254; break;
        case 207: offset = 65; break;
        case 208: offset = 113; break;
        case 209: offset = 76; break;
        case 210: offset = 9; break;
        case 211: offset = 234; break;
        case 212: offset = 144; break;
        case 213: offset = 105; break;
        case 214: offset = 201; break;
        case 215: offset = 224; break;
        case 216: offset = 135; break;
        case 217: offset = 209; break;
        case 218: offset = 18; break;
        case 219: offset = 246; break;
        case 220: offset = 131; break;
        case 221: offset = 207; break;
        case 222: offset = 115; break;
        case 223: offset = 108; break;
        case 224: offset = 146; break;
        case 225: offset = 182; break;
        case 226: offset = 124; break;
        case 227: offset = 216; break;
        case 228: offset = 117; break;
        case 229: offset = 69; break;
        case 230: offset = 92; break;
        case 231: offset = 123; break;
        case 232: offset = 153; break;
        case 233: offset = 213; break;
        case 234: offset = 161; break;
        case 235: offset = 4; break;
        case 236: offset = 41; break;
        case 237: offset = 140; break;
        case 238: offset = 102; break;
        case 239: offset = 148; break;
        case 240: offset = 110; break;
        case 241: offset = 128; break;
        case 242: offset = 241; break;
        case 243: offset = 217; break;
        case 244: offset = 170; break;
        case 245: offset = 99; break;
        case 246: offset = 158; break;
        case 247: offset = 22; break;
        case 248: offset = 212; break;
        case 249: offset = 29; break;
        case 250: offset = 226; break;
        case 251: offset = 106; break;
        case 252: offset = 52; break;
        case 253: offset = 78; break;
        case 254: offset = 97; break;
        default: offset = 96; break;
      }
      int mixed = key ^ salt;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < buffer.length; i++) {
        if (i % 2 == 0) {
          buffer[i] = (char) (buffer[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ buffer[i]) & 0xff;
        } else {
          buffer[i] = (char) (buffer[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ buffer[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(buffer).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
