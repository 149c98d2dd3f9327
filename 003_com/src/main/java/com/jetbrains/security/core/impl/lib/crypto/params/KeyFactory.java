package com.jetbrains.security.core.impl.lib.crypto.params;

import com.jetbrains.security.core.impl.lib.crypto.Provider;
import java.security.SecureRandom;

/** Key parameters together with the source of randomness to use with them. */
public class KeyFactory implements Provider {
  private final SecureRandom random;
  private final Provider parameters;

  /**
   * [parameters] may itself be key parameters or another factory.
   */
  public KeyFactory(Provider parameters, SecureRandom random) {
    this.parameters = parameters;
    this.random = random;
  }
}
