package com.intellij.stream.codec;

import com.intellij.stream.collection.RecordCollection;
import com.intellij.stream.model.StreamRecord;

import org.jetbrains.annotations.NotNull;

/**
 * Source of records.
 *
 * @see     Slot
 * @see     SourceFactory
 */
public interface RecordSource {

    /**
     * Returns the record for the given <code>'lastPos'</code>.
     * 
     * @param lastPos   position of the record
     * @return          record at the given position
     */
    @NotNull
    StreamRecord openReader(long lastPos);

    /**
     * Reads data at <code>'position'</code> using <code>'reader'</code> into the target collection.
     * 
     * @param position    position to read from
     * @param reader      slot to use
     * @param container   target collection
     * @throws Exception  if reading fails
     */
    void read(long position, Slot reader, RecordCollection container) throws Exception;

}
