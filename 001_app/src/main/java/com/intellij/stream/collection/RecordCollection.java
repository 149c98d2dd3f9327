package com.intellij.stream.collection;

/**
 * A collection that records are read into and written to.
 */
public interface RecordCollection {
}
