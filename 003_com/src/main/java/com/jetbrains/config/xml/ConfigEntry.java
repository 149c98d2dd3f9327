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

  public String getValue(long key) {
    return value;
  }

  public String getUrl(long key) {
    return url;
  }

  public String getName(long key) {
    return name;
  }

  public String getIconUrl(int keyHigh, char keyMid, short keyLow) {
    return icon;
  }

  /** The dark theme's icon: the light one's path with "_dark" before its extension, as theme icons are named; no icon, no dark one. */
  public String getDarkIconUrl(long key) {
    // An empty path gives an empty dark path, not "_dark" alone.
    if (icon.isEmpty()) {
      return icon;
    }
    // For example, a/b.png gives a/b_dark.png; a.b/c, whose only dot lies before the last slash,
    // gives a.b/c_dark; and c gives c_dark.
    int dot = icon.lastIndexOf('.');
    return dot < icon.lastIndexOf('/') + 1 ? icon + "_dark" : icon.substring(0, dot) + "_dark" + icon.substring(dot);
  }
}
