package app.graph.view.hierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import Z.model.ModelEvent;
import app.base.ModelNode;
import app.base.NodeCursor;
import app.graph.base.Edge;
import app.graph.base.EdgeCursor;
import app.graph.base.Graph;
import app.graph.base.ListCursor;
import app.graph.base.Node;
import app.graph.base.NodeList;
import app.graph.view.GraphView;
import app.layout.LayoutGraph;
import app.ui.tree.ModelChange;
import app.ui.tree.ViewContext;

/**
 * Knows which node is in which group. A group node holds an inner graph; its children are the
 * nodes of that graph. An edge whose real end lies inside a group it does not belong to runs
 * between the group nodes of its graph, and its real end nodes are kept here.
 */
public class HierarchyManager extends ViewContext {
	private final Graph root;
	private final Set collapsed = new HashSet();
	private final Map realSources = new HashMap();
	private final Map realTargets = new HashMap();

	public HierarchyManager(Graph root) {
		this.root = root;
		root.setHierarchy(this);
	}

	/**
	 * The manager of the given graph or of the hierarchy the graph is an inner graph of.
	 */
	public static HierarchyManager getHierarchyManager(Graph graph) {
		return graph == null ? null : (HierarchyManager) graph.getHierarchy();
	}

	public static void install(Graph graph, HierarchyManager manager) {
		graph.setHierarchy(manager);
	}

	public Graph getView() {
		return root;
	}

	public Node createGroupNode(Graph graph) {
		Node group = graph.createNode();
		if (graph instanceof GraphView) {
			((GraphView) graph).setRealizer(group, ((GraphView) graph).createGroupRealizer());
		}
		createInnerGraph(group);
		return group;
	}

	public Node createGroupNodeUnder(Node parent) {
		return createGroupNode(parent == null ? root : parent.getInnerGraph());
	}

	public Graph createInnerGraph(ModelNode node) {
		Node v = (Node) node;
		Graph inner = v.getGraph() instanceof GraphView ? new GraphView() : new LayoutGraph();
		v.setInnerGraph(inner);
		inner.setHierarchy(this);
		return inner;
	}

	public boolean hasInnerGraph(ModelNode node) {
		return ((Node) node).getInnerGraph() != null;
	}

	public Graph getInnerGraph(ModelNode node) {
		return ((Node) node).getInnerGraph();
	}

	/**
	 * The deepest group node that holds all the given nodes, null if only the root graph does.
	 */
	public Node getNearestCommonAncestor(NodeList nodes) {
		List common = null;
		for (Object o : nodes) {
			List path = ancestors((Node) o);
			if (common == null) {
				common = path;
			} else {
				int i = 0;
				while (i < common.size() && i < path.size() && common.get(i) == path.get(i)) {
					i++;
				}
				common = common.subList(0, i);
			}
		}
		return common == null || common.isEmpty() ? null : (Node) common.get(common.size() - 1);
	}

	// The group nodes above the node, outermost first.
	private List ancestors(Node node) {
		List path = new ArrayList();
		for (Node p = node.getGraph().getOwner(); p != null; p = p.getGraph().getOwner()) {
			path.add(0, p);
		}
		return path;
	}

	/**
	 * Moves the nodes into the inner graph of the group. Edges between moved nodes move along;
	 * an edge to a node left outside runs from the group node and keeps its real end here.
	 */
	public void groupSubgraph(NodeList nodes, Node group) {
		Graph inner = group.getInnerGraph();
		Graph from = nodes.isEmpty() ? inner : ((Node) nodes.get(0)).getGraph();
		for (Object o : nodes) {
			Node v = (Node) o;
			v.getGraph().moveNode(v, inner);
		}
		for (Object o : nodes) {
			for (EdgeCursor c = ((Node) o).edges(); c.isValid(); c.next()) {
				Edge e = c.edge();
				Node s = getRealSource(e);
				Node t = getRealTarget(e);
				Node sv = nodeIn(s, inner);
				Node tv = nodeIn(t, inner);
				if (sv != null && tv != null) {
					if (e.getGraph() != inner) {
						e.getGraph().moveEdge(e, inner);
						e.getGraph().changeEdge(e, sv, tv);
					}
					if (sv == s && tv == t) {
						realSources.remove(e);
						realTargets.remove(e);
					} else {
						setRealEndpoints(e, s, t);
					}
				} else if (e.getGraph() != inner) {
					setRealEndpoints(e, s, t);
					e.getGraph().changeEdge(e, sv != null ? group : e.source(),
							tv != null ? group : e.target());
				}
			}
		}
		inner.fire(new ModelChange(ModelChange.STRUCTURE_CHANGED, new ModelEvent(inner), from));
	}

	// The node itself or its group ancestor that lies in the given graph, null if none does.
	private Node nodeIn(Node n, Graph g) {
		for (Node p = n; p != null; p = p.getGraph().getOwner()) {
			if (p.getGraph() == g) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Ends the making of a group: the listeners hear that the group node changed.
	 */
	public void finishGroup(Node group) {
		group.getGraph().fire(new ModelChange(ModelChange.NODE_CHANGED, group, null));
	}

	public boolean isInterEdge(Edge edge) {
		return realSources.containsKey(edge);
	}

	public Node getRealSource(Edge edge) {
		Node n = (Node) realSources.get(edge);
		return n != null ? n : edge.source();
	}

	public Node getRealTarget(Edge edge) {
		Node n = (Node) realTargets.get(edge);
		return n != null ? n : edge.target();
	}

	public void setRealEndpoints(Edge edge, Node source, Node target) {
		realSources.put(edge, source);
		realTargets.put(edge, target);
	}

	public ModelNode getRootNode(Object graph) {
		return ((Graph) graph).getOwner();
	}

	public NodeCursor getChildren(ModelNode node) {
		Graph g = node == null ? root : getInnerGraph(node);
		return g == null ? new ListCursor(new ArrayList()) : g.nodes();
	}

	public Iterator childIterator(ModelNode node) {
		return new app.base.NodeList(getChildren(node)).iterator();
	}

	public ModelNode getParentNode(ModelNode node) {
		return ((Node) node).getGraph().getOwner();
	}

	public boolean isGroupNode(ModelNode node) {
		return hasInnerGraph(node);
	}

	public boolean isExpandedGroup(ModelNode node) {
		return isGroupNode(node) && !collapsed.contains(node);
	}

	public void collapse(ModelNode node) {
		if (collapsed.add(node)) {
			changed((Node) node);
		}
	}

	public void expand(ModelNode node) {
		if (collapsed.remove(node)) {
			changed((Node) node);
		}
	}

	private void changed(Node node) {
		node.getGraph().fire(new ModelChange(ModelChange.NODE_CHANGED, node, null));
	}
}
