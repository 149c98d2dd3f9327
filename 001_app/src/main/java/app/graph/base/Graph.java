package app.graph.base;

import java.util.ArrayList;
import java.util.List;

import Z.model.ModelPart;
import Z.model.NodeIterator;
import app.ui.tree.ChangeSink;
import app.ui.tree.ModelChange;
import app.ui.tree.ViewContext;

/**
 * Holds nodes and edges. Changes are reported to the listeners of this graph and of every graph
 * above it: an inner graph reports through the graph of its owner node.
 */
public class Graph implements ModelPart {
	final List nodes = new ArrayList();
	final List edges = new ArrayList();
	private final List listeners = new ArrayList();
	Node owner;
	private ViewContext hierarchy;

	public Node createNode() {
		Node v = new Node(this);
		nodes.add(v);
		nodeCreated(v);
		fire(new ModelChange(ModelChange.NODE_INSERTED, v, null));
		return v;
	}

	public Edge createEdge(Node source, Node target) {
		Edge e = new Edge(this, source, target);
		edges.add(e);
		source.edges.add(e);
		if (target != source) {
			target.edges.add(e);
		}
		edgeCreated(e);
		return e;
	}

	/**
	 * Hooks for subclasses that attach data to new elements.
	 */
	protected void nodeCreated(Node v) {
	}

	protected void edgeCreated(Edge e) {
	}

	/**
	 * The listeners are told while the node still names this graph, so they can find its place.
	 */
	public void removeNode(Node v) {
		for (Object e : new ArrayList(v.edges)) {
			removeEdge((Edge) e);
		}
		nodes.remove(v);
		fire(new ModelChange(ModelChange.NODE_REMOVED, v, null));
		v.graph = null;
	}

	public void removeEdge(Edge e) {
		if (e.graph != null) {
			e.graph.edges.remove(e);
			e.source.edges.remove(e);
			e.target.edges.remove(e);
			e.graph = null;
		}
	}

	/**
	 * Moves a node into another graph. Its edges stay where they are: the caller moves each one
	 * (moveEdge) or runs it to another node (changeEdge), as it needs.
	 */
	public void moveNode(Node v, Graph target) {
		nodes.remove(v);
		target.nodes.add(v);
		v.graph = target;
	}

	public void moveEdge(Edge e, Graph target) {
		e.graph.edges.remove(e);
		target.edges.add(e);
		e.graph = target;
	}

	/**
	 * Changes the end nodes of an edge.
	 */
	public void changeEdge(Edge e, Node source, Node target) {
		e.source.edges.remove(e);
		e.target.edges.remove(e);
		e.source = source;
		e.target = target;
		source.edges.add(e);
		if (target != source) {
			target.edges.add(e);
		}
	}

	public void reverseEdge(Edge e) {
		Node s = e.source;
		e.source = e.target;
		e.target = s;
	}

	public NodeCursor nodes() {
		return new ListCursor(nodes);
	}

	public EdgeCursor edges() {
		return new ListCursor(edges);
	}

	public int nodeCount() {
		return nodes.size();
	}

	public int edgeCount() {
		return edges.size();
	}

	public Edge firstEdge() {
		return edges.isEmpty() ? null : (Edge) edges.get(0);
	}

	/**
	 * The group node whose inner graph this is, null for a root graph.
	 */
	public Node getOwner() {
		return owner;
	}

	public NodeIterator iterator() {
		final List snapshot = new ArrayList(nodes);
		return new NodeIterator() {
			private int index;

			public boolean hasNext() {
				return index < snapshot.size();
			}

			public Z.model.ModelNode next() {
				return (Node) snapshot.get(index);
			}

			public void advance() {
				index++;
			}
		};
	}

	/**
	 * The hierarchy this graph belongs to, kept by the graph so that it goes when the graph goes.
	 */
	public ViewContext getHierarchy() {
		return hierarchy;
	}

	public void setHierarchy(ViewContext hierarchy) {
		this.hierarchy = hierarchy;
	}

	public void addListener(ChangeSink listener) {
		listeners.add(listener);
	}

	public void removeListener(ChangeSink listener) {
		listeners.remove(listener);
	}

	public void fire(ModelChange change) {
		for (Object l : new ArrayList(listeners)) {
			((ChangeSink) l).handleChange(change);
		}
		if (owner != null && owner.graph != null) {
			owner.graph.fire(change);
		}
	}
}
