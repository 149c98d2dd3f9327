package com.jetbrains.config.xml;

/** One entry of an XML config: its value, its name, its address and its icon. */
public final class ConfigEntry {
  private final String value;
  private final String name;
  private final String url;
  private final String icon;

  public ConfigEntry(String value, String name, String url, String icon) {
    this.value = value;
    this.name = name;
    this.url = url;
    this.icon = icon;
  }

  public String getName(long key) {
    return name;
  }

  public String getIconUrl(int keyHigh, char keyMid, short keyLow) {
    return icon;
  }

  /** The entry has one icon, for light and dark themes alike. */
  public String getDarkIconUrl(long key) {
    return icon;
  }
}
