package app.base;

import java.util.ArrayList;
import java.util.Collection;

import app.graph.base.ListCursor;

/**
 * A list of nodes that can be walked with a cursor.
 */
public class NodeList extends ArrayList {
	public NodeList() {
	}

	public NodeList(NodeCursor cursor) {
		// Walks the cursor to its end, so the cursor cannot be reused afterwards.
		for (; cursor.ok(); cursor.next()) {
			add(cursor.node());
		}
	}

	public NodeList(Collection nodes) {
		super(nodes);
	}

	/**
	 * The cursor walks a copy, so the list may change while it is in use.
	 */
	public app.graph.base.NodeCursor cursor() {
		return new ListCursor(this);
	}
}
