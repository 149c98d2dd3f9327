package app.base;

/**
 * Walks a sequence of edges: ok() while an edge is current, next() moves on.
 */
public interface EdgeCursor {
	boolean ok();

	/**
	 * Only meaningful while ok() is true.
	 */
	Edge edge();

	void next();
}
