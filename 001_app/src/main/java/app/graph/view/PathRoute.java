package app.graph.view;

/**
 * A route at a point of a view, with the route kinds it offers. Nothing in the library reads a
 * route's point or kinds, so a route keeps none of them.
 */
public class PathRoute {
	/**
	 * The arguments are taken and dropped; any kinds, even none, are allowed.
	 */
	public PathRoute(ActionContext context, double x, double y, boolean visible, int... kinds) {
	}
}
