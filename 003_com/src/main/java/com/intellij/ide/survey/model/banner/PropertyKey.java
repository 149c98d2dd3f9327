package com.intellij.ide.survey.model.banner;

import com.intellij.ide.survey.Key;

/** The key of a banner model's value, under the name that the dispatching callers use. */
public class PropertyKey<T> extends Key<T> {
  /**
   * Same key under another name, still compared by identity.
   */
  public PropertyKey(String name) {
    super(name);
  }
}
