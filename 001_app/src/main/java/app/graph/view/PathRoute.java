package app.graph.view;

/**
 * A route at a point of a view, with the route kinds it offers.
 */
public class PathRoute {
	final ActionContext context;
	final double x;
	final double y;
	final boolean visible;
	final int[] kinds;

	public PathRoute(ActionContext context, double x, double y, boolean visible, int... kinds) {
		this.context = context;
		this.x = x;
		this.y = y;
		this.visible = visible;
		this.kinds = kinds;
	}
}
