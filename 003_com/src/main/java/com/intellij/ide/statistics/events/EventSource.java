package com.intellij.ide.statistics.events;

/** Where a usage-statistics event comes from. */
public interface EventSource {
}
