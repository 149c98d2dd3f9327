package app.graph.copy;

import java.util.Map;

import app.graph.base.Edge;
import app.graph.base.Graph;
import app.graph.base.Node;

/**
 * Makes the copies of nodes and edges for a graph copier, and is told before and after each
 * graph is copied.
 */
public interface CopyFactory {
	/**
	 * Returning null leaves the node uncopied, and the copier then skips every edge touching it.
	 */
	Node copyNode(Graph targetGraph, Node node);

	Edge copyEdge(Graph targetGraph, Node newSource, Node newTarget, Edge edge);

	Graph createGraph();

	void preCopyGraphData(Graph sourceGraph, Graph targetGraph);

	void postCopyGraphData(Graph sourceGraph, Graph targetGraph, Map nodeMap, Map edgeMap);
}
