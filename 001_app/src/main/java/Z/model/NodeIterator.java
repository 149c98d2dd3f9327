package Z.model;

/**
 * Walks the nodes of a part: next() gives the current node, advance() moves on.
 */
public interface NodeIterator {
	boolean hasNext();

	/**
	 * next() does not move on, so a loop must call advance() or it never ends.
	 */
	ModelNode next();

	void advance();
}
