package com.intellij.ide.statistics.events;

/** A detail of a usage-statistics event. */
public interface EventDetail {
}
