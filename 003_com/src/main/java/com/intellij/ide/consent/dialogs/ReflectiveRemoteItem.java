/*
 * Models a consent item bound to a session bridge and a settings holder, and does its work by
 * resolving fields and methods from long keys and invoking them reflectively. Each entry point
 * takes a key, or the key split over int, char and short parameters, and XORs it with per-call
 * constants to derive keys for its callees. Every reflective call unwraps
 * InvocationTargetException, and any failure is rethrown unchecked through sneakyThrow. applyState
 * creates and schedules a request and stores the resulting task, update cancels an unfinished task
 * when disconnected and forwards a fresh value, and notifyListeners orders listener, handler and
 * refresh callbacks by ConnectedState and the key's sign. A null holder in the constructor is
 * reported through fail, whose message text comes from decodeString's lazily filled cache over
 * strings the static initializer unpacks.
 */
package com.intellij.ide.consent.dialogs;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.session.ConsentResult;
import com.intellij.ide.consent.session.SessionException;
import com.intellij.ide.consent.session.Holder;
import com.intellij.ide.codewithme.ConsentSettings;
import com.intellij.ide.session.ConsentRequest;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached through keyed reflective lookups; the long keys select the member.
public class ReflectiveRemoteItem extends ConsentAware {
  /**
   * Non-null after construction, because a null holder makes the constructor throw through fail(0)
   * before this assignment is reached.
   */
  @NotNull
  private final Holder<ConsentSettings> scope;

  private final boolean enabled;

  /**
   * May be null; the constructor stores it exactly as given.
   */
  @Nullable
  private final String label;

  private boolean initialized;

  private Future<?> pendingTask;

  /**
   * Stores the holder, the enabled flag and the label only after the superclass has received the
   * bridge. A null holder aborts construction with the exception fail builds, so no half-built
   * object is returned.
   */
  public ReflectiveRemoteItem(ClientSessionBridge bridge, @NotNull long key
      , @NotNull Holder<ConsentSettings> scope, @Nullable boolean enabled, @Nullable String label) {
    // Java requires super(...) as the first statement, so the null check runs inside its argument
    // expression; checkScope hands the bridge back untouched so it can be passed straight on.
    super(checkScope(bridge, scope));
    this.scope = scope;
    this.enabled = enabled;
    this.label = label;
  }

  // The scope is validated before the superclass constructor runs.
  private static ClientSessionBridge checkScope(ClientSessionBridge bridge, Holder<ConsentSettings> scope) {
    // Only the holder is checked; the bridge is returned even when it is null.
    if (scope == null) {
      // fail ends in a throw on every path and never returns normally, so the return below is
      // reached only for a non-null holder.
      fail(0);
    }
    return bridge;
  }

  /**
   * Reads an object from a key-selected field and calls a key-selected method on it, passing an
   * argument derived from the key and casting the result to String; a null result is passed back
   * unchanged.
   */
  @Nullable
  public String getLabelText(long key) {
    try {
      // Each call site XORs the incoming key with its own constant, so the same caller key yields
      // a distinct derived key for each callee.
      long argKey = key ^ 0x4828cbbd3c30L;
      Object target = ReflectionAccessor.findField(-7796670169113590189L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(argKey);
      Method method = ReflectionAccessor.findMethod(-7803828328206228113L, key);
      try {
        return (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        // Method.invoke wraps whatever the callee throws in InvocationTargetException; unwrapping
        // it lets the callee's own exception reach the caller unchanged.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // sneakyThrow rethrows any throwable, checked or not, without a throws clause; putting throw
      // in front tells the compiler control ends here, so no return value is needed.
      throw sneakyThrow(t);
    }
  }

  /**
   * Checks for a null result, then forwards it with a derived key and false to a key-selected
   * method on this. That argument shape (long, ConsentResult, boolean) matches notifyListeners,
   * and update makes the same kind of call with true.
   */
  @Override
  protected void attachTo(@NotNull ConsentResult consentResult, long key) {
    try {
      long argKey = key ^ 0x4cdad2b25672L;
      // NotNull is not enforced at run time, so null is checked explicitly and reported through a
      // key-selected static method given the code 1.
      if (consentResult == null) {
        Object[] args = ReflectionAccessor.packArgs(1);
        Method method = ReflectionAccessor.findMethod(-6336187926585745538L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // false goes in the third position here; update passes true in the same position.
      Object[] args = ReflectionAccessor.packArgs(argKey, consentResult, false);
      Method method = ReflectionAccessor.findMethod(-6336438801354943674L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Delivers a result in stages chosen by the connection state and by a key-selected boolean query
   * on the result. When disconnected and the query is false, each listener gets a value read
   * through an owner object; then each handler receives the result. If the query is still false at
   * the end, a boolean field is set to true and every handler gets a second callback carrying
   * refreshFlag.
   */
  private void notifyListeners(@NotNull long key, @NotNull ConsentResult consentResult, boolean refreshFlag) {
    try {
      long argKey = key ^ 0x12e3af7ce5b3L;
      // Read once, so the null check and the later branch use the same snapshot even if the state
      // changes during the call.
      boolean connected = ConnectedState.isConnected();
      // A null result is reported, with code 2, only while disconnected.
      if (!connected && consentResult == null) {
        Object[] args = ReflectionAccessor.packArgs(2);
        Method method = ReflectionAccessor.findMethod(-116220043640010484L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionAccessor.packArgs(argKey);
      Method method = ReflectionAccessor.findMethod(-552022802276497984L, key);
      boolean dispatched;
      try {
        // This answer decides both whether listeners are told at all and whether the refresh stage
        // at the end runs.
        dispatched = (Boolean) method.invoke(consentResult, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!connected) {
        // Listeners hear about the result only when the query above returned false.
        if (!dispatched) {
          ((Collection) ReflectionAccessor.findField(-333312455905243728L, key).get(this))
              .forEach((Consumer<Listener>) listener -> {
            try {
              // The lambda uses a fixed key of its own instead of the method's key, so its lookups
              // do not depend on the caller.
              long lambdaKey = 52315332078831L;
              long valueKey = lambdaKey ^ 0xfd77356a2aeL;
              // The owner field and getter are resolved again for every listener, so each listener
              // receives the value current at its own turn.
              Object owner = ReflectionAccessor.findField(-1690463839500866275L, lambdaKey).get(this);
              Object[] ownerArgs = ReflectionAccessor.packArgs(valueKey);
              Method getter = ReflectionAccessor.findMethod(-1341633129251057413L, lambdaKey);
              Object value;
              try {
                value = getter.invoke(owner, ownerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] listenerArgs = ReflectionAccessor.packArgs(value);
              Method notifier = ReflectionAccessor.findMethod(-1318271749318767012L, lambdaKey);
              try {
                notifier.invoke(listener, listenerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
        }
        // Handlers come from a collection selected by a key different from the listener
        // collection's key.
        Collection handlers = (Collection) ReflectionAccessor.findField(-333346163705491901L, key).get(this);
        Consumer resultConsumer = (Consumer<Handler>) handler -> {
          try {
            long lambdaKey = 121953700634976L;
            // Each handler receives a derived key and the original result, so handlers see exactly
            // the object this method received.
            Object[] handlerArgs = ReflectionAccessor.packArgs(lambdaKey ^ 0x4da6a216fd1fL, consentResult);
            Method callback = ReflectionAccessor.findMethod(7279877602102195121L, lambdaKey);
            try {
              callback.invoke(handler, handlerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        };
        // With a non-positive key the handlers run and the method ends at once, skipping both the
        // repeated query and the refresh stage.
        if (key <= 0L) {
          handlers.forEach(resultConsumer);
          return;
        }
        handlers.forEach(resultConsumer);
        // The query runs again after the handlers so the refresh stage reflects the state they
        // left. Example: a result answered false before the handlers but true after them returns
        // at the next check with no refresh.
        args = ReflectionAccessor.packArgs(argKey);
        method = ReflectionAccessor.findMethod(-552022802276497984L, key);
        try {
          dispatched = (Boolean) method.invoke(consentResult, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reached directly when connected; a true answer ends the method with no further callbacks.
      if (dispatched) {
        return;
      }
      // The flag is set before the refresh callbacks run, so a handler that reads it during its
      // callback already sees true.
      ReflectionAccessor.findField(-115983816788462365L, key).setBoolean(this, true);
      Collection refreshHandlers = (Collection) ReflectionAccessor.findField(-333346163705491901L, key).get(this);
      Consumer refreshConsumer = (Consumer<Handler>) handler -> {
        try {
          long lambdaKey = 63581801841266L;
          // refreshFlag is passed through unchanged; attachTo and update supply false and true in
          // the matching argument position.
          Object[] handlerArgs = ReflectionAccessor.packArgs(lambdaKey ^ 0x51229f8c90d4L, refreshFlag);
          Method callback = ReflectionAccessor.findMethod(-8785175234459006565L, lambdaKey);
          try {
            callback.invoke(handler, handlerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      refreshHandlers.forEach(refreshConsumer);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds display text from the label text returned by a key-selected method on this, the
   * connection state and the key's sign. Two bundle formats wrap the label text on the label path;
   * otherwise a three-argument format combines a name part with two fixed strings. A positive key
   * that ends with a null result triggers a static call with code 3.
   */
  @NotNull
  @Nls
  public String getPresentation(long key) {
    try {
      long labelKey = key ^ 0x6cd2fb96c714L;
      long attachedKey = key ^ 0x1150afdff0baL;
      // flag is 1 when connected and 0 otherwise; it also serves as an array length below.
      int flag = ConnectedState.isConnected() ? 1 : 0;
      Object[] args = ReflectionAccessor.packArgs(labelKey);
      Method method = ReflectionAccessor.findMethod(6115533721111944789L, key);
      String labelText;
      try {
        labelText = (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String result = null;
      boolean withLabelText;
      // Label path: positive key, disconnected and a non-null label text. Example: key 5,
      // disconnected, label text present goes straight to the label formats with result still
      // null.
      if (key > 0L && flag == 0 && labelText != null) {
        withLabelText = true;
      } else {
        // Otherwise the name used for the first part starts out as the label text.
        String name = labelText;
        // Here the label text must be null, since a positive key while disconnected failed the
        // test above only because of it, so the name is read from a field instead.
        if (key > 0L && flag == 0) {
          name = (String) ReflectionAccessor.findField(6115543097604083166L, key).get(this);
        }
        String part;
        if (key <= 0L) {
          // new Object[flag] passes no arguments when disconnected and one null argument when
          // connected. Example: flag 1 gives a one-slot array holding null.
          part = IdeBundle.message(name, new Object[flag]);
        } else if (flag == 0 && name != null) {
          part = (String) ReflectionAccessor.findField(6115543097604083166L, key).get(this);
        } else {
          // Disconnected here means the field name was null, so a fixed name from decodeString
          // replaces it; when connected the label text itself is the bundle key.
          if (flag == 0) {
            name = decodeString(-1328656590 - -21062, 1328656590 - 29474, (int) key);
          }
          part = IdeBundle.message(name, new Object[0]);
        }
        // The outer format takes the part plus two more fixed strings, each fetched by a different
        // index with the same key.
        result = IdeBundle.message(decodeString(-1328656590 - -21063, 1328656590 - (char) -20541, (int) key),
            new Object[]{part, decodeString(-1328656590 - -21064, -1328656590 - -30138, (int) key),
            decodeString(-1328656590 - -21065, -1328656590 - -(char) -23636, (int) key)});
        // For a positive key while connected the label formats below still run and overwrite this
        // result; in every other case this combined text is final.
        withLabelText = key > 0L && flag != 0;
      }
      if (withLabelText) {
        args = ReflectionAccessor.packArgs(attachedKey);
        method = ReflectionAccessor.findMethod(6115112671949042046L, key);
        boolean attached;
        try {
          // This key-selected boolean query on this decides which of the two label formats
          // applies.
          attached = (Boolean) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (attached) {
          result = IdeBundle.message(decodeString(-1328656590 - -21066, -1328656590 - -26426, (int) key),
              new Object[]{labelText});
        }
        // Inside this branch the key is always positive, so the test reduces to not attached or
        // connected. Example: connected and attached sets the first format and then replaces it
        // with the second; disconnected and attached keeps the first.
        if (!attached || key >= 0L && flag != 0) {
          result = IdeBundle.message(decodeString(-1328656590 - -21067, -1328656590 - -21844, (int) key),
              new Object[]{labelText});
        }
      }
      // Guards a positive key against returning null despite the NotNull annotation; the static
      // call gets code 3, the code fail reserves for a null result.
      if (key > 0L && result == null) {
        Object[] failArgs = ReflectionAccessor.packArgs(3);
        Method failMethod = ReflectionAccessor.findMethod(6115638446043964336L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads an object from a key-selected field and returns the boolean a key-selected method on it
   * produces, with the same unwrap-and-rethrow handling as the other accessors.
   */
  public boolean isVisibleNow(long key) {
    try {
      long argKey = key ^ 0x420a2f5fbf42L;
      Object target = ReflectionAccessor.findField(-1445751106741141904L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(argKey);
      Method method = ReflectionAccessor.findMethod(-1391896310737556390L, key);
      try {
        return (Boolean) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Creates a request for id through a key-selected factory, schedules it and keeps the returned
   * task in a keyed field. A SessionException raised while creating or scheduling is converted by
   * a static method and reported back to this object. When ready, an unfinished earlier task is
   * cancelled first, or a non-positive high key part makes the factory run on this object
   * directly.
   */
  public void applyState(@NotNull int keyHigh, @NotNull String id, char keyMid, short keyLow) {
    try {
      // The method key arrives split over three parameters.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long requestKey = key ^ 0x1408c9371681L;
      // The request key is split back into the same int, char and short shape, the inverse of the
      // packing above, because the factory takes its key in three parts.
      int requestHigh = (int) (requestKey >>> 32);
      int requestMid = (int) (requestKey << 32 >>> 48);
      int requestLow = (int) (requestKey << 48 >>> 48);
      long scheduleKey = key ^ 0x3cc5dfbd1530L;
      long failureKey = key ^ 0x7b641aed4f95L;
      // The failure key is split the same way for the static converter used after a
      // SessionException.
      int failureHigh = (int) (failureKey >>> 32);
      int failureMid = (int) (failureKey << 32 >>> 48);
      int failureLow = (int) (failureKey << 48 >>> 48);
      long reportKey = key ^ 0x4a2194a461b5L;
      // Read once; it decides whether an earlier task is examined and which factory call path is
      // taken.
      boolean ready = ConnectedState.isReady();
      // Reported with code 4; the explicit check is needed because NotNull is not enforced at run
      // time.
      if (id == null) {
        Object[] args = ReflectionAccessor.packArgs(4);
        Method method = ReflectionAccessor.findMethod(-3916974409069838645L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object target = this;
      // The first argument defaults to 1 when ready and 0 otherwise; both are replaced by
      // requestHigh unless the direct path is chosen.
      int firstArg = ready ? 1 : 0;
      boolean direct = false;
      if (ready) {
        // A null task slot means nothing is scheduled, so no cancellation is attempted.
        Future<?> pending = (Future<?>) ReflectionAccessor.findField(-3916889563897191110L, key).get(this);
        if (pending != null) {
          // A non-positive high part skips cancellation entirely and selects the direct call on
          // this object, where firstArg stays 1 because this branch runs only when ready.
          if (keyHigh <= 0) {
            direct = true;
          } else {
            // Cancel the previous task unless it has already finished.
            Object current = ReflectionAccessor.findField(-3916889563897191110L, key).get(this);
            Object[] args = ReflectionAccessor.noArgs();
            Method method = ReflectionAccessor.findMethod(-3712444852423749409L, key);
            boolean done;
            try {
              done = (Boolean) method.invoke(current, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!done) {
              Object running = ReflectionAccessor.findField(-3916889563897191110L, key).get(this);
              Object[] cancelArgs = ReflectionAccessor.packArgs(true);
              Method cancel = ReflectionAccessor.findMethod(-3724040810784809625L, key);
              try {
                cancel.invoke(running, cancelArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
        }
      }
      SessionException failure;
      try {
        // Indirect path: the factory is called on an object from a key-selected field, with
        // requestHigh as the first argument.
        if (!direct) {
          target = ReflectionAccessor.findField(-3917070250767819716L, key).get(this);
          firstArg = requestHigh;
        }
        // The argument order int, char, String, short mirrors this method's own parameter shape,
        // with the derived request key in place of the caller's key.
        Object[] args = ReflectionAccessor.packArgs(firstArg, (char) requestMid, id, (short) requestLow);
        Method method = ReflectionAccessor.findMethod(-3540306065599651720L, key);
        ConsentRequest request;
        try {
          request = (ConsentRequest) method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Scheduling receives the new request and the derived schedule key; its return value
        // replaces the stored task, so a later applyState or update sees this task.
        Object[] scheduleArgs = ReflectionAccessor.packArgs(scheduleKey, request);
        Method schedule = ReflectionAccessor.findMethod(-3917096827445341143L, key);
        Object task;
        try {
          task = schedule.invoke(this, scheduleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ReflectionAccessor.findField(-3916889563897191110L, key).set(this, task);
        // Returning here skips the failure handling below, which runs only after a caught
        // SessionException.
        return;
      } catch (SessionException e) {
        failure = e;
      }
      // The static converter receives the exception and the failure key in three parts; its result
      // goes with the report key to a key-selected method on this.
      Object[] args = ReflectionAccessor.packArgs(failure, failureHigh, (char) failureMid, (short) failureLow);
      Method method = ReflectionAccessor.findMethod(-3539667727073659575L, key);
      Object handled;
      try {
        handled = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reportArgs = ReflectionAccessor.packArgs(handled, reportKey);
      Method report = ReflectionAccessor.findMethod(-3916813117452080973L, key);
      try {
        report.invoke(this, reportArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a boolean field chosen by key rather than the field read by name.
   */
  public boolean isInitialized(long key) {
    try {
      return ReflectionAccessor.findField(-6600207218861194117L, key).getBoolean(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads a boolean field chosen by key, with any reflective failure rethrown unchecked.
   */
  @Override
  public boolean isEnabled(long key) {
    try {
      return ReflectionAccessor.findField(1023713219773383860L, key).getBoolean(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Cancels an unfinished pending task when disconnected, then fetches a value from a no-argument
   * static method and passes it with the derived key and true to a key-selected method on this.
   */
  @Override
  public void update(int keyHigh, char keyMid, short keyLow) {
    try {
      // The method key arrives split over three parameters.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long argKey = key ^ 0x320e0b13cb8bL;
      // Unlike applyState, cancellation here depends on being disconnected rather than ready, and
      // it uses its own keys for the task field.
      boolean connected = ConnectedState.isConnected();
      // The null test avoids calling methods on an empty slot; the field is then read again for
      // each step instead of being kept in a local.
      if (!connected && (Future<?>) ReflectionAccessor.findField(3884457229448698230L, key).get(this) != null) {
        // Cancel the pending task unless it has already finished.
        Object pending = ReflectionAccessor.findField(3884457229448698230L, key).get(this);
        Object[] args = ReflectionAccessor.noArgs();
        Method method = ReflectionAccessor.findMethod(3474117983428406419L, key);
        boolean done;
        try {
          done = (Boolean) method.invoke(pending, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!done) {
          Object running = ReflectionAccessor.findField(3884457229448698230L, key).get(this);
          Object[] cancelArgs = ReflectionAccessor.packArgs(true);
          Method cancel = ReflectionAccessor.findMethod(3467130046120517931L, key);
          try {
            cancel.invoke(running, cancelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // This value is fetched whether or not a task was cancelled above.
      Object[] args = ReflectionAccessor.noArgs();
      Method method = ReflectionAccessor.findMethod(3692608344521996004L, key);
      Object value;
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Same argument shape as attachTo's forwarding call, with true in the third position instead
      // of false.
      Object[] refreshArgs = ReflectionAccessor.packArgs(argKey, value, true);
      Method refresh = ReflectionAccessor.findMethod(3884650102322433727L, key);
      try {
        refresh.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Calls every handler in a key-selected collection with a derived key and this item. A handler's
   * exception is rethrown and stops forEach, so the remaining handlers are not called.
   */
  @Override
  void dispatchEvents(long key) {
    try {
      ((Collection) ReflectionAccessor.findField(-1598291365356610355L, key).get(this))
          .forEach((Consumer<Handler>) handler -> {
        try {
          long lambdaKey = 12962090537190L;
          // The lambda derives its argument from its own constant, so the caller's key only
          // selects the collection.
          Object[] handlerArgs = ReflectionAccessor.packArgs(lambdaKey ^ 0x24f4b602bd79L, this);
          Method callback = ReflectionAccessor.findMethod(6089039002599923543L, lambdaKey);
          try {
            callback.invoke(handler, handlerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Reports a null argument; code 3 stands for a null result and raises IllegalStateException.
  private static void fail(int code) {
    // Builds a message from a format string and an argument array whose size and contents depend
    // on code and on ConnectedState.isReady(), then throws; every path ends in a throw.
    long key = 70183065420468L;
    boolean ready = ConnectedState.isReady();
    String format;
    if (code == 3) {
      // Code 3 has its own format; all other codes share a second one.
      format = decodeString(995214510 - (char) -11970, -995214510 - -(char) -7215, (int) key);
    } else {
      format = decodeString(995214510 - (char) -11971, -995083440 + -(char) -5454, (int) key);
    }
    // When ready the array has two slots for code 3 and three otherwise; when not ready its size
    // equals the code. Example: code 4 while not ready gives four slots, of which the switches
    // below fill indexes 1 and 2.
    int size = ready ? (code == 3 ? 2 : 3) : code;
    Object[] args = new Object[size];
    if (ready) {
      // Slot 0 is filled only when ready; codes 1 and 2 share one string.
      switch (code) {
        case 1:
        case 2:
          args[0] = decodeString(995214510 - (char) -11984, -995083440 + -(char) -4382, (int) key);
          break;
        case 3:
          args[0] = decodeString(995214510 - (char) -11983, -995214510 - -(char) -12023, (int) key);
          break;
        case 4:
          args[0] = decodeString(995214510 - (char) -11982, 995083440 + (char) -48, (int) key);
          break;
        default:
          args[0] = decodeString(995214510 - (char) -11985, 995083440 + (char) -11564, (int) key);
          break;
      }
    }
    // When ready the default branch stops after its own write; when not ready it falls into case
    // 3, whose text overwrites slot 1.
    switch (code) {
      default:
        args[1] = decodeString(995214510 - (char) -11981, -995083440 + -(char) -2638, (int) key);
        if (ready) {
          break;
        }
      case 3:
        args[1] = decodeString(995214510 - (char) -11980, 995214510 - (char) -12028, (int) key);
    }
    // Slot 2 follows the same scheme. When not ready each case falls through to the next, so the
    // case 4 text ends up in slot 2. When ready each case stops at its own write, and case 3
    // writes nothing, matching its two-slot array.
    switch (code) {
      default:
        args[2] = decodeString(995214510 - (char) -11979, 995214510 - (char) -8784, (int) key);
        if (ready) {
          break;
        }
      case 1:
        args[2] = decodeString(995214510 - (char) -11978, 995083440 + (char) -13802, (int) key);
        if (ready) {
          break;
        }
      case 2:
        args[2] = decodeString(995214510 - (char) -11961, -995214510 - -(char) -6193, (int) key);
        if (ready) {
          break;
        }
      case 3:
        if (ready) {
          break;
        }
      case 4:
        args[2] = decodeString(995214510 - (char) -11960, 995083440 + (char) -1142, (int) key);
    }
    // String.format ignores surplus arguments, so slots the format does not reference have no
    // effect.
    String message = String.format(format, args);
    RuntimeException exception;
    // Every other code that reaches this point, such as 0 from the constructor when ready, yields
    // IllegalArgumentException.
    if (code == 3) {
      exception = new IllegalStateException(message);
    } else {
      exception = new IllegalArgumentException(message);
    }
    throw exception;
  }

  /**
   * Returns the string cached at a slot computed from index and key, producing and interning it on
   * first use. The first char's low byte picks a base offset, seed XOR key gives two starting
   * masks, and the chars are unmasked in two interleaved chains. The slot must fall within the
   * 18-entry cache, or the array access throws.
   */
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xfffff1c3) & 0xffff;
    // A null entry means the slot has not been produced yet; later calls for the same slot return
    // the cached string without recomputing, whatever seed they pass.
    if (strings[slot] == null) {
      char[] cs = encodedStrings[slot].toCharArray();
      int offset;
      // The low byte of the first char selects a base offset from a fixed table with one case for
      // each byte value from 0 to 254; byte 255 falls to the default.
      switch (cs[0] & 0xff) {
        case 0:
          offset = 103;
          break;
        case 1:
          offset = 149;
          break;
        case 2:
          offset = 177;
          break;
        case 3:
          offset = 65;
          break;
        case 4:
          offset = 178;
          break;
        case 5:
          offset = 239;
          break;
        case 6:
          offset = 41;
          break;
        case 7:
          offset = 55;
          break;
        case 8:
          offset = 212;
          break;
        case 9:
          offset = 153;
          break;
        case 10:
          offset = 251;
          break;
        case 11:
          offset = 220;
          break;
        case 12:
          offset = 85;
          break;
        case 13:
          offset = 17;
          break;
        case 14:
          offset = 107;
          break;
        case 15:
          offset = 252;
          break;
        case 16:
          offset = 210;
          break;
        case 17:
          offset = 217;
          break;
        case 18:
          offset = 111;
          break;
        case 19:
          offset = 30;
          break;
        case 20:
          offset = 69;
          break;
        case 21:
          offset = 185;
          break;
        case 22:
          offset = 133;
          break;
        case 23:
          offset = 181;
          break;
        case 24:
          offset = 67;
          break;
        case 25:
          offset = 190;
          break;
        case 26:
          offset = 7;
          break;
        case 27:
          offset = 20;
          break;
        case 28:
          offset = 138;
          break;
        case 29:
          offset = 240;
          break;
        case 30:
          offset = 154;
          break;
        case 31:
          offset = 73;
          break;
        case 32:
          offset = 246;
          break;
        case 33:
          offset = 250;
          break;
        case 34:
          offset = 136;
          break;
        case 35:
          offset = 114;
          break;
        case 36:
          offset = 146;
          break;
        case 37:
          offset = 116;
          break;
        case 38:
          offset = 121;
          break;
        case 39:
          offset = 11;
          break;
        case 40:
          offset = 15;
          break;
        case 41:
          offset = 157;
          break;
        case 42:
          offset = 160;
          break;
        case 43:
          offset = 196;
          break;
        case 44:
          offset = 87;
          break;
        case 45:
          offset = 188;
          break;
        case 46:
          offset = 166;
          break;
        case 47:
          offset = 198;
          break;
        case 48:
          offset = 207;
          break;
        case 49:
          offset = 98;
          break;
        case 50:
          offset = 28;
          break;
        case 51:
          offset = 175;
          break;
        case 52:
          offset = 16;
          break;
        case 53:
          offset = 147;
          break;
        case 54:
          offset = 142;
          break;
        case 55:
          offset = 128;
          break;
        case 56:
          offset = 165;
          break;
        case 57:
          offset = 131;
          break;
        case 58:
          offset = 219;
          break;
        case 59:
          offset = 143;
          break;
        case 60:
          offset = 174;
          break;
        case 61:
          offset = 225;
          break;
        case 62:
          offset = 6;
          break;
        case 63:
          offset = 94;
          break;
        case 64:
          offset = 191;
          break;
        case 65:
          offset = 37;
          break;
        case 66:
          offset = 173;
          break;
        case 67:
          offset = 83;
          break;
        case 68:
          offset = 35;
          break;
        case 69:
          offset = 179;
          break;
        case 70:
          offset = 183;
          break;
        case 71:
          offset = 112;
          break;
        case 72:
          offset = 71;
          break;
        case 73:
          offset = 56;
          break;
        case 74:
          offset = 215;
          break;
        case 75:
          offset = 130;
          break;
        case 76:
          offset = 29;
          break;
        case 77:
          offset = 245;
          break;
        case 78:
          offset = 77;
          break;
        case 79:
          offset = 180;
          break;
        case 80:
          offset = 214;
          break;
        case 81:
          offset = 242;
          break;
        case 82:
          offset = 117;
          break;
        case 83:
          offset = 93;
          break;
        case 84:
          offset = 162;
          break;
        case 85:
          offset = 172;
          break;
        case 86:
          offset = 105;
          break;
        case 87:
          offset = 253;
          break;
        case 88:
          offset = 237;
          break;
        case 89:
          offset = 97;
          break;
        case 90:
          offset = 127;
          break;
        case 91:
          offset = 78;
          break;
        case 92:
          offset = 58;
          break;
        case 93:
          offset = 13;
          break;
        case 94:
          offset = 23;
          break;
        case 95:
          offset = 0;
          break;
        case 96:
          offset = 201;
          break;
        case 97:
          offset = 144;
          break;
        case 98:
          offset = 92;
          break;
        case 99:
          offset = 33;
          break;
        case 100:
          offset = 184;
          break;
        case 101:
          offset = 10;
          break;
        case 102:
          offset = 70;
          break;
        case 103:
          offset = 163;
          break;
        case 104:
          offset = 227;
          break;
        case 105:
          offset = 100;
          break;
        case 106:
          offset = 110;
          break;
        case 107:
          offset = 118;
          break;
        case 108:
          offset = 95;
          break;
        case 109:
          offset = 134;
          break;
        case 110:
          offset = 27;
          break;
        case 111:
          offset = 232;
          break;
        case 112:
          offset = 238;
          break;
        case 113:
          offset = 176;
          break;
        case 114:
          offset = 104;
          break;
        case 115:
          offset = 139;
          break;
        case 116:
          offset = 113;
          break;
        case 117:
          offset = 189;
          break;
        case 118:
          offset = 187;
          break;
        case 119:
          offset = 159;
          break;
        case 120:
          offset = 61;
          break;
        case 121:
          offset = 25;
          break;
        case 122:
          offset = 4;
          break;
        case 123:
          offset = 38;
          break;
        case 124:
          offset = 247;
          break;
        case 125:
          offset = 148;
          break;
        case 126:
          offset = 57;
          break;
        case 127:
          offset = 59;
          break;
        case 128:
          offset = 62;
          break;
        case 129:
          offset = 229;
          break;
        case 130:
          offset = 199;
          break;
        case 131:
          offset = 36;
          break;
        case 132:
          offset = 213;
          break;
        case 133:
          offset = 192;
          break;
        case 134:
          offset = 1;
          break;
        case 135:
          offset = 224;
          break;
        case 136:
          offset = 63;
          break;
        case 137:
          offset = 202;
          break;
        case 138:
          offset = 68;
          break;
        case 139:
          offset = 120;
          break;
        case 140:
          offset = 81;
          break;
        case 141:
          offset = 158;
          break;
        case 142:
          offset = 241;
          break;
        case 143:
          offset = 152;
          break;
        case 144:
          offset = 91;
          break;
        case 145:
          offset = 115;
          break;
        case 146:
          offset = 51;
          break;
        case 147:
          offset = 145;
          break;
        case 148:
          offset = 48;
          break;
        case 149:
          offset = 193;
          break;
        case 150:
          offset = 9;
          break;
        case 151:
          offset = 34;
          break;
        case 152:
          offset = 45;
          break;
        case 153:
          offset = 52;
          break;
        case 154:
          offset = 221;
          break;
        case 155:
          offset = 82;
          break;
        case 156:
          offset = 47;
          break;
        case 157:
          offset = 195;
          break;
        case 158:
          offset = 211;
          break;
        case 159:
          offset = 186;
          break;
        case 160:
          offset = 197;
          break;
        case 161:
          offset = 39;
          break;
        case 162:
          offset = 205;
          break;
        case 163:
          offset = 53;
          break;
        case 164:
          offset = 40;
          break;
        case 165:
          offset = 31;
          break;
        case 166:
          offset = 2;
          break;
        case 167:
          offset = 167;
          break;
        case 168:
          offset = 123;
          break;
        case 169:
          offset = 248;
          break;
        case 170:
          offset = 170;
          break;
        case 171:
          offset = 24;
          break;
        case 172:
          offset = 8;
          break;
        case 173:
          offset = 216;
          break;
        case 174:
          offset = 244;
          break;
        case 175:
          offset = 14;
          break;
        case 176:
          offset = 155;
          break;
        case 177:
          offset = 90;
          break;
        case 178:
          offset = 96;
          break;
        case 179:
          offset = 230;
          break;
        case 180:
          offset = 75;
          break;
        case 181:
          offset = 234;
          break;
        case 182:
          offset = 218;
          break;
        case 183:
          offset = 108;
          break;
        case 184:
          offset = 249;
          break;
        case 185:
          offset = 151;
          break;
        case 186:
          offset = 135;
          break;
        case 187:
          offset = 18;
          break;
        case 188:
          offset = 124;
          break;
        case 189:
          offset = 200;
          break;
        case 190:
          offset = 168;
          break;
        case 191:
          offset = 79;
          break;
        case 192:
          offset = 125;
          break;
        case 193:
          offset = 84;
          break;
        case 194:
          offset = 106;
          break;
        case 195:
          offset = 236;
          break;
        case 196:
          offset = 235;
          break;
        case 197:
          offset = 132;
          break;
        case 198:
          offset = 88;
          break;
        case 199:
          offset = 171;
          break;
        case 200:
          offset = 66;
          break;
        case 201:
          offset = 243;
          break;
        case 202:
          offset = 206;
          break;
        case 203:
          offset = 26;
          break;
        case 204:
          offset = 101;
          break;
        case 205:
          offset = 42;
          break;
        case 206:
          offset = 255;
          break;
        case 207:
          offset = 208;
          break;
        case 208:
          offset = 164;
          break;
        case 209:
          offset = 21;
          break;
        case 210:
          offset = 54;
          break;
        case 211:
          offset = 60;
          break;
        case 212:
          offset = 140;
          break;
        case 213:
          offset = 102;
          break;
        case 214:
          offset = 3;
          break;
        case 215:
          offset = 226;
          break;
        case 216:
          offset = 46;
          break;
        case 217:
          offset = 228;
          break;
        case 218:
          offset = 119;
          break;
        case 219:
          offset = 209;
          break;
        case 220:
          offset = 44;
          break;
        case 221:
          offset = 80;
          break;
        case 222:
          offset = 76;
          break;
        case 223:
          offset = 74;
          break;
        case 224:
          offset = 231;
          break;
        case 225:
          offset = 32;
          break;
        case 226:
          offset = 137;
          break;
        case 227:
          offset = 19;
          break;
        case 228:
          offset = 254;
          break;
        case 229:
          offset = 49;
          break;
        case 230:
          offset = 50;
          break;
        case 231:
          offset = 89;
          break;
        case 232:
          offset = 86;
          break;
        case 233:
          offset = 5;
          break;
        case 234:
          offset = 122;
          break;
        case 235:
          offset = 109;
          break;
        case 236:
          offset = 233;
          break;
        case 237:
          offset = 99;
          break;
        case 238:
          offset = 161;
          break;
        case 239:
          offset = 43;
          break;
        case 240:
          offset = 204;
          break;
        case 241:
          offset = 22;
          break;
        case 242:
          offset = 64;
          break;
        case 243:
          offset = 182;
          break;
        case 244:
          offset = 126;
          break;
        case 245:
          offset = 156;
          break;
        case 246:
          offset = 141;
          break;
        case 247:
          offset = 223;
          break;
        case 248:
          offset = 12;
          break;
        case 249:
          offset = 222;
          break;
        case 250:
          offset = 129;
          break;
        case 251:
          offset = 203;
          break;
        case 252:
          offset = 169;
          break;
        case 253:
          offset = 194;
          break;
        case 254:
          offset = 150;
          break;
        default:
          offset = 72;
          break;
      }
      int base = offset;
      // Example: if seed XOR key ends in 0x1234 and the base is 103, evenMask is 52 - 103 = -51,
      // plus 256 = 205, and oddMask is 18 - 103 = -85, plus 256 = 171.
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - base;
      if (evenMask < 0)
        evenMask += 256;
      int oddMask = ((mixed & 0xffff) >>> 8) - base;
      if (oddMask < 0)
        oddMask += 256;
      // Even and odd positions each keep their own mask. After a char is unmasked, its mask is
      // rotated right by three within a byte and XORed with the new char, so each output depends
      // on every earlier output of the same parity.
      for (int i = 0; i < cs.length; i++) {
        char c = cs[i];
        if (i % 2 == 0) {
          cs[i] = (char) (c ^ evenMask);
          // Example: mask 205 is 11001101; rotating right by three gives 10111001, which is 185,
          // before the XOR with the char.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ cs[i]) & 0xff;
        } else {
          cs[i] = (char) (c ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ cs[i]) & 0xff;
        }
      }
      // Interning makes equal strings from different slots share one instance; once stored, the
      // slot is never unmasked again.
      strings[slot] = (new String(cs)).intern();
    }
    return strings[slot];
  }

  /**
   * The unchecked cast to T is not checked at run time. Callers let T infer as RuntimeException,
   * so checked exceptions leave methods that do not declare them, and the return type only lets
   * callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Cache of produced strings indexed by slot; entries start null and are filled by decodeString.
   */
  private static final String[] strings;
  /**
   * Masked source strings, one per slot. decodeString works on a fresh array from toCharArray, so
   * these entries stay unchanged.
   */
  private static final String[] encodedStrings;

  // Two packed batches: each chunk's length precedes it, chunks are XOR-masked per position.
  static {
    // Sized to match the 18-slot cache created at the end of this block.
    String[] decoded = new String[18];
    int stringCount = 0;
    String string = "";
    int stringLength = ""
        .length();
    // The first chunk's length comes from this starting value; each later length is read from the
    // char that follows the previous chunk.
    int charCount = '$';
    // Starts at -1 because the loop increments before reading, so the first chunk begins at index
    // 0 and each later one just past its length char.
    int lastIndex = -1;
    int xorKey = 18;
    boolean secondBatch = false;
    while (true) {
      lastIndex++;
      char[] characters = string.substring(lastIndex, lastIndex + charCount).toCharArray();
      int cx = 0;
      do {
        int mask;
        // Seven masks repeat by position, and each is combined with the batch key, so the same
        // source char unmasks differently by position and batch. Example: in the first batch
        // position 0 uses 18 XOR 127 = 109, and position 7 uses it again.
        switch (cx % 7) {
          case 0:
            mask = 127;
            break;
          case 1:
            mask = 61;
            break;
          case 2:
            mask = 64;
            break;
          case 3:
            mask = 99;
            break;
          case 4:
            mask = 98;
            break;
          case 5:
            mask = 90;
            break;
          default:
            mask = 119;
            break;
        }
        characters[cx] = (char) (characters[cx] ^ (xorKey ^ mask));
        cx++;
      } while (cx < characters.length);
      // Each chunk becomes the next entry in order, so entries are numbered by their position
      // across both batches.
      decoded[stringCount++] = (new String(characters)).intern();
      // Advancing past the chunk lands on its successor's length char; reaching the end of the
      // batch moves on to the batch switch below instead.
      if ((lastIndex += charCount) < stringLength) {
        charCount = string.charAt(lastIndex);
        continue;
      }
      // The second batch ends the loop; after the first batch, the source, length, start index and
      // key are reset and the loop starts over.
      if (secondBatch) {
        break;
      }
      string = "";
      stringLength = ""
          .length();
      charCount = '\u0011';
      lastIndex = -1;
      xorKey = 60;
      secondBatch = true;
    }
    // strings starts empty with the same size, so each slot is produced on its first decodeString
    // call.
    encodedStrings = decoded;
    strings = new String[18];
  }
}
