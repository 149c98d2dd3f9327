package app.base;

/**
 * An edge as the model sees it: the graph it belongs to and its two end nodes.
 */
public interface Edge {
	Object getGraph();

	ModelNode source();

	ModelNode target();

	/**
	 * True when both ends are the same node.
	 */
	boolean isSelfLoop();
}
