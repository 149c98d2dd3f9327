package com.jetbrains.security.core.impl.lib.crypto.constraints;

import com.jetbrains.security.core.impl.lib.crypto.KeyMode;
import com.jetbrains.security.core.impl.lib.crypto.params.KeyParams;

/** What a cipher asks of the key it is given: its name, strength, key and use. */
public final class KeyRequest {
  /**
   * All fields are final and set only by the constructor, so a request cannot change once it is
   * made.
   */
  private final String algorithm;
  private final int strength;
  private final KeyParams key;
  private final KeyMode mode;

  public KeyRequest(String algorithm, int strength, long seed, KeyParams key, KeyMode mode) {
    this.algorithm = algorithm;
    this.strength = strength;
    this.key = key;
    this.mode = mode;
  }
}
