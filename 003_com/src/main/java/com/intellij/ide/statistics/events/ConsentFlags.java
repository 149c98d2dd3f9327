package com.intellij.ide.statistics.events;

/** The data-sharing rights an event is logged under. */
public interface ConsentFlags {
}
