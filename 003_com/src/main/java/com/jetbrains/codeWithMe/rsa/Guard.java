package com.jetbrains.codeWithMe.rsa;

/** Obfuscator leftover: the counter and flag the RSA codec branches on; their defaults run the normal path. */
final class Guard {
  /**
   * Starts at 1, with flag at 0; these are the values of the normal path.
   */
  private static int counter = 1;
  private static int flag;

  private Guard() {
  }

  static int counter() {
    return counter;
  }

  /**
   * The only writer of counter; nothing in this class sets flag.
   */
  static void setCounter(int value) {
    counter = value;
  }

  static int flag() {
    return flag;
  }
}
