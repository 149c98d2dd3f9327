package com.intellij.ide.statistics.events;

/** The payload of a usage-statistics event. */
public interface EventPayload {
}
