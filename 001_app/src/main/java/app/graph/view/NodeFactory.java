package app.graph.view;

/**
 * Makes a route at a point for the kinds a query asks for.
 */
public interface NodeFactory {
	/**
	 * Makes a route at point (x, y) for the kinds asked for by query.
	 */
	PathRoute createNode(double x, double y, int query, boolean visible);
}
