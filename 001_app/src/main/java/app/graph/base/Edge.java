/*
 * Edge record whose graph and end-node fields are package-private. Graph writes them when it
 * creates, moves, rewires, reverses or removes the edge.
 */
package app.graph.base;

import app.graph.model.Row;
import app.layout.EdgeLayout;

/**
 * An edge between two nodes of one graph.
 */
public class Edge implements app.base.Edge, Row {
	/**
	 * Becomes null once Graph.removeEdge has taken the edge out.
	 */
	Graph graph;
	Node source;
	Node target;
	private EdgeLayout layout;

	Edge(Graph graph, Node source, Node target) {
		this.graph = graph;
		this.source = source;
		this.target = target;
	}

	public Graph getGraph() {
		return graph;
	}

	public Node source() {
		return source;
	}

	public Node target() {
		return target;
	}

	/**
	 * Identity test: true only when both ends are the same node object.
	 */
	public boolean isSelfLoop() {
		return source == target;
	}

	public EdgeLayout getLayout() {
		return layout;
	}

	public void setLayout(EdgeLayout layout) {
		this.layout = layout;
	}
}
