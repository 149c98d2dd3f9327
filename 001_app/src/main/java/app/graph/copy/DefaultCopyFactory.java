/*
 * CopyFactory used by GraphCopier. It creates each node and edge in the target graph through the
 * target's own create methods, and copies extra data only when both graphs support it. The
 * graph-level pre and post hooks do nothing, and createGraph returns a new GraphView.
 */
package app.graph.copy;

import java.util.Map;

import app.graph.base.Edge;
import app.graph.base.Graph;
import app.graph.base.Node;
import app.graph.view.GraphElement;
import app.graph.view.GraphView;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;

/**
 * Copies nodes and edges; between views it copies node painters and edge end points too.
 */
public class DefaultCopyFactory implements CopyFactory {
	public Node copyNode(Graph targetGraph, Node node) {
		Node copy = targetGraph.createNode();
		// A painter is copied only when both graphs are views; createCopy is called on the source
		// painter with itself as the argument.
		if (targetGraph instanceof GraphView && node.getGraph() instanceof GraphView) {
			GraphElement r = ((GraphView) node.getGraph()).getRealizer(node);
			((GraphView) targetGraph).setRealizer(copy, r.createCopy(r));
		}
		return copy;
	}

	public Edge copyEdge(Graph targetGraph, Node newSource, Node newTarget, Edge edge) {
		Edge copy = targetGraph.createEdge(newSource, newTarget);
		// End points are copied only into a LayoutGraph, and only when the source edge has a
		// layout. Only the source and target points are set.
		if (targetGraph instanceof LayoutGraph && edge.getLayout() != null) {
			EdgeLayout l = ((LayoutGraph) targetGraph).getEdgeLayout(copy);
			l.setSourcePoint(edge.getLayout().getSourcePoint());
			l.setTargetPoint(edge.getLayout().getTargetPoint());
		}
		return copy;
	}

	public Graph createGraph() {
		return new GraphView();
	}

	public void preCopyGraphData(Graph sourceGraph, Graph targetGraph) {
	}

	public void postCopyGraphData(Graph sourceGraph, Graph targetGraph, Map nodeMap, Map edgeMap) {
	}
}
