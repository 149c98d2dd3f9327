/*
 * Fills a store of entries in the constructor from an iterable source held by the owner, then
 * answers lookups, state queries and updates against that store by entry key. Nearly every call
 * goes through a Method or a readable handle that r yields for a fixed id plus the caller's long
 * key. Each method derives further argument keys by XOR-ing that key with constants and splitting
 * the result into int, char and short parts. What a lookup finds drives the later steps: a missing
 * entry gives null, false, a fallback value or a static call's result, and a flag read from Zn
 * selects some branches. The bulk update method, and Y(boolean) run on the application executor,
 * make a closing call on both their normal and failing exits.
 */
package com.intellij.ide.Z.Z;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.r;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Every reflective call below unwraps InvocationTargetException, so callers see the exception the
 * target method threw rather than the reflection wrapper.
 */
final class ZW extends Z0 implements com.intellij.ide.Z.a.ZG {
  /**
   * Final and set only from the constructor's projectKey argument, so it never changes after
   * construction.
   */
  private final com.intellij.ide.Z.B a;
  /**
   * Holds projectStateCache; the annotation records that callers must not pass null here.
   */
  @NotNull
  private final com.intellij.ide.Z.a.Zr v;
  private final com.intellij.ide.Z.c n;
  /**
   * Created empty for each instance; as a HashMap it permits one null key and keeps a single value
   * per equal key, so a later put under the same key replaces the earlier value.
   */
  private final Map<com.intellij.ide.Z.B, A> w = new HashMap<>();

  /**
   * The caller supplies the combined key in three parts, which the body joins back into one long
   * before any lookup through r.
   */
  ZW(
    final int keyHigh,
    final @NotNull Zn owner,
    final char keyMid,
    @NotNull com.intellij.ide.Z.@NlsContexts.DetailedDescription B projectKey,
    @NotNull com.intellij.ide.Z.a.Zr projectStateCache,
    short launchMode,
    @NlsContexts.DetailedDescription com.intellij.ide.Z.c sessionCache,
    String name
    ) {
    // Combines the split key parts into one value.
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) launchMode << 48 >>> 48;
    // The shift pairs in key keep only the low 16 bits of keyMid and launchMode. For example,
    // keyHigh 1, keyMid 2 and launchMode 3 join to 0x0000000100020003. A launchMode of -1 adds
    // 0xFFFF rather than a sign-extended run of ones.
    long entryKey = key ^ 0x22fd957bf034L;
    // Splits entryKey back into its top 32 bits and two 16-bit parts. A value of
    // 0x0000000100020003 would give 1, 2 and 3, matching the int, char and short slots of keyArgs
    // below.
    int entryHigh = (int) (entryKey >>> 32);
    int entryMid = (int) (entryKey << 32 >>> 48);
    int entryLow = (int) (entryKey << 48 >>> 48);
    // The loop condition at the bottom depends only on this value.
    int flag = Zn.n();

    // None of the statements above read instance state, so they can come before the superclass
    // constructor runs.
    super(owner, name);
    try {
      this.a = projectKey;
      this.v = projectStateCache;
      this.n = sessionCache;
      // Reads the source through the handle for this id against owner, so owner must already carry
      // it when this object is built.
      Object projects = r.c(-601952812058633642L, key).get(owner);
      Object[] iteratorArgs = r.d();
      Method iteratorMethod = r.d(-641655180025671252L, key);
      final Iterator iter;
      try {
        // The source must answer this method with an Iterator, or the cast throws
        // ClassCastException, which reaches rethrow.
        iter = (Iterator) iteratorMethod.invoke(projects, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The loop goes on to another element only while flag is zero. With a nonzero flag, the body
      // runs once and the constructor then returns normally.
      do {
        Object[] hasNextArgs = r.d();
        Method hasNextMethod = r.d(-637593852158098388L, key);

        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iter, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (!hasNext) {
          // Running out of elements is the only exit from the loop that the code reaches through a
          // return.
          return;
        }

        Object[] nextArgs = r.d();
        Method nextMethod = r.d(-637500006718373215L, key);

        Object next;
        try {
          next = nextMethod.invoke(iter, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Elements are cast to A, so a source element of another type fails here with
        // ClassCastException.
        A project = (A) next;
        // The store is read from this object on every pass instead of once, so each put reaches
        // whatever the handle yields at that moment.
        Object entries = r.c(-833485878954821063L, key).get(this);
        Object[] keyArgs = r.a(entryHigh, (char) entryMid, (short) entryLow);
        Method keyMethod = r.d(-603136758607640507L, key);

        Object projectId;
        try {
          // Each element computes its own id from the split entry key. That id, not the element,
          // becomes the key of the stored pair.
          projectId = keyMethod.invoke(project, keyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] putArgs = r.a(projectId, project);
        Method putMethod = r.d(-588888173923322265L, key);

        try {
          // The store receives the pair (projectId, project), which later methods find again by
          // passing the same id as entryKey.
          putMethod.invoke(entries, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (flag == 0);
    } catch (Throwable thrown) {
      // Unchecked, checked and reflective failures all leave through rethrow unchanged, so
      // construction fails with the original throwable.
      throw rethrow(thrown);
    }
  }

  @Override
  public com.intellij.ide.Z.B Y(final long key) {
    try {
      // Split the same way as in the constructor: the top 32 bits and two 16-bit parts feed the
      // fallback call.
      long fallbackKey = key ^ 0xf51bc4dc28dL;
      int fallbackHigh = (int) (fallbackKey >>> 32);
      int fallbackMid = (int) (fallbackKey << 32 >>> 48);
      int fallbackLow = (int) (fallbackKey << 48 >>> 48);
      int flag = Zn.a();
      com.intellij.ide.Z.B current = (com.intellij.ide.Z.B) r.c(8545533982593708355L, key).get(this);

      try {
        // With flag zero the stored value is returned even when it is null, and the fallback is
        // never tried.
        if (flag == 0) {
          return current;
        }
        if (current != null) {
          return current;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }

      // Reached only when flag is nonzero and the stored value is null. The result of the method
      // invoked on this object is returned as is, including a null.
      Object[] args = r.a(fallbackHigh, (char) fallbackMid, (short) fallbackLow);
      Method m = r.d(8545486930619065679L, key);
      try {
        return (com.intellij.ide.Z.B) m.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.Z.a.Zr Z_8(final long key) {
    try {
      try {
        // Reads the reference through the handle for this id with no fallback. The @NotNull
        // promise therefore holds only if that reference was set.
        return (com.intellij.ide.Z.a.Zr) r.c(5330122211502094059L, key).get(this);
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public com.intellij.ide.Z.B Z_9(final int keyHigh, final char keyMid, final short keyLow) {
    // Ignores all three key parts and returns null for every call.
    return null;
  }

  @Override
  public Collection Z(final long key) {
    try {
      Object entries = r.c(-4103721622820697765L, key).get(this);
      Object[] valuesArgs = r.d();
      Method m = r.d(-4258129837395529216L, key);

      Object values;
      try {
        values = m.invoke(entries, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] wrapArgs = r.a(values);
      m = r.d(-4257891134648807139L, key);

      try {
        // Passing null as the target works only because the method for this id is static. An
        // instance method would throw NullPointerException from Method.invoke.
        return (Collection) m.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public com.intellij.ide.Z.t Z_10(final com.intellij.ide.Z.B entryKey, final long key) {
    try {
      // Each of the four follow-up calls gets its own key, derived by XOR-ing the caller's key
      // with a different constant.
      long stateKey = key ^ 0x60a071339b6cL;
      long sourceKey = key ^ 0x1673a4207267L;
      long flagKey = key ^ 0x931aac21eefL;
      long resultKey = key ^ 0x1e4c2cdc937eL;
      Object entries = r.c(-8453847058953632518L, key).get(this);
      Object[] getArgs = r.a(entryKey);
      Method m = r.d(-8571620977552548781L, key);

      Object found;
      try {
        found = m.invoke(entries, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      A project = (A) found;

      try {
        if (project != null) {
          Object[] stateArgs = r.a(stateKey);
          m = r.d(-8548167125986732224L, key);

          com.intellij.ide.Z.q pluginState;
          try {
            // The entry's state is read before the boolean, and both are read at call time, not
            // cached.
            pluginState = (com.intellij.ide.Z.q) m.invoke(project, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] sourceArgs = r.a(sourceKey);
          m = r.d(-8550189743298557008L, key);

          Object source;
          try {
            source = m.invoke(project, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] flagArgs = r.a(flagKey);
          m = r.d(-8550364770240321973L, key);

          boolean enabled;
          try {
            // The boolean comes from source rather than from the entry itself, so it reflects
            // source's view when this call runs.
            enabled = (Boolean) m.invoke(source, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // The fourth argument is the constant true, and the fifth is the boolean read from
          // source.
          return new com.intellij.ide.Z.t(resultKey, entryKey, pluginState, true, enabled);
        }
        // A missing entry gives null rather than an object, so callers must check the result.
        return null;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean Z_11(final com.intellij.ide.Z.B entryKey, final long key) {
    try {
      long checkKey = key ^ 0x3d5745c5a494L;
      int checkHigh = (int) (checkKey >>> 32);
      int checkMid = (int) (checkKey << 32 >>> 48);
      int checkLow = (int) (checkKey << 48 >>> 48);
      int flag = Zn.a();
      Object entries = r.c(-1098122329313378667L, key).get(this);
      Object[] getArgs = r.a(entryKey);
      Method m = r.d(-908542615505410500L, key);

      Object found;
      try {
        found = m.invoke(entries, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      A projectData = (A) found;
      // high starts as flag and stays that way for a negative key. For example, key -5 sends flag,
      // not checkHigh, as the first check argument.
      int high = flag;

      try {
        if (key >= 0L) {
          if (flag != 0 && projectData == null) {
            return false;
          }
          // For any key of zero or more, the check receives the full three-part split of checkKey.
          high = checkHigh;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }

      try {
        Object[] checkArgs = r.a(high, (char) checkMid, (short) checkLow);
        m = r.d(-920789855536150224L, key);

        boolean active;
        try {
          // The check is invoked on projectData even when it is null on paths that skip the guard
          // above, so Method.invoke then throws NullPointerException.
          active = (Boolean) m.invoke(projectData, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Both branches below return the same value as active; flag only selects which return
        // statement is used.
        if (flag == 0) {
          return active;
        }
        if (!active) {
          return false;
        }
        return true;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public Collection Z(final long key, final com.intellij.ide.Z.B entryKey) {
    try {
      long listKey = key ^ 0x21beeb9a1811L;
      int flag = Zn.a();
      Object entries = r.c(3303057978470048641L, key).get(this);
      Object[] getArgs = r.a(entryKey);
      Method m = r.d(3346257512325004072L, key);

      Object found;
      try {
        found = m.invoke(entries, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The found value is cast to q, so an entry of another type fails here before any branch
      // runs.
      q session = (q) found;
      Object result;

      try {
        result = session;
        // A negative key returns the found value cast straight to Collection, skipping both the
        // empty-case call and the list call.
        if (key < 0L) {
          return (Collection) result;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }

      if (flag != 0 && result == null) {
        Object[] emptyArgs = r.d();
        m = r.d(3336733741083911982L, key);

        try {
          // The null target means this id must name a static method.
          return (List) m.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] listArgs = r.a(listKey);
      m = r.d(3320437820501385698L, key);

      try {
        // For a present entry, the list comes from a method of that entry called with listKey.
        return (Collection) m.invoke(result, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String Z(final com.intellij.ide.Z.B entryKey) {
    try {
      // Uses a constant key instead of a caller key, so every call looks up the same methods and
      // derives the same sub-keys.
      long key = 75847805023940L;
      long stateKey = key ^ 0x536e71bd4c1aL;
      long nameKey = key ^ 0x7662d95aa37L;
      int nameHigh = (int) (nameKey >>> 32);
      int nameMid = (int) (nameKey << 32 >>> 48);
      int nameLow = (int) (nameKey << 48 >>> 48);
      long fallbackKey = key ^ 0x33ecccf61f3L;
      String ret = null;
      int flag = Zn.a();
      Object entries = r.c(-5417650039402284409L, key).get(this);
      Object[] getArgs = r.a(entryKey);
      Method m = r.d(-5226927372788522450L, key);

      Object found;
      try {
        found = m.invoke(entries, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      A project = (A) found;

      lookup:
      {
        A target;
        try {
          target = project;
          // With flag nonzero, a missing entry skips the state and name calls and leaves ret null.
          // With flag zero, the calls run even on a null target.
          if (flag != 0) {
            if (target == null) {
              break lookup;
            }
            target = project;
          }
        } catch (IllegalArgumentException e) {
          throw a(e);
        }

        Object[] stateArgs = r.a(stateKey);
        m = r.d(-5248142003323177523L, key);

        Object state;
        try {
          state = m.invoke(target, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] nameArgs = r.a(nameHigh, (char) nameMid, (short) nameLow);
        m = r.d(-5247938273174043379L, key);

        try {
          // The name comes from the entry's state, not the entry, which is why state is read
          // first.
          ret = (String) m.invoke(state, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      try {
        // With flag zero, ret is returned as is, even null, and no fallback is tried.
        if (flag == 0) {
          return ret;
        }
        if (ret != null) {
          return ret;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }

      Object[] fallbackArgs = r.a(fallbackKey);
      m = r.d(-5241440567556075388L, key);

      try {
        // Reached only when flag is nonzero and no name was found. The answer then comes from
        // entryKey using fallbackKey.
        return (String) m.invoke(entryKey, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public com.intellij.ide.Z.t Z(final com.intellij.ide.Z.B entryKey, final com.intellij.ide.Z.q state, final long key) {
    try {
      long openKey = key ^ 0xadaad37b390L;
      long attachedKey = key ^ 0x4f204676f53L;
      long applyKey = key ^ 0x6e899258c1e1L;
      int applyHigh = (int) (applyKey >>> 32);
      int applyMid = (int) (applyKey << 32 >>> 48);
      int applyLow = (int) (applyKey << 48 >>> 48);
      long refreshKey = key ^ 0x29d8e7b902fL;
      int refreshHigh = (int) (refreshKey >>> 32);
      int refreshMid = (int) (refreshKey << 32 >>> 48);
      int refreshLow = (int) (refreshKey << 48 >>> 48);
      long notifyKey = key ^ 0x507b9e2a01ffL;
      int notifyHigh = (int) (notifyKey >>> 32);
      int notifyMid = (int) (notifyKey << 32 >>> 48);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      long resultKey = key ^ 0x1697056098dbL;
      int flag = Zn.n();

      Object entries = r.c(1330515124916984865L, key).get(this);
      Object[] getArgs = r.a(entryKey);
      Method m = r.d(1283643222220932232L, key);

      Object found;
      try {
        found = m.invoke(entries, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      A projectData = (A) found;
      // target stays this object on every path, so the final call and the early return both act on
      // this instance.
      Object target = this;

      if (projectData != null) {
        try {
          // For a present entry, a key of zero or less returns this object cast to t without
          // opening, applying or notifying.
          if (key <= 0L) {
            return (com.intellij.ide.Z.t) target;
          }
        } catch (IllegalArgumentException e) {
          throw a(e);
        }

        // The open, apply, refresh and notify steps run only when flag is zero. Otherwise a
        // present entry goes straight to the final call.
        if (flag == 0) {
          Object sessionCache = r.c(1330570335255820990L, key).get(target);
          Object[] openArgs = r.a(projectData, openKey, state, null);
          m = r.d(1264801084760297548L, key);

          Zk handle;
          try {
            // Opens a handle on the session cache with the entry, openKey, the new state and a
            // null fourth argument.
            handle = (Zk) m.invoke(sessionCache, openArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          try {
            Object[] attachedArgs = r.a(attachedKey);
            m = r.d(1274902075654366793L, key);

            boolean attached;
            try {
              attached = (Boolean) m.invoke(handle, attachedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // When the handle reports false, nothing is applied or announced, and the final call
            // still runs.
            if (attached) {
              Object[] applyArgs = r.a(state, applyHigh, (char) applyMid, (short) applyLow, true);
              m = r.d(1325325636782340956L, key);

              try {
                // The state is applied to the entry first, with true as the last argument, so the
                // refresh and notify calls that follow see it.
                m.invoke(projectData, applyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // The session cache is read again before each call rather than reused, so each call
              // sees the field's value at that moment.
              sessionCache = r.c(1330570335255820990L, key).get(this);
              Object[] refreshArgs = r.a(refreshHigh, true, (char) refreshMid, (short) refreshLow, null);
              m = r.d(1261650907142256305L, key);

              try {
                m.invoke(sessionCache, refreshArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              sessionCache = r.c(1330570335255820990L, key).get(this);
              Object[] notifyArgs = r.a(notifyHigh, (char) notifyMid, (short) notifyLow);
              m = r.d(1265228595833318554L, key);

              try {
                m.invoke(sessionCache, notifyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (IllegalArgumentException e) {
            throw a(e);
          }
        }
      }

      Object[] resultArgs = r.a(entryKey, resultKey);
      m = r.d(1329744324462064237L, key);

      try {
        // Every path not returned early ends here, and builds the result through a method of this
        // object with entryKey and resultKey.
        return (com.intellij.ide.Z.t) m.invoke(target, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void Z(final com.intellij.ide.Z.B entryKey, final long key) {
    try {
      long listKey = key ^ 0x163e8241a0cbL;
      long prepareKey = key ^ 0x58418ea7ba3cL;
      long updateKey = key ^ 0x44906a2773dbL;
      int updateHigh = (int) (updateKey >>> 32);
      // This key is split into only two 32-bit halves, matching the two int arguments of the
      // update call.
      int updateLow = (int) (updateKey << 32 >>> 32);
      long checkKey = key ^ 0x766c7b8f500cL;
      long attachKey = key ^ 0x37f1498d9f6bL;
      long notifyKey = key ^ 0x678ad7a79e94L;
      int notifyHigh = (int) (notifyKey >>> 32);
      int notifyMid = (int) (notifyKey << 32 >>> 48);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      int flag = Zn.a();
      Object[] listArgs = r.a(listKey, entryKey);
      Method m = r.d(-8278629714419126648L, key);

      Collection states;
      try {
        states = (Collection) m.invoke(this, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      done:
      {
        try {
          Object[] iteratorArgs = r.d();
          Method iteratorMethod = r.d(-8190723567195318868L, key);

          Object iterator;
          try {
            // The collection must hand back an Iterator; the same method is called again later to
            // start the second pass from the first element.
            iterator = (Iterator) iteratorMethod.invoke(states, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          while (true) {
            Object[] hasNextArgs = r.d();
            Method hasNextMethod = r.d(-8190405863735247521L, key);

            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // An empty collection sets rescan at once. The second pass then finds no elements, and
            // the method goes straight to the listener call.
            Object current = null;
            boolean rescan;
            if (hasNext) {
              Object[] nextArgs = r.d();
              Method nextMethod = r.d(-8190851896222516270L, key);
              try {
                current = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              rescan = false;
            } else {
              rescan = true;
            }

            // The labeled blocks below replace ordinary loops. The comments that follow trace the
            // path taken when the key is positive and flag is nonzero.
            while (true) {
              int more = 0;
              boolean check;
              prepared:
              {
                if (!rescan) {
                  com.intellij.ide.Z.q projectData = (com.intellij.ide.Z.q) current;
                  attempt:
                  {
                    // Failures while preparing a single state are ignored.
                    try {
                      Object[] prepareArgs = r.a(prepareKey);
                      Method prepareMethod = r.d(-8150224652533082266L, key);
                      try {
                        prepareMethod.invoke(projectData, prepareArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable ignored) {
                      // A failed prepare breaks out of the attempt block. With flag nonzero it is
                      // handled exactly like a successful one, so the next state is taken.
                      break attempt;
                    }
                    // Records flag so the inner loop knows whether to read further elements.
                    more = flag;
                    if (key <= 0L) {
                      check = true;
                      break prepared;
                    }
                    if (more == 0) {
                      check = false;
                      break prepared;
                    }
                  }
                  // With flag zero, the code switches to the second pass; otherwise it leaves the
                  // inner loop to fetch the next state for preparing.
                  if (flag == 0) {
                    rescan = true;
                    continue;
                  }
                  break;
                }

                // Reached once the first pass runs out of states, so the second pass sees the
                // states again from the first element.
                Object[] restartArgs = r.d();
                Method restartMethod = r.d(-8190723567195318868L, key);
                try {
                  current = (Iterator) restartMethod.invoke(states, restartArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (key <= 0L) {
                  rescan = false;
                  continue;
                }
                // The fresh iterator replaces the one from the first pass, and check set to false
                // makes the next step ask it whether it has more.
                iterator = current;
                check = false;
              }

              while (true) {
                if (check) {
                  // When more is zero the loop ends, and control falls through to the listener
                  // call after the labeled block.
                  if (more != 0) {
                    Object[] nextArgs = r.d();
                    Method nextMethod = r.d(-8190851896222516270L, key);

                    Object next;
                    try {
                      next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }

                    com.intellij.ide.Z.q projectData = (com.intellij.ide.Z.q) next;
                    Object[] updateArgs = r.a(updateHigh, updateLow);
                    Method updateMethod = r.d(-8151546917217815919L, key);

                    try {
                      // Every state reached in the second pass is updated before its source is
                      // examined, even if it is never attached.
                      updateMethod.invoke(projectData, updateArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }

                    Object[] sourceArgs = r.d();
                    Method sourceMethod = r.d(-8190663207109090697L, key);

                    com.intellij.Z.T.a source;
                    try {
                      source = (com.intellij.Z.T.a) sourceMethod.invoke(projectData, sourceArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }

                    try {
                      // With flag zero, the method returns after the first update and skips the
                      // listener call at the end.
                      if (flag == 0) {
                        return;
                      }
                      evaluated:
                      {
                        Object value = source;
                        // For a positive key with flag nonzero, a null source skips the check and
                        // attach, and the loop moves on to the next state.
                        if (key > 0L) {
                          if (flag != 0 && value == null) {
                            break evaluated;
                          }
                          Object[] checkArgs = r.a(checkKey);
                          Method checkMethod = r.d(-8174540593397137462L, key);
                          try {
                            value = checkMethod.invoke(value, checkArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        }

                        // A state whose source check returns false is attached to entryKey through
                        // a method of this object.
                        if (!(Boolean) value) {
                          Object[] attachArgs = r.a(entryKey, projectData, attachKey);
                          Method attachMethod = r.d(-8278593189800140183L, key);
                          try {
                            attachMethod.invoke(this, attachArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          // With flag nonzero, the first attach ends the second pass, so at most
                          // one state is attached per call.
                          if (flag != 0) {
                            break;
                          }
                        }
                      }
                      if (flag == 0) {
                        break;
                      }
                      check = false;
                      continue;
                    } catch (Throwable e) {
                      throw a(e);
                    }
                  }
                  break;
                }

                // Asks the current iterator for another element and turns the answer into 1 or 0
                // for more.
                Object[] hasMoreArgs = r.d();
                Method hasMoreMethod = r.d(-8190405863735247521L, key);
                try {
                  more = ((Boolean) hasMoreMethod.invoke(iterator, hasMoreArgs)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                check = true;
              }
              break done;
            }
          }
        } catch (Throwable failure) {
          Object listeners = r.c(-8278718535030151723L, key).get(this);
          Object[] notifyArgs = r.a(notifyHigh, (char) notifyMid, (short) notifyLow);
          Method notifyMethod = r.d(-8149886651934297103L, key);

          try {
            notifyMethod.invoke(listeners, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          throw failure;
        }
      }

      // Same listener call as in the failure path, made once the labeled block completes normally.
      Object listeners = r.c(-8278718535030151723L, key).get(this);
      Object[] notifyArgs = r.a(notifyHigh, (char) notifyMid, (short) notifyLow);
      Method notifyMethod = r.d(-8149886651934297103L, key);

      try {
        notifyMethod.invoke(listeners, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void Z(final long key, final boolean mode) {
    try {
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      // The lambda captures mode, so the value at submit time is the one Y sees.
      Object[] args = r.a((Runnable) () -> Y(mode));
      Method m = r.d(2419691372387571009L, key);

      try {
        m.invoke(executor, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Begins and starts work on an object read from a field, picks a boolean result, runs a fallback
   * when it is false, and ends with a finish call on both success and failure.
   */
  private void Y(boolean mode) {
    try {
      // A constant key, so each run derives the same sub-keys.
      long key = 136696389237640L;
      long beginKey = key ^ 0x4c083a621875L;
      long startKey = key ^ 0x796560cd4a59L;
      long quickKey = key ^ 0x2dc356d831e0L;
      long collectKey = key ^ 0x69bff4477bc5L;
      int collectHigh = (int) (collectKey >>> 32);
      int collectMid = (int) (collectKey << 32 >>> 48);
      int collectLow = (int) (collectKey << 48 >>> 48);
      long evaluateKey = key ^ 0x3da036b97ba3L;
      long fallbackKey = key ^ 0x668975ff039aL;
      long finishKey = key ^ 0xe298a9fa4b6L;
      int flag = Zn.a();

      Object owner = r.c(-460130730142035628L, key).get(this);
      Object[] beginArgs = r.a(beginKey);
      Method m = r.d(-398209481897036391L, key);

      Object progress;
      try {
        // The object returned here is the one the start call below acts on.
        progress = m.invoke(owner, beginArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] startArgs = r.a(startKey);
      m = r.d(-398286274335822477L, key);

      try {
        // The begin and start steps sit outside the labeled blocks, so a failure in them skips the
        // finish call.
        m.invoke(progress, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Zn product;
      ZW self;
      finished:
      {
        Throwable failure;
        failed:
        {
          boolean result;
          evaluated:
          {
            try {
              result = mode;
              // With flag zero, result keeps the value of mode, and the quick and collect steps
              // are skipped.
              if (flag == 0) {
                break evaluated;
              }
              if (result) {
                Object quickOwner = r.c(-460130730142035628L, key).get(this);
                Object[] quickArgs = r.a(quickKey);
                Method quickMethod = r.d(-412390437445702188L, key);
                try {
                  quickMethod.invoke(quickOwner, quickArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // With flag nonzero and mode true, the method returns right after the quick call,
                // before any finish call.
                if (flag != 0) {
                  return;
                }
              }
            } catch (IllegalArgumentException e) {
              throw a(e);
            }

            try {
              try {
                // product is cast to Zn here, so the finish call later acts on this value read at
                // this point.
                product = (Zn) r.c(-460130730142035628L, key).get(this);
                self = this;
                if (flag == 0) {
                  break finished;
                }
                Object collectOwner = r.c(-460130730142035628L, key).get(self);
                // The predicate passed is the static Y(a) below, and false is the second argument.
                Object[] collectArgs = r.a(collectHigh, false, (char) collectMid, (short) collectLow,
                  (Predicate<com.intellij.Z.T.a>) ZW::Y);
                Method collectMethod = r.d(-403032641189733029L, key);

                Object collected;
                try {
                  collected = collectMethod.invoke(collectOwner, collectArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                Object[] evaluateArgs = r.a(evaluateKey, collected);
                Method evaluateMethod = r.d(-401107941493908369L, key);

                Object evaluation;
                try {
                  // The collected value goes to product together with evaluateKey.
                  evaluation = evaluateMethod.invoke(product, evaluateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                Object[] resultArgs = r.d();
                Method resultMethod = r.d(-412517894457277628L, key);

                try {
                  // result is then taken from the evaluation object, replacing mode.
                  result = (Boolean) resultMethod.invoke(evaluation, resultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                throw a(e);
              }
            } catch (Throwable e) {
              failure = e;
              break failed;
            }
          }

          try {
            try {
              // Only a false result triggers the fallback call; a failure in it still leads to the
              // finish call.
              if (!result) {
                Object fallbackOwner = r.c(-460130730142035628L, key).get(this);
                Object[] fallbackArgs = r.a(fallbackKey);
                Method fallbackMethod = r.d(-398121859666070726L, key);
                try {
                  fallbackMethod.invoke(fallbackOwner, fallbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (IllegalArgumentException e) {
              throw a(e);
            }
          } catch (Throwable e) {
            failure = e;
            break failed;
          }

          // Read again after the fallback, so the finish call uses the field's current value.
          product = (Zn) r.c(-460130730142035628L, key).get(this);
          self = this;
          break finished;
        }

        // Failure path: the finish call runs with finishKey and a second field read from this
        // object, and then the original failure is rethrown.
        Object failedOwner = r.c(-460130730142035628L, key).get(this);
        Object[] finishArgs = r.a(finishKey, r.c(-459890130040291081L, key).get(this));
        Method finishMethod = r.d(-467393102400983422L, key);

        try {
          finishMethod.invoke(failedOwner, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        throw failure;
      }

      // The normal path passes the same arguments as the failure path, but the field is read
      // through self.
      Object[] finishArgs = r.a(finishKey, r.c(-459890130040291081L, key).get(self));
      Method finishMethod = r.d(-467393102400983422L, key);

      try {
        finishMethod.invoke(product, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Filter used by the collect step. With flag nonzero, non-YJ sources, null included, pass; a YJ
   * passes only when its own check returns true.
   */
  private static boolean Y(final com.intellij.Z.T.a source) {
    try {
      long key = 22400690727966L;
      long checkKey = key ^ 0x1fb6b4ac2e9bL;
      int checkHigh = (int) (checkKey >>> 32);
      int checkMid = (int) (checkKey << 32 >>> 48);
      int checkLow = (int) (checkKey << 48 >>> 48);
      int flag = Zn.a();

      boolean result;
      try {
        // A null source is not an instance of YJ, so result starts false for it.
        result = source instanceof YJ;
        if (flag == 0) {
          return result;
        }
        // Non-YJ sources return true here, so the YJ check below never runs for them.
        if (!result) {
          return true;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }

      try {
        YJ entry = (YJ) source;
        Object[] checkArgs = r.a(checkHigh, (char) checkMid, (short) checkLow);
        Method m = r.d(-5925454897786179218L, key);

        try {
          // The YJ check receives the three parts split from checkKey.
          result = (Boolean) m.invoke(entry, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Both branches below return result unchanged; flag only decides which return statement is
        // used.
        if (flag == 0) {
          return result;
        }
        if (result) {
          return true;
        }
        return false;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Returns the given throwable unchanged.
  private static Throwable a(Throwable e) {
    // Callers write throw a(e), so a caught exception leaves with its original type and stack
    // trace.
    return e;
  }

  // Throws the given throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked, and at call sites T is inferred as RuntimeException. Checked
    // throwables therefore pass out unwrapped, and callers can write throw rethrow(x) to end a
    // branch.
    throw (T) thrown;
  }
}
