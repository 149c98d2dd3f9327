package com.intellij.ide.statistics.events;

import java.util.ArrayList;
import java.util.List;

/** The fields of a usage-statistics event, in the order they were added. */
final class EventData {
  final List<Object> pairs = new ArrayList<>();

  /**
   * Returns this so calls chain. Duplicates and nulls are kept, in the order added.
   */
  EventData add(Object pair) {
    pairs.add(pair);
    return this;
  }
}
