/*
 * Runs an edge router as a layouter. During routing it exposes a marker provider under the
 * routed-edges key and removes it afterwards. It then reverses each edge whose state entry is the
 * reversed marker.
 */
package app.graph.view;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.layout.LayoutGraph;
import app.layout.LayoutTool;
import app.layout.Layouter;
import app.layout.routing.core.EdgeRouter;

class RouterLayoutAdapter implements Layouter {


	private final EdgeRouter router;


	RouterLayoutAdapter(EdgeRouter router) {
		this.router = router;
	}


	public boolean canLayout(LayoutGraph g) {
		return true;
	}


	public void doLayout(LayoutGraph g) {
		boolean halted = GraphElement.halted;
		// This provider must exist, since it is read for every edge after routing.
		DataProvider transientUniqueEdges = g.getDataProvider(RoutingKeys.EDGE_STATE_KEY);
		g.addDataProvider(RoutingKeys.ROUTED_EDGES_KEY, new EdgeMarkerProvider(this, transientUniqueEdges));

		router.doLayout(g);
		
		g.removeDataProvider(RoutingKeys.ROUTED_EDGES_KEY);
		
		// after routing, reverse the edges marked as reversed
		EdgeCursor iter = g.edges();
		while (iter.ok()) {
			Edge edge = iter.edge();
			// The check is by identity, so only the exact REVERSED constant matches.
			if (transientUniqueEdges.get(edge) == RoutingKeys.REVERSED) {
				LayoutTool.reverseEdge(g, edge);
			}
			iter.next();
			if (halted) {
				break;
			}
		}
	}
	
}
