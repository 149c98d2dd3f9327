/*
 * Tests a Swing tree model over a graph view's grouping hierarchy, with the view as root and group
 * nodes holding their inner nodes. The constructor registers a listener that writes each
 * TreeModelEvent as a short string, so each test compares the exact sequence of events. The cases
 * cover changes sent at once outside a beginUpdate/endUpdate batch, batches folded into one
 * structure change or passed on when they hold a single change, reordering under a comparator, and
 * the renderer's icon for groups.
 */
package app.ui.tree;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import app.graph.base.Node;
import app.graph.base.NodeList;
import app.graph.view.GraphView;
import app.graph.view.hierarchy.HierarchyManager;

class TreeDataModelTest {
	private final GraphView view = new GraphView();
	private final HierarchyManager hierarchy = new HierarchyManager(view);
	private final TreeDataModel model = new TreeDataModel(hierarchy);
	/**
	 * JUnit makes a new instance per test, so every test starts with its own empty event list and
	 * graph.
	 */
	private final List events = new ArrayList();

	TreeDataModelTest() {
		model.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
				events.add("changed " + e.getChildIndices()[0]);
			}

			public void treeNodesInserted(TreeModelEvent e) {
				events.add("inserted " + e.getChildIndices()[0] + " under " + e.getTreePath().getLastPathComponent());
			}

			public void treeNodesRemoved(TreeModelEvent e) {
				events.add("removed " + e.getChildIndices()[0]);
			}

			public void treeStructureChanged(TreeModelEvent e) {
				events.add("structure under " + e.getTreePath().getLastPathComponent());
			}
		});
	}

	private Node label(Node node, String text) {
		view.getRealizer(node).setLabelText(text);
		return node;
	}

	@Test
	void sendsChangesAtOnceOutsideABatchAndFoldsThemInsideOne() {
		Node a = view.createNode();
		view.beginUpdate();
		Node group = hierarchy.createGroupNode(view);
		NodeList nodes = new NodeList();
		nodes.add(a);
		hierarchy.groupSubgraph(nodes, group);
		view.endUpdate();
		view.removeNode(view.createNode());

		// Trace: the first node inserts at 0; the batch that groups it folds into one structure
		// change; the next node inserts at 1 and its removal reports index 1.
		assertEquals(List.of("inserted 0 under " + view, "structure under " + view, "inserted 1 under " + view,
				"removed 1"), events);
		assertEquals(group, model.getChild(model.getRoot(), 0));
		assertEquals(a, model.getChild(group, 0));
	}

	@Test
	void aBatchWithOneChangeSendsItAsRecorded() {
		Node group = hierarchy.createGroupNode(view);
		// Drops the insert sent for the group itself.
		events.clear();
		view.beginUpdate();
		hierarchy.getInnerGraph(group).createNode();
		view.endUpdate();
		assertEquals(List.of("inserted 0 under " + group), events);
	}

	@Test
	void aSortedModelMovesAChangedNodeToItsNewPlace() {
		Node a = label(view.createNode(), "a");
		label(view.createNode(), "b");
		model.setComparator(Comparator.comparing(n -> view.getRealizer((Node) n).getLabelText()));
		assertEquals("structure under " + view, events.get(events.size() - 1));
		events.clear();

		// Renaming a to c sorts it after b, so it moves from index 0 to 1 as a remove and an
		// insert.
		model.valueForPathChanged(new TreePath(new Object[] { view, a }), "c");

		assertEquals(List.of("removed 0", "inserted 1 under " + view), events);
		assertEquals(a, model.getChild(view, 1));
		// pathOf gives the ancestors only, here just the root.
		assertArrayEquals(new Object[] { view }, model.helper.pathOf(a));
	}

	@Test
	void anUnsortedModelReportsAChangedNodeInPlace() {
		view.createNode();
		Node b = view.createNode();
		events.clear();
		model.valueForPathChanged(new TreePath(new Object[] { view, b }), "renamed");
		assertEquals(List.of("changed 1"), events);
	}

	@Test
	void showsAnExpandedGroupWithTheCollapseIcon() {
		Node group = hierarchy.createGroupNode(view);
		TreeView tree = new TreeView(hierarchy);
		JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, group, false, true, false, 0, false);
		assertTrue(label.getIcon() instanceof CollapseIcon);

		hierarchy.collapse(group);
		// The expanded flag passed is true both times, so the icon follows the hierarchy's
		// collapsed state.
		label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, group, false, true, false, 0, false);
		assertFalse(label.getIcon() instanceof CollapseIcon);
	}
}
