/*
 * Keeps a painter on every node and a ContextStore on every edge, handing out copies of a node
 * template and a group template as nodes and groups are made. Node selection lives in the node
 * painters and edge selection in the edge painters, and each change is passed on to the selection
 * listeners. Nested beginUpdate and endUpdate calls are counted, so listeners and the history see
 * only the outermost batch. The row and column walks present nodes and edges to the selection code
 * as lists.
 */
package app.graph.view;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import Z.t.GraphSelectionListener;
import app.base.ModelNode;
import app.base.NodeCursor;
import app.geom.Context;
import app.graph.base.Edge;
import app.graph.base.Graph;
import app.graph.base.ListCursor;
import app.graph.base.Node;
import app.graph.model.Column;
import app.graph.model.ColumnIterator;
import app.graph.model.Row;
import app.graph.model.RowIterator;
import app.graph.view.hierarchy.HierarchyManager;
import app.layout.LayoutGraph;
import app.ui.tree.ModelChange;

/**
 * A graph whose nodes have painters and whose edges have edge painters, with selection, batched
 * updates and the canvases that show it.
 */
public class GraphView extends LayoutGraph implements Z.t.GraphView {
	/**
	 * Template for plain nodes; nodeCreated gives each new node its own copy.
	 */
	private GraphElement nodeRealizer = new GraphNode();
	private GraphElement groupRealizer;
	private final List selectionListeners = new ArrayList();
	private final List canvases = new ArrayList();
	/**
	 * Nesting depth of open batches; zero when no batch is open.
	 */
	private int updateDepth;
	/**
	 * Null until a HistoryManager is built for this view, which registers itself through
	 * setHistoryManager.
	 */
	private HistoryManager history;

	public GraphView() {
		GraphLeaf group = new GraphLeaf();
		group.addState(new GraphNode());
		// The first state added becomes current, so switching to state 1 gives that state the
		// location of state 0.
		group.addState(new GraphNode());
		// New groups start expanded, shown by state 1.
		group.setCurrentRealizer(group.getStateRealizer(1));
		groupRealizer = group;
	}

	protected void nodeCreated(Node v) {
		setRealizer(v, nodeRealizer.createCopy(nodeRealizer));
	}

	protected void edgeCreated(Edge e) {
		// Every edge gets a fresh ContextStore; columnSetFor and the edge selection methods cast
		// the edge layout to ColumnSet and rely on this.
		e.setLayout(new ContextStore(this));
	}

	public GraphElement getRealizer(ModelNode node) {
		return (GraphElement) ((Node) node).getLayout();
	}

	public void setRealizer(ModelNode node, GraphElement realizer) {
		// The back-reference lets the painter's getNode and getGraph find this view.
		realizer.node = (Node) node;
		((Node) node).setLayout(realizer);
	}

	/**
	 * A new painter for a group node, copied from the group template.
	 */
	public GraphElement createGroupRealizer() {
		// The copy keeps which state is current, so new groups also start on state 1.
		return groupRealizer.createCopy(groupRealizer);
	}

	public HierarchyManager getHierarchyManager() {
		return HierarchyManager.getHierarchyManager(this);
	}

	public void setHierarchyManager(HierarchyManager manager) {
		HierarchyManager.install(this, manager);
	}

	void setHistoryManager(HistoryManager history) {
		this.history = history;
	}

	public void addCanvas(CanvasView canvas) {
		canvases.add(canvas);
	}

	public void updateViews() {
		for (Object c : canvases) {
			((CanvasView) c).updateView();
		}
	}

	public void refresh() {
		updateViews();
	}

	// Batched updates: listeners hear one open and one close around the outermost pair, and the
	// history closes its recorded step there.
	public void beginUpdate() {
		// Post-increment: only the call that finds the depth at 0 fires. For example, begin,
		// begin, end, end fires one open on the first call and one close on the last.
		if (updateDepth++ == 0) {
			fire(new ModelChange(ModelChange.BATCH_OPENED, null, null));
		}
	}

	public void endUpdate() {
		if (--updateDepth == 0) {
			if (history != null) {
				// The history step is closed before listeners hear BATCH_CLOSED.
				history.closeStep();
			}
			fire(new ModelChange(ModelChange.BATCH_CLOSED, null, null));
		}
	}

	public boolean isUpdating() {
		return updateDepth > 0;
	}

	public void beginChanges() {
		beginUpdate();
	}

	public void endChanges() {
		endUpdate();
	}

	public void beginChange() {
		beginUpdate();
	}

	public void endChange() {
		endUpdate();
	}

	/**
	 * Lets the history keep the present state of the nodes, so that undo can bring it back.
	 */
	public void recordNodes(NodeCursor nodes) {
		if (history != null) {
			history.record(this, nodes);
		}
	}

	/**
	 * True for nodes of this graph and of the inner graphs below it.
	 */
	public boolean containsNode(ModelNode node) {
		Graph g = node == null ? null : ((Node) node).getGraph();
		// Climbs from the node's graph through the owner node of each inner graph. A node in an
		// inner graph whose owner lies in this view gives true; a null node, or a chain ending
		// elsewhere, gives false.
		while (g != null && g != this) {
			Node owner = g.getOwner();
			g = owner == null ? null : owner.getGraph();
		}
		return g == this;
	}

	public boolean isNodeEditable(ModelNode node) {
		return containsNode(node);
	}

	public void setSelected(ModelNode node, boolean selected) {
		getRealizer(node).setSelected(selected);
		// Listeners are called on a copy of the list, so a listener may add or remove listeners
		// while being told.
		for (Object l : new ArrayList(selectionListeners)) {
			((GraphSelectionListener) l).selectionChanged(node, selected);
		}
	}

	public boolean isSelected(ModelNode node) {
		return getRealizer(node).isSelected();
	}

	public void setSelected(Row row, boolean selected) {
		columnSetFor(row).selected = selected;
		for (Object l : new ArrayList(selectionListeners)) {
			((GraphSelectionListener) l).selectionChanged(row, selected);
		}
	}

	public boolean isSelected(Row row) {
		return columnSetFor(row).selected;
	}

	public NodeCursor selectedNodes() {
		List result = new ArrayList();
		for (app.graph.base.NodeCursor c = nodes(); c.isValid(); c.next()) {
			if (isSelected(c.node())) {
				result.add(c.node());
			}
		}
		return new ListCursor(result);
	}

	public void addSelectionListener(GraphSelectionListener listener) {
		selectionListeners.add(listener);
	}

	public void removeSelectionListener(GraphSelectionListener listener) {
		selectionListeners.remove(listener);
	}

	public Context getLocation(ModelNode node) {
		GraphElement r = getRealizer(node);
		return new Context(r.getX(), r.getY());
	}

	public void setLocation(ModelNode node, double x, double y) {
		getRealizer(node).setLocation(x, y);
	}

	public void setCenter(ModelNode node, double x, double y) {
		getRealizer(node).setCenter(x, y);
	}

	public void setSize(ModelNode node, double w, double h) {
		getRealizer(node).setSize(w, h);
	}

	/**
	 * The box around all node painters of this graph; empty (width -1) for a graph without nodes.
	 */
	public Rectangle getBoundingBox() {
		Rectangle2D box = null;
		Rectangle2D r = new Rectangle2D.Double();
		for (app.graph.base.NodeCursor c = nodes(); c.isValid(); c.next()) {
			getRealizer(c.node()).calcBounds(r);
			// The first node's bounds start the box and later ones widen it; nodes at (0,0,30,30)
			// and (50,10,30,30) give (0,0,80,40).
			if (box == null) {
				box = (Rectangle2D) r.clone();
			} else {
				box.add(r);
			}
		}
		return box == null ? new Rectangle(0, 0, -1, -1) : box.getBounds();
	}

	// The selection walk sees nodes as columns and edges as rows.
	public ColumnIterator columnIterator() {
		// The walk runs over a list filled here, not over the live graph.
		List nodes = new ArrayList();
		for (app.graph.base.NodeCursor c = nodes(); c.isValid(); c.next()) {
			nodes.add(c.node());
		}
		return new ColumnIterator(nodes);
	}

	public RowIterator rowIterator() {
		List edges = new ArrayList();
		for (app.graph.base.EdgeCursor c = edges(); c.isValid(); c.next()) {
			edges.add(c.edge());
		}
		return new RowIterator(edges);
	}

	public ColumnSet columnSetFor(Row row) {
		return (ColumnSet) ((Edge) row).getLayout();
	}

	public Painter painterFor(Column column) {
		return getRealizer(column);
	}

	public boolean canSelectColumn(Column column) {
		// True only for a column that is already selected.
		return isSelected(column);
	}

	public boolean canSelectRow(Row row) {
		return isSelected(row);
	}

	public void setItemSelected(Item item, boolean selected) {
		item.selected = selected;
	}

	public boolean isItemSelected(Item item) {
		return item.selected;
	}

	public void setZoneSelected(Zone zone, boolean selected) {
		zone.selected = selected;
	}

	public boolean isZoneSelected(Zone zone) {
		return zone.selected;
	}

	public void setCellSelected(Cell cell, boolean selected) {
		cell.selected = selected;
	}

	public boolean isCellSelected(Cell cell) {
		return cell.selected;
	}
}
