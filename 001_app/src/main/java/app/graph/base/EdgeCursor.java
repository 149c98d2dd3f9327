package app.graph.base;

/**
 * Edge cursor of the graph package: isValid() is ok() under the graph's name.
 */
public interface EdgeCursor extends app.base.EdgeCursor {
	/**
	 * Gives the same answer as ok(), and either name may end a walk.
	 */
	boolean isValid();

	Edge edge();
}
