/*
 * Abstract calls that subclasses implement for remote sessions. Each takes a key either as one
 * long or as an int, a char and a short, and getProvider hands out the RemoteHandler that answers
 * licence and build questions.
 */
package com.intellij.ide.bootstrap;

import com.intellij.ide.session.ProductInfo;

import kotlinx.coroutines.Deferred;

/** The service that keeps the remote sessions of the product. */
public abstract class RemoteBase {
  public abstract Iterable getItems(int keyHigh, char keyMid, short keyLow);

  public abstract boolean isEnabled(int keyHigh, char keyMid, short keyLow);

  public abstract void handleEvent(int keyHigh, char keyMid, String first, String second, short keyLow, EventListener event);

  public abstract void setCallback(Channel provider, long key);

  public abstract ConnectionInfo createBridge(int keyHigh, char keyMid, short keyLow);

  public abstract SessionState getSessionState(long key);

  public abstract String composeName(long key);

  public abstract RemoteHandler getProvider(long key);

  /**
   * Returns a kotlinx Deferred, so callers await the result.
   */
  public abstract Deferred collectAsync(int keyHigh, char keyMid, short keyLow);
}
