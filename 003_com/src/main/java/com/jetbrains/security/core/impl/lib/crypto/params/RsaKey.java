package com.jetbrains.security.core.impl.lib.crypto.params;

import java.math.BigInteger;

/** A private RSA key with the factors that let it be used through the Chinese remainder theorem. */
public class RsaKey extends KeyParams {
  private final BigInteger publicExponent;
  private final BigInteger p;
  private final BigInteger q;
  private final BigInteger dP;
  private final BigInteger dQ;
  private final BigInteger qInv;

  public RsaKey(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger p, BigInteger q,
                BigInteger dP, BigInteger dQ, BigInteger qInv) {
    // Always private: the private exponent becomes the base class's exponent, and the public one
    // is kept here.
    super(true, modulus, privateExponent);
    this.publicExponent = publicExponent;
    this.p = p;
    this.q = q;
    this.dP = dP;
    this.dQ = dQ;
    this.qInv = qInv;
  }
}
