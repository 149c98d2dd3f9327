package app.graph.view;

import java.util.Map;

import app.graph.base.Edge;
import app.graph.base.Graph;
import app.graph.base.Node;
import app.graph.copy.CopyFactory;

/**
 * Wraps the factory of a foreign copier for a nested copy, so that the group nodes it copies get
 * their inner graphs copied by the node mapper too.
 */
class ReentrantMapper implements CopyFactory {
	private final NodeMapper mapper;
	final CopyFactory wrappedFactory;

	ReentrantMapper(NodeMapper mapper, CopyFactory wrappedFactory) {
		this.mapper = mapper;
		this.wrappedFactory = wrappedFactory;
	}

	/**
	 * Nodes, edges and graphs are created by the wrapped factory unchanged; only the post-copy
	 * step adds work.
	 */
	public Node copyNode(Graph targetGraph, Node node) {
		return wrappedFactory.copyNode(targetGraph, node);
	}

	public Edge copyEdge(Graph targetGraph, Node newSource, Node newTarget, Edge edge) {
		return wrappedFactory.copyEdge(targetGraph, newSource, newTarget, edge);
	}

	public Graph createGraph() {
		return wrappedFactory.createGraph();
	}

	public void preCopyGraphData(Graph sourceGraph, Graph targetGraph) {
		wrappedFactory.preCopyGraphData(sourceGraph, targetGraph);
	}

	public void postCopyGraphData(Graph sourceGraph, Graph targetGraph, Map nodeMap, Map edgeMap) {
		// The wrapped factory finishes its own post-copy work first, so the node and edge maps are
		// final before the node mapper sees them.
		wrappedFactory.postCopyGraphData(sourceGraph, targetGraph, nodeMap, edgeMap);
		NodeMapper.invokeMapNodes(mapper, sourceGraph, nodeMap, edgeMap);
	}
}
