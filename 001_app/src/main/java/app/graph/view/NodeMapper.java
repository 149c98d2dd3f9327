/*
 * Copy factory that hands node, edge and graph copying to a delegate factory and adds hierarchy
 * handling. At the outermost level, preCopyGraphData looks up the hierarchy managers of both
 * graphs, creating one for a GraphView target when only the source has one. postCopyGraphData
 * records the copied node pairs. For each copied node with an inner graph whose copy lacks one, it
 * creates and recursively copies that inner graph, then re-points copied inter-edges. A depth
 * counter keeps the shared fields alive through nested copies and clears them when the outermost
 * copy ends.
 */
package app.graph.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.base.Edge;
import app.graph.base.EdgeCursor;
import app.graph.base.Graph;
import app.graph.base.Node;
import app.graph.base.NodeCursor;
import app.graph.copy.CopyFactory;
import app.graph.copy.GraphCopier;
import app.graph.view.hierarchy.HierarchyManager;

public class NodeMapper implements CopyFactory {
	private final CopyFactory delegate;
	/**
	 * Accumulates source-to-copy node pairs across nested copies, so inter-edge endpoints at any
	 * level can be looked up.
	 */
	private Map nodeMap;
	private HierarchyManager sourceGraph;
	private HierarchyManager targetGraph;
	private GraphCopier edgeMapper;
	/**
	 * Number of nested inner-graph copies in progress. Setup and cleanup of the shared fields run
	 * only at depth 0.
	 */
	private int depth;

	@Override
	public Edge copyEdge(final Graph sourceEdge, final Node sourceNode, final Node targetNode, final Edge targetEdge) {
		return this.delegate.copyEdge(sourceEdge, sourceNode, targetNode, targetEdge);
	}

	@Override
	public Node copyNode(final Graph sourceGraph, final Node sourceNode) {
		return this.delegate.copyNode(sourceGraph, sourceNode);
	}

	public void copyGraph(final GraphView sourceGraph, final GraphView targetGraph) {
		final CopyFactory mapper = this;
		final GraphCopier edgeMapper = new GraphCopier(mapper);
		this.setEdgeMapper(edgeMapper);
		edgeMapper.copy(sourceGraph, targetGraph);
	}

	@Override
	public Graph createGraph() {
		return this.delegate.createGraph();
	}

	public GraphCopier getEdgeMapper() {
		return this.edgeMapper;
	}

	public void setEdgeMapper(final GraphCopier edgeMapper) {
		this.edgeMapper = edgeMapper;
	}

	public NodeMapper(final CopyFactory delegate) {
		this.delegate = delegate;
		final CopyFactory mapper = this;
		// The default copier uses this object as its factory, so its copies pass through the pre
		// and post hooks below.
		this.edgeMapper = new GraphCopier(mapper);
	}

	@Override
	public void postCopyGraphData(final Graph sourceGraph, final Graph targetGraph, final Map nodeMap, final Map edgeMap) {
		this.delegate.postCopyGraphData(sourceGraph, targetGraph, nodeMap, edgeMap);
		this.mapNodes(sourceGraph, nodeMap, edgeMap);
		// Nested copies leave the shared state in place so the enclosing copy can keep using it.
		if (this.depth == 0) {
			this.sourceGraph = null;
			this.targetGraph = null;
			this.nodeMap = null;
		}
	}

	@Override
	public void preCopyGraphData(final Graph sourceGraph, final Graph targetGraph) {
		this.delegate.preCopyGraphData(sourceGraph, targetGraph);
		if (this.depth == 0) {
			this.nodeMap = new HashMap();
			// targetGraph holds the source graph's hierarchy manager and sourceGraph holds the
			// target's, and the rest of the class uses them that way.
			this.targetGraph = this.getNodeMap(sourceGraph);
			this.sourceGraph = this.getNodeMap(targetGraph);
			if (this.targetGraph != null && this.sourceGraph == null && targetGraph instanceof GraphView) {
				((GraphView) targetGraph).setHierarchyManager(this.sourceGraph = new HierarchyManager(targetGraph));
			}
		}
	}

	private void mapNodes(final Graph sourceGraph, final Map nodeMap, final Map edgeMap) {
		NodeCursor f = sourceGraph.nodes();
		while (f.isValid()) {
			final Node v = f.node();
			final Object o = nodeMap.get(v);
			if (o != null) {
				this.nodeMap.put(v, o);
			}
			f.next();
		}
		// Node pairs are recorded even without hierarchy data. Only the inner-graph and edge steps
		// need both managers and a copier.
		if (this.targetGraph == null || this.sourceGraph == null || this.getEdgeMapper() == null) {
			return;
		}
		int count = 0;
		final List ml = new ArrayList();
		for (f = sourceGraph.nodes(); f.isValid(); f.next()) {
			final Node v2 = f.node();
			final Node c = (Node) nodeMap.get(v2);
			if (c == null) {
				continue;
			}
			// An inner graph is copied only when the source node has one and its copy does not
			// yet, so a copy that already has one is not filled again.
			if (!this.targetGraph.hasInnerGraph(v2)) {
				continue;
			}
			if (this.sourceGraph.hasInnerGraph(c)) {
				continue;
			}
			ml.add(v2);
			// Sums the degrees of nodes whose inner graphs were copied. At zero, no edge can need
			// remapping, so the edge pass is skipped.
			count += v2.degree();
			this.sourceGraph.createInnerGraph(c);
			// Raising depth around the nested copy stops postCopyGraphData from clearing the
			// shared maps when the inner copy finishes. The finally restores depth even when the
			// copy fails.
			++this.depth;
			try {
				this.mapNodeRealizer(v2, this.targetGraph, c, this.sourceGraph);
			} finally {
				--this.depth;
			}
		}
		if (count > 0) {
			for (int i = 0; i < ml.size(); ++i) {
				final Node v3 = (Node) ml.get(i);
				EdgeCursor e = v3.edges();
				while (e.isValid()) {
					final Edge ce = e.edge();
					final Object object = edgeMap.get(ce);
					// For each copied inter-edge, the real endpoints are looked up in the
					// accumulated node map, which by now holds the inner-graph copies. The
					// endpoints are set on the copied edge only when both are found.
					if (object != null && this.targetGraph.isInterEdge(ce)) {
						final Node nt = this.targetGraph.getRealSource(ce);
						final Node lt = this.targetGraph.getRealTarget(ce);
						final Node nu = (Node) this.nodeMap.get(nt);
						final Node lu = (Node) this.nodeMap.get(lt);
						if (nu != null && lu != null) {
							this.mapEdgeRealizer(ce, this.sourceGraph, (Edge) object, nu, lu);
						}
					}
					e.next();
				}
			}
		}
	}

	protected void mapEdgeRealizer(final Edge edge, final HierarchyManager sourceGraphMapper, final Edge targetEdge, final Node sourceNode, final Node targetNode) {
		sourceGraphMapper.setRealEndpoints(targetEdge, sourceNode, targetNode);
	}

	private HierarchyManager getNodeMap(final Graph graph) {
		HierarchyManager result = null;
		if (graph instanceof GraphView) {
			result = ((GraphView) graph).getHierarchyManager();
		} else if (HierarchyManager.getHierarchyManager(graph) != null) {
			result = HierarchyManager.getHierarchyManager(graph);
		}
		return result;
	}

	protected void mapNodeRealizer(final Node sourceNode, final HierarchyManager sourceGraphMapper, final Node targetNode, final HierarchyManager targetGraphMapper) {
		final Graph targetGraph = targetGraphMapper.getInnerGraph(targetNode);
		final GraphCopier mapper = this.selectEdgeMapper(sourceNode, sourceGraphMapper, targetNode, targetGraphMapper);
		// A copier using another factory gets that factory wrapped in a ReentrantMapper for this
		// copy. The finally restores the factory afterwards.
		if (mapper.getCopyFactory() != this) {
			final ReentrantMapper mpr = new ReentrantMapper(this, mapper.getCopyFactory());
			mapper.setCopyFactory(mpr);
			try {
				mapper.copy(sourceGraphMapper.getInnerGraph(sourceNode), targetGraph);
			} finally {
				mapper.setCopyFactory(mpr.wrappedFactory);
			}
		} else {
			mapper.copy(sourceGraphMapper.getInnerGraph(sourceNode), targetGraph);
		}
	}

	protected GraphCopier selectEdgeMapper(final Node sourceNode, final HierarchyManager sourceGraphMapper, final Node targetNode, final HierarchyManager targetGraphMapper) {
		return this.getEdgeMapper();
	}

	/**
	 * Gives package code a way to run the private mapNodes.
	 */
	static void invokeMapNodes(final NodeMapper mapper, final Graph graph, final Map nodeMap, final Map edgeMap) {
		mapper.mapNodes(graph, nodeMap, edgeMap);
	}
}
