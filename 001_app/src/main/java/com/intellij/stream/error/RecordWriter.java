package com.intellij.stream.error;

import com.intellij.stream.collection.RecordCollection;
import com.intellij.stream.model.StreamRecord;

/**
 * Writes records into a collection.
 */
public interface RecordWriter {

    /**
     * Writes data to the target collection.
     *
     * @param collection                   collection to write data to
     * @param value                        value to write to the target collection
     */
    void write(RecordCollection collection, StreamRecord value);

}
