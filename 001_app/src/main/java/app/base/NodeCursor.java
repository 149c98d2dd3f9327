package app.base;

/**
 * Walks a sequence of nodes: ok() while a node is current, next() moves on.
 */
public interface NodeCursor {
	boolean ok();

	/**
	 * Call only while ok() holds, because past the end a list cursor throws.
	 */
	ModelNode node();

	void next();
}
