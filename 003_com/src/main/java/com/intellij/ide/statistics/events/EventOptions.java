package com.intellij.ide.statistics.events;

/** Options of a usage-statistics event. */
public interface EventOptions {
}
