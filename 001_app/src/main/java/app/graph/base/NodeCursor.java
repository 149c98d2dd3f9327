package app.graph.base;

/**
 * Node cursor of the graph package: isValid() is ok() under the graph's name.
 */
public interface NodeCursor extends app.base.NodeCursor {
	/**
	 * Gives the same answer as ok(), and either name may end a walk.
	 */
	boolean isValid();

	Node node();
}
