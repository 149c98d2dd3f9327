package app.ui.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.graph.base.Graph;
import app.graph.base.Node;
import app.graph.base.NodeCursor;
import app.graph.view.GraphView;

/**
 * Shows the hierarchy of a view context as a tree: the root graph at the top, each node under the
 * group node whose inner graph holds it. Model changes reach the listeners through a buffer that
 * holds them back while a batch is open. With a comparator the children are sorted.
 */
public class TreeDataModel implements TreeModel {
	private final ViewContext context;
	final PathHelper helper;
	final List listeners = new ArrayList();
	/**
	 * The last known index of each node under its parent.
	 */
	final Map indices = new HashMap();
	/**
	 * Child lists cached per parent, built on first read and dropped whenever the structure may
	 * have changed.
	 */
	private final Map childLists = new HashMap();
	private final TreeEventBuffer buffer;
	private Comparator comparator;

	public TreeDataModel(ViewContext context) {
		this.context = context;
		this.helper = new PathHelper(context.getView());
		this.buffer = new TreeEventBuffer(this, null);
		context.getView().addListener(buffer);
		// Runs last, so the first indices match the view as it stands when the model is made.
		flush();
	}

	public Object getRoot() {
		return context.getView();
	}

	public void setComparator(Comparator comparator) {
		// A new order changes every index, so all indices are noted anew and listeners reload from
		// the root.
		this.comparator = comparator;
		flush();
		TreeModelEvent e = new TreeModelEvent(this, new Object[] { getRoot() });
		for (Object l : new ArrayList(listeners)) {
			((TreeModelListener) l).treeStructureChanged(e);
		}
	}

	private List children(Object parent) {
		List list = (List) childLists.get(parent);
		if (list == null) {
			list = new ArrayList();
			// The root is a graph and every other parent is a node; a node with no inner graph
			// gives an empty list.
			Graph g = parent instanceof Node ? ((Node) parent).getInnerGraph() : (Graph) parent;
			if (g != null) {
				for (NodeCursor c = g.nodes(); c.isValid(); c.next()) {
					list.add(c.node());
				}
			}
			// Without a comparator the children keep the graph's node order.
			if (comparator != null) {
				Collections.sort(list, comparator);
			}
			childLists.put(parent, list);
		}
		return list;
	}

	private Object parentOf(Object node) {
		Graph g = ((Node) node).getGraph();
		// A top-level node, or a node with no graph, sits under the root.
		return g == null || g.getOwner() == null ? getRoot() : g.getOwner();
	}

	// Notes the present index of every child of the parent.
	private void reindex(Object parent) {
		// Dropping the cached list first forces a fresh read of the graph.
		childLists.remove(parent);
		List list = children(parent);
		for (int i = 0; i < list.size(); i++) {
			indices.put(list.get(i), Integer.valueOf(i));
		}
	}

	public Object getChild(Object parent, int index) {
		return children(parent).get(index);
	}

	public int getChildCount(Object parent) {
		return children(parent).size();
	}

	public boolean isLeaf(Object node) {
		// The root graph is never a leaf; a node is a leaf when it has no inner graph.
		return node instanceof Node && ((Node) node).getInnerGraph() == null;
	}

	public int getIndexOfChild(Object parent, Object child) {
		return children(parent).indexOf(child);
	}

	/**
	 * An edited value becomes the label of the node.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		Object node = path.getLastPathComponent();
		if (node instanceof Node && ((Node) node).getGraph() instanceof GraphView) {
			GraphView view = (GraphView) ((Node) node).getGraph();
			view.getRealizer((Node) node).setLabelText(String.valueOf(newValue));
			// Fired as a node change with no path, so the view's listeners hear of the edit.
			view.fire(new ModelChange(ModelChange.NODE_CHANGED, node, null));
		}
	}

	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	/**
	 * Drops the child lists kept during a batch, so the queued events go out against the present
	 * structure.
	 */
	void endBatch() {
		childLists.clear();
	}

	/**
	 * Notes the present index of every node of the hierarchy.
	 */
	void flush() {
		childLists.clear();
		indices.clear();
		List parents = new ArrayList();
		parents.add(getRoot());
		while (!parents.isEmpty()) {
			// Breadth-first from the root; leaves are not queued because they have no children to
			// index.
			Object parent = parents.remove(0);
			reindex(parent);
			for (Object child : children(parent)) {
				if (!isLeaf(child)) {
					parents.add(child);
				}
			}
		}
	}

	/**
	 * Lets go of the node's place among its siblings, so the next read finds its new place.
	 */
	void detach(Object node) {
		childLists.remove(parentOf(node));
	}

	public void dispose() {
		context.getView().removeListener(buffer);
		listeners.clear();
	}

	static int insertIndex(TreeDataModel model, Object node) {
		// Reindexes the parent first so the inserted node's new place is found; -1 when the node
		// is not under that parent.
		model.reindex(model.parentOf(node));
		Integer index = (Integer) model.indices.get(node);
		return index == null ? -1 : index.intValue();
	}

	/**
	 * The index the node had before it left; the remaining siblings are indexed anew.
	 */
	static int removeIndex(TreeDataModel model, Object node) {
		// Read before reindexing, because reindexing rewrites the entries of the remaining
		// siblings; -1 when the node was never indexed.
		Integer index = (Integer) model.indices.get(node);
		Object parent = model.parentOf(node);
		model.reindex(parent);
		return index == null ? -1 : index.intValue();
	}

	static int indexOf(TreeDataModel model, Object node) {
		return model.children(model.parentOf(node)).indexOf(node);
	}

	static boolean isSorted(TreeDataModel model) {
		return model.comparator != null;
	}
}
