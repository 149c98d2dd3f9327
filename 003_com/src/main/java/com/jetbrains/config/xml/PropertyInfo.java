package com.jetbrains.config.xml;

import java.lang.reflect.Method;

/** A bean property as the bean reflector reads it: its name, type, getter and setter. */
public final class PropertyInfo {
  private final String name;
  private final Class<?> type;
  private final Method readMethod;
  private final Method writeMethod;

  /**
   * The key is not kept; the getter and setter are stored as given.
   */
  PropertyInfo(String name, Class<?> type, Method readMethod, long key, Method writeMethod) {
    this.name = name;
    this.type = type;
    this.readMethod = readMethod;
    this.writeMethod = writeMethod;
  }
}
