package com.jetbrains.config.xml;

/** A tracker named by the data-sharing agreement, with its icons. */
public interface ConfigEntry {
  String getName(long key);

  String getIconUrl(int keyHigh, char keyMid, short keyLow);

  String getDarkIconUrl(long key);
}
