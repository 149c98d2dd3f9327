package com.intellij.ide.statistics.events;

/** Where usage-statistics events of a banner go. */
public interface EventSink {
}
