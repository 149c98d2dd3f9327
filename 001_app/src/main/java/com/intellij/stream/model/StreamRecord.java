package com.intellij.stream.model;

/**
 * One record of a stream.
 */
public interface StreamRecord {
}
