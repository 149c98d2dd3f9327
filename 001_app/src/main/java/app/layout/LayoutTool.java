package app.layout;

import app.base.Edge;
import app.base.ModelNode;
import app.base.NodeCursor;
import app.geom.Context;
import app.graph.base.Graph;

/**
 * Moves nodes and turns edges around.
 */
public final class LayoutTool {
	private LayoutTool() {
	}

	public static void moveNodes(LayoutGraph g, NodeCursor nodes, double dx, double dy) {
		// Uses up the cursor, leaving it past its last node.
		for (; nodes.ok(); nodes.next()) {
			moveNode(g, nodes.node(), dx, dy);
		}
	}

	public static void moveNode(LayoutGraph g, ModelNode node, double dx, double dy) {
		NodeLayout l = g.getNodeLayout(node);
		l.setLocation(l.getX() + dx, l.getY() + dy);
	}

	/**
	 * Swaps the end nodes and the end points of the edge.
	 */
	public static void reverseEdge(LayoutGraph g, Edge edge) {
		EdgeLayout l = g.getEdgeLayout(edge);
		// The points are swapped before the ends are reversed, so each point stays with its node.
		Context s = l.getSourcePoint();
		l.setSourcePoint(l.getTargetPoint());
		l.setTargetPoint(s);
		((Graph) edge.getGraph()).reverseEdge((app.graph.base.Edge) edge);
	}
}
