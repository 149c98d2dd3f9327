package app.graph.base;

import java.util.ArrayList;
import java.util.List;

import app.graph.model.Column;
import app.layout.NodeLayout;

/**
 * A node of one graph. A group node also holds an inner graph.
 */
public class Node implements Column, Z.model.ModelNode {
	Graph graph;
	final List edges = new ArrayList();
	private Graph inner;
	private NodeLayout layout;

	Node(Graph graph) {
		this.graph = graph;
	}

	public Graph getGraph() {
		return graph;
	}

	/**
	 * -1 once the node has left its graph.
	 */
	public int index() {
		// A linear search over the graph's node list, so it takes longer in large graphs.
		return graph == null ? -1 : graph.nodes.indexOf(this);
	}

	public int degree() {
		// A self-loop counts once.
		return edges.size();
	}

	public EdgeCursor edges() {
		return new ListCursor(edges);
	}

	/**
	 * The inner graph of a group node, null for any other node.
	 */
	public Z.model.ModelPart part() {
		return inner;
	}

	public Graph getInnerGraph() {
		return inner;
	}

	/**
	 * Makes this node the owner of the given graph, or of none.
	 */
	public void setInnerGraph(Graph inner) {
		if (this.inner != null) {
			// The old inner graph no longer passes its changes through this node.
			this.inner.owner = null;
		}
		this.inner = inner;
		if (inner != null) {
			inner.owner = this;
		}
	}

	public NodeLayout getLayout() {
		return layout;
	}

	public void setLayout(NodeLayout layout) {
		this.layout = layout;
	}
}
