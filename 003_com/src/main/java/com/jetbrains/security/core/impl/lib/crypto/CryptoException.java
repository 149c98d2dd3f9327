package com.jetbrains.security.core.impl.lib.crypto;

/** A cipher was given input it cannot take. */
public class CryptoException extends RuntimeException {
  /**
   * Unchecked, so callers need not declare it.
   */
  public CryptoException(String message) {
    super(message);
  }
}
