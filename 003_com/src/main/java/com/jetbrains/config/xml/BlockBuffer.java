package com.jetbrains.config.xml;

/** The digest's input block, filled up to its size before it is compressed. */
final class BlockBuffer {
  /**
   * 128 bytes per block; position counts the bytes filled, from 0 up to 128.
   */
  final byte[] block = new byte[128];
  int position;
}
