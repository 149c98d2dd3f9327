package app.graph.view;

import app.layout.routing.core.EdgeRouter;

/**
 * Keys and values for routing: EDGE_STATE_KEY gives each edge its state (ROUTED, or REVERSED for
 * one that was turned for routing), ROUTED_EDGES_KEY marks the edges the router routes.
 */
public final class RoutingKeys {
	public static final Object EDGE_STATE_KEY = "RoutingKeys.EDGE_STATE_KEY";
	/**
	 * This is the router's own key object, so a provider under it picks the edges EdgeRouter
	 * routes.
	 */
	public static final Object ROUTED_EDGES_KEY = EdgeRouter.SELECTED_EDGES_KEY;
	public static final Object ROUTED = "RoutingKeys.ROUTED";
	public static final Object REVERSED = "RoutingKeys.REVERSED";

	private RoutingKeys() {
	}
}
