/*
 * Copies a graph in passes: the factory's pre hook, then every node, then every edge, then the
 * post hook with both maps. Edges come after all nodes because their ends are looked up in the
 * node map.
 */
package app.graph.copy;

import java.util.HashMap;
import java.util.Map;

import app.graph.base.Edge;
import app.graph.base.EdgeCursor;
import app.graph.base.Graph;
import app.graph.base.Node;
import app.graph.base.NodeCursor;

/**
 * Copies the nodes and edges of one graph into another through its copy factory.
 */
public class GraphCopier {
	private CopyFactory copyFactory;

	public GraphCopier(CopyFactory copyFactory) {
		this.copyFactory = copyFactory;
	}

	public CopyFactory getCopyFactory() {
		return copyFactory;
	}

	public void setCopyFactory(CopyFactory copyFactory) {
		this.copyFactory = copyFactory;
	}

	/**
	 * Returns the map from each source node to its copy.
	 */
	public Map copy(Graph source, Graph target) {
		// Read once, so a setCopyFactory call during the copy does not switch factories partway
		// through.
		CopyFactory f = copyFactory;
		f.preCopyGraphData(source, target);
		Map nodeMap = new HashMap();
		for (NodeCursor c = source.nodes(); c.isValid(); c.next()) {
			Node copy = f.copyNode(target, c.node());
			// A factory may return null to skip a node; that node is then left out of the map.
			if (copy != null) {
				nodeMap.put(c.node(), copy);
			}
		}
		Map edgeMap = new HashMap();
		for (EdgeCursor c = source.edges(); c.isValid(); c.next()) {
			Edge e = c.edge();
			Node s = (Node) nodeMap.get(e.source());
			Node t = (Node) nodeMap.get(e.target());
			// An edge is dropped if either end was skipped. For example, with edge A->B and A
			// skipped, no edge is copied. A self-loop needs only its one node.
			if (s != null && t != null) {
				Edge copy = f.copyEdge(target, s, t, e);
				if (copy != null) {
					edgeMap.put(e, copy);
				}
			}
		}
		f.postCopyGraphData(source, target, nodeMap, edgeMap);
		// Only the node map is returned; the edge map is seen only by postCopyGraphData.
		return nodeMap;
	}
}
