/*
 * Exception with no state of its own, sharing one static Handler array that class loading sets to
 * three null entries when it is still unset.
 */
package com.intellij.stream.error;

import com.intellij.ide.handlers.Handler;

public class HandlerException extends Exception {
  private static Handler[] handlers;

  static {
    if (getHandlers() == null){
      setHandlers(new Handler[3]);
    }
  }

  public HandlerException() {
    super();
  }

  public HandlerException(Throwable cause) {
    super(cause);
  }

  /**
   * Replaces the array for all callers and keeps the given reference, so later edits to that array
   * show through getHandlers.
   */
  public static void setHandlers(Handler[] handlers) {
    HandlerException.handlers = handlers;
  }

  public static Handler[] getHandlers() {
    return handlers;
  }
}
