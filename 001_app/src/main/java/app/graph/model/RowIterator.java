package app.graph.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks rows: next() gives the current one, advance() moves on.
 */
public class RowIterator {
	private final List rows;
	private int index;

	public RowIterator(Collection rows) {
		// Copied at construction, so the walk ignores later changes to the collection.
		this.rows = new ArrayList(rows);
	}

	public boolean hasNext() {
		return index < rows.size();
	}

	public Row next() {
		return (Row) rows.get(index);
	}

	public void advance() {
		index++;
	}
}
