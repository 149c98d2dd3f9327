package com.jetbrains.config.xml;

/** Chooses which properties of a bean the XML serializer writes. */
public interface PropertyFilter {
  /**
   * True to write the property, false to leave it out.
   */
  boolean accept(PropertyInfo property);
}
