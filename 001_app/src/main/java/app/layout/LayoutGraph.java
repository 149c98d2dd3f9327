/*
 * Adds data providers kept under keys, and edge end points, to a graph. A new edge gets an empty
 * layout, and the point getters fall back to node centres.
 */
package app.layout;

import java.util.HashMap;
import java.util.Map;

import app.base.DataProvider;
import app.base.ModelNode;
import app.geom.Context;
import app.graph.base.Edge;
import app.graph.base.Graph;
import app.graph.base.Node;

/**
 * A graph with node and edge layouts and data providers registered under keys.
 */
public class LayoutGraph extends Graph {
	private final Map dataProviders = new HashMap();

	protected void edgeCreated(Edge e) {
		// Both end points of the fresh layout start null, which the getters below read as the
		// centre of the end node.
		e.setLayout(new EdgeLayout());
	}

	public DataProvider getDataProvider(Object key) {
		return (DataProvider) dataProviders.get(key);
	}

	public void addDataProvider(Object key, DataProvider provider) {
		// Adding a second provider under the same key replaces the first one.
		dataProviders.put(key, provider);
	}

	public void removeDataProvider(Object key) {
		dataProviders.remove(key);
	}

	public NodeLayout getNodeLayout(ModelNode node) {
		return ((Node) node).getLayout();
	}

	public EdgeLayout getEdgeLayout(app.base.Edge edge) {
		return ((Edge) edge).getLayout();
	}

	public Context getSourcePoint(app.base.Edge edge) {
		Context p = getEdgeLayout(edge).getSourcePoint();
		// With no point stored, a source node at (10, 20) of size 40 by 30 gives (30, 35).
		return p != null ? p : getCenter(edge.source());
	}

	public Context getTargetPoint(app.base.Edge edge) {
		Context p = getEdgeLayout(edge).getTargetPoint();
		return p != null ? p : getCenter(edge.target());
	}

	public Context getCenter(ModelNode node) {
		NodeLayout l = getNodeLayout(node);
		return new Context(l.getX() + l.getWidth() / 2, l.getY() + l.getHeight() / 2);
	}
}
