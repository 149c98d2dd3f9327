package com.intellij.ide.session;

import com.intellij.ide.bootstrap.Channel;
import com.intellij.ide.bootstrap.ConnectionInfo;
import com.intellij.ide.bootstrap.RemoteHandler;
import com.intellij.ide.bootstrap.SessionState;

import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * A session that runs: it joins over a channel, is marked active or inactive, and hands out the licensing
 * result that its supplier gives. Also holds the obfuscator's leftover flags that sessions branch on:
 * zero runs the normal path.
 */
public abstract class RuntimeFlags extends ProductInfo {
  /**
   * Private and never written in this class, so these getters return zero.
   */
  private static int state;
  private static int primaryFlag;
  private static int secondaryFlag;
  private static int dispatchFlag;

  private final Supplier<?> licensing;

  /**
   * Only the supplier is kept; the key is not stored. The supplier is not asked until a licensing
   * result is requested.
   */
  protected RuntimeFlags(long key, DeferredSupplier licensing) {
    this.licensing = licensing;
  }

  public static int state() {
    return state;
  }

  public static int primaryFlag() {
    return primaryFlag;
  }

  public static int secondaryFlag() {
    return secondaryFlag;
  }

  public static int dispatchFlag() {
    return dispatchFlag;
  }

  protected abstract boolean isAlive(long key);

  /**
   * Takes the key as three parts, like the other three-part methods.
   */
  public abstract ConnectionInfo getConnectionInfo(int keyHigh, char keyMid, short keyLow);

  public abstract SessionState getSessionState(long key);

  public abstract String getRemoteId(long key);

  public abstract RemoteHandler getRemoteHandler(long key);

  protected abstract boolean isTransient(long key);

  public abstract void joinSession(Channel channel, long key);

  protected abstract void markInactive(long key);

  protected abstract void markActive(long key);

  /** The licensing result of this session, as its supplier gives it, completed at once. */
  public Deferred getLicensingDeferred(int keyHigh, char keyMid, short keyLow) {
    // Calls the supplier on each request, so each call gets a new, already completed Deferred, and
    // a slow supplier blocks the caller.
    return CompletableDeferredKt.CompletableDeferred(licensing.get());
  }

  /**
   * Does nothing here; subclasses override it for work on stop.
   */
  protected void onStop(long key) {
  }
}
