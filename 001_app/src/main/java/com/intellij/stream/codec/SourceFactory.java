package com.intellij.stream.codec;

import com.intellij.stream.model.StreamRecord;

/**
 * Factory interface for producing {@link RecordSource} objects.
 *
 * @see RecordSource
 */
public interface SourceFactory {

    /**
     * Produces a record source for the given record.
     *
     * @param source   record to create the source for
     * @return         source based on the given record
     */
    RecordSource createReader(StreamRecord source);

}
