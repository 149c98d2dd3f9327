package com.intellij.stream.codec;

import com.intellij.stream.collection.RecordCollection;
import com.intellij.stream.model.StreamRecord;

import org.jetbrains.annotations.Nullable;

/**
 * Holder of a record used by {@link RecordSource#read}.
 *
 * @see     RecordSource
 */
public interface Slot {

    /**
     * Stores a record together with its collection.
     * 
     * @param container         collection of the record
     * @param valueContainer    record to store into this slot
     */
    void store(RecordCollection container, StreamRecord valueContainer);

    /**
     * Reads stored value.
     * 
     * @return    stored value, or <code>null</code>
     */
    @Nullable
    StreamRecord getValue();

}
