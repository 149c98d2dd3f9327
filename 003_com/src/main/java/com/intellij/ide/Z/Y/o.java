/*
 * Controller calls that take a key either as one long or as an int, a char and a short; handlers
 * and listeners can be registered through either form.
 */
package com.intellij.ide.Z.Y;

import com.intellij.ide.Z.a.ZF;

import java.util.concurrent.CompletableFuture;

/** The connection settings controller that {@link f} implements. */
public interface o {
  /**
   * The future is raw, so its result type is not fixed here.
   */
  CompletableFuture Z_3(int keyHigh, char keyMid, short keyLow);

  void Z(long key, com.jetbrains.Z.Y.f entry);

  void Z(boolean enabled, int keyHigh, char keyMid, short keyLow, String message);

  void Z_4(long key);

  t Z(long key);

  ZF Z(int keyHigh, char keyMid, short keyLow);

  void Z(long key, h handler);

  void Y(int keyHigh, char keyMid, h handler, short keyLow);

  void w(int keyHigh, char keyMid, short keyLow, X listener);

  void Y(X listener, long key);
}
