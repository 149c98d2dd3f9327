package com.jetbrains.security.core.impl.lib.crypto;

/** How an RSA key is used: with its public or its private part, to encrypt or to decrypt. */
public enum KeyMode {
  /**
   * PUBLIC and PRIVATE name the key part, and ENCRYPT and DECRYPT the direction.
   */
  PUBLIC_ENCRYPT,
  PUBLIC_DECRYPT,
  PRIVATE_ENCRYPT,
  PRIVATE_DECRYPT
}
