/*
 * Cursor over a private copy of the collection, taken at construction, so later additions to or
 * removals from the source do not change the walk. One class serves both node and edge walks.
 */
package app.graph.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Cursor over a snapshot of nodes or edges.
 */
public class ListCursor implements NodeCursor, EdgeCursor {
	private final List items;
	private int index;

	public ListCursor(Collection items) {
		this.items = new ArrayList(items);
	}

	public boolean ok() {
		return index < items.size();
	}

	public boolean isValid() {
		return ok();
	}

	/**
	 * Casts the current item, so node() fails if the cursor walks edges.
	 */
	public Node node() {
		return (Node) items.get(index);
	}

	public Edge edge() {
		return (Edge) items.get(index);
	}

	public void next() {
		index++;
	}
}
