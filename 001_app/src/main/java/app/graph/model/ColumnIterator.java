package app.graph.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks columns: next() gives the current one, advance() moves on.
 */
public class ColumnIterator {
	private final List columns;
	private int index;

	public ColumnIterator(Collection columns) {
		// A copy, so later changes to the collection are not seen.
		this.columns = new ArrayList(columns);
	}

	public boolean hasNext() {
		return index < columns.size();
	}

	/**
	 * Does not move on, so the caller must call advance().
	 */
	public Column next() {
		return (Column) columns.get(index);
	}

	public void advance() {
		index++;
	}
}
