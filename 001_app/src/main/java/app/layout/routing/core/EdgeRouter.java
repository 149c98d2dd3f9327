package app.layout.routing.core;

import app.base.DataProvider;
import app.graph.base.Edge;
import app.graph.base.EdgeCursor;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;
import app.layout.Layouter;

/**
 * Routes edges as straight lines between the centres of their nodes. When a provider is registered
 * under SELECTED_EDGES_KEY, only the edges it marks with Boolean.TRUE are routed.
 */
public class EdgeRouter implements Layouter {
	public static final Object SELECTED_EDGES_KEY = "EdgeRouter.SELECTED_EDGES_KEY";

	public boolean canLayout(LayoutGraph g) {
		return true;
	}

	public void doLayout(LayoutGraph g) {
		// Without a provider, every edge is routed.
		DataProvider selected = g.getDataProvider(SELECTED_EDGES_KEY);
		for (EdgeCursor c = g.edges(); c.isValid(); c.next()) {
			Edge e = c.edge();
			// Null or any value other than Boolean.TRUE leaves the edge unrouted.
			if (selected == null || Boolean.TRUE.equals(selected.get(e))) {
				EdgeLayout l = g.getEdgeLayout(e);
				// Replaces any end points set before with the node centres.
				l.setSourcePoint(g.getCenter(e.source()));
				l.setTargetPoint(g.getCenter(e.target()));
			}
		}
	}
}
