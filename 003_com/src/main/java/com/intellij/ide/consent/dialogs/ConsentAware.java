package com.intellij.ide.consent.dialogs;

import com.intellij.ide.session.ConsentResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An item of a consent dialog that follows the user's answer through the client session: it is told the
 * answer ({@link #attachTo}), tells its handlers, and can be closed or reset.
 */
public abstract class ConsentAware {
  protected final ClientSessionBridge bridge;
  /**
   * Copy-on-write lists let handlers be walked while another thread adds or clears them, without a
   * ConcurrentModificationException.
   */
  final List<Handler> handlers = new CopyOnWriteArrayList<>();
  final List<Listener> listeners = new CopyOnWriteArrayList<>();
  private volatile ConsentResult result;
  private volatile boolean closed;

  protected ConsentAware(ClientSessionBridge bridge) {
    this.bridge = bridge;
  }

  /** Takes the user's answer. */
  protected abstract void attachTo(ConsentResult consentResult, long key);

  public abstract boolean isEnabled(long key);

  /** Drops the answer and asks again. */
  public abstract void update(int keyHigh, char keyMid, short keyLow);

  /** Stores the answer under the given name. */
  public abstract void applyState(int keyHigh, String id, char keyMid, short keyLow);

  /** Tells the handlers of the answer. */
  abstract void dispatchEvents(long key);

  /** Whether no answer has been taken yet, or the item is closed. */
  public boolean isConsentMissing(long key) {
    // Closing wins: once closed this stays true even after a later accept.
    return closed || result == null;
  }

  /** Takes the answer and tells the handlers. */
  public void accept(ConsentResult consentResult, long key) {
    // Set before attachTo and dispatch, so both see an answer present unless the item is closed.
    result = consentResult;
    attachTo(consentResult, key);
    dispatchEvents(key);
  }

  /** Stops following the answer. */
  public void close(int keyHigh, char keyMid, short keyLow) {
    // The flag is set before the lists are cleared, so a concurrent check already sees the item
    // closed.
    closed = true;
    handlers.clear();
    listeners.clear();
  }

  /** Removes the stored answer: the same as {@link #update}, under the name the panel uses. */
  public void remove(int keyHigh, char keyMid, short keyLow) {
    update(keyHigh, keyMid, keyLow);
  }

  /** The same as {@link #applyState}, under the name the panel uses. */
  public void saveName(int keyHigh, String name, char keyMid, short keyLow) {
    applyState(keyHigh, name, keyMid, keyLow);
  }
}
