package com.jetbrains.security.core.impl.lib.crypto.params;

import com.jetbrains.security.core.impl.lib.crypto.Provider;
import java.math.BigInteger;

/** An RSA key: its modulus and exponent, and whether it is the private one. */
public class KeyParams implements Provider {
  /**
   * One class holds both halves of the key. [privateKey] tells which, and [exponent] is the public
   * or private one accordingly.
   */
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public KeyParams(boolean privateKey, BigInteger modulus, BigInteger exponent) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
