package com.intellij.ide.consent.dialogs;

import com.jetbrains.config.xml.ConfigEntry;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** The dialog that holds a consent panel, and the connection it asks consent for. */
public interface DialogOwner {
  /** Tells the listener whenever anything below changes. */
  void addListener(long key, Listener listener);

  /**
   * Receives the new ConnectedState itself, unlike listeners added by addListener, which get the
   * whole dialog.
   */
  void addStateListener(int keyHigh, char keyMid, short keyLow, Consumer<ConnectedState> listener);

  /**
   * getCardName compares this only with ALIVE, so any other value shows the EXIT card.
   */
  ConnectedState getState();

  /** The item that the user's answer is stored in, once there is one. */
  ReflectiveRemoteItem getRemoteItem();

  ConsentRegistry getRegistry();

  boolean isConnecting();

  /** The last connection error, or null. */
  String getError();

  boolean isDisposed();

  void reconnect(boolean force, int keyHigh, char keyMid, short keyLow, Runnable onDone);

  /** The trackers the agreement names. */
  CompletableFuture<List<ConfigEntry>> fetchEntries(int keyHigh, char keyMid, short keyLow);

  /** Records that the user accepted, for the given tracker or for all (null). */
  void accept(long key, ConfigEntry entry);
}
