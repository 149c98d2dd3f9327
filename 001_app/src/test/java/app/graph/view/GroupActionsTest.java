/*
 * Drives the group, collapse, expand and select actions against one GraphView whose hierarchy is a
 * HierarchyManager, and checks the parent links, node counts, frames, selection and undo history
 * that result. JUnit makes a fresh instance for each test, so the view, hierarchy and canvas start
 * empty every time, and each action is fired with the canvas as the event's source. nestedGroups
 * builds a two-level hierarchy by calling groupSubgraph directly, so later tests start from known
 * node positions. The last test checks that a graph with a hierarchy and a group can be
 * garbage-collected once the test drops its own references.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import org.junit.jupiter.api.Test;

import app.geom.Context;

import app.graph.base.Node;
import app.graph.base.NodeList;
import app.graph.view.hierarchy.HierarchyManager;
import app.ui.tree.BoxNode;

class GroupActionsTest {
	private final GraphView view = new GraphView();
	/**
	 * The constructor sets itself as the view's hierarchy, so any code that asks the view for its
	 * hierarchy finds this manager.
	 */
	private final HierarchyManager hierarchy = new HierarchyManager(view);
	private final CanvasView canvas = new CanvasView(view);

	/**
	 * Makes a root-level node and sets its realizer frame; the x, y, width and height given here
	 * are the numbers the frame and location checks below are traced from.
	 */
	private Node node(double x, double y, double w, double h) {
		Node n = view.createNode();
		view.getRealizer(n).setFrame(x, y, w, h);
		return n;
	}

	private ActionEvent event() {
		return new ActionEvent(canvas, ActionEvent.ACTION_PERFORMED, "test");
	}

	// A group of one node inside a group of another, both expanded.
	private Node[] nestedGroups() {
		Node a = node(20, 30, 40, 20);
		Node b = node(100, 50, 20, 20);
		Node inner = hierarchy.createGroupNode(view);
		NodeList one = new NodeList();
		one.add(b);
		hierarchy.groupSubgraph(one, inner);
		Node outer = hierarchy.createGroupNode(view);
		NodeList two = new NodeList();
		two.add(a);
		// Both a and inner lie in the root graph at this point, so groupSubgraph moves both into
		// outer's inner graph, giving root → outer → {a, inner → {b}}; neither group is in the
		// collapsed set, so both count as expanded.
		two.add(inner);
		hierarchy.groupSubgraph(two, outer);
		return new Node[] { outer, inner, a, b };
	}

	@Test
	void anEdgeLeavingAGroupThatIsGroupedAgainRunsFromTheOuterGroupAndKeepsItsRealEnd() {
		Node b = node(100, 50, 20, 20);
		app.graph.base.Edge e = view.createEdge(b, node(300, 300, 10, 10));
		view.setSelected(b, true);
		// The test expects the new group to be selected after the first action, so the second
		// action groups that group into a new outer one.
		new GroupAction().actionPerformed(event());
		Node inner = (Node) hierarchy.getParentNode(b);
		new GroupAction().actionPerformed(event());

		// Traced through groupSubgraph: the first grouping records b and the far node as the
		// edge's real ends and runs the edge from inner; the second finds nodeIn(b) to be inner,
		// records the real ends again and moves the edge's source to the outer group.
		assertSame(hierarchy.getParentNode(inner), e.source());
		assertSame(b, hierarchy.getRealSource(e));
	}

	@Test
	void groupsTheSelectedNodesIntoANewGroupFittedToThem() {
		Node a = node(20, 30, 40, 20);
		Node b = node(100, 50, 20, 20);
		Node c = node(300, 300, 10, 10);
		view.setSelected(a, true);
		view.setSelected(b, true);

		new GroupAction().actionPerformed(event());

		Node group = (Node) hierarchy.getParentNode(a);
		assertSame(group, hierarchy.getParentNode(b));
		assertNull(hierarchy.getParentNode(c));
		// Only c and the new group are left in the root graph, since a and b have moved into the
		// group's inner graph.
		assertEquals(2, view.nodeCount());
		assertTrue(view.isSelected(group));
		GraphElement r = view.getRealizer(group);
		assertEquals("Folder", r.getLabelText());
		// a spans x 20..60 and y 30..50, and b spans x 100..120 and y 50..70, so their union is
		// (20, 30)-(120, 70); the expected frame widens it by 5 on each side: 15, 25, width 110,
		// height 50.
		assertEquals(15, r.getX());
		assertEquals(25, r.getY());
		assertEquals(110, r.getWidth());
		assertEquals(50, r.getHeight());
	}

	@Test
	void groupingWithNothingSelectedMakesAGroupOnlyWhenAskedTo() {
		node(0, 0, 10, 10);
		GroupAction action = new GroupAction(canvas);
		// With nothing selected this action adds no node.
		action.actionPerformed(event());
		assertEquals(1, view.nodeCount());

		action.setSelectAfterCreate(true);
		// With selectAfterCreate set, the same empty selection yields one new root node.
		action.actionPerformed(event());
		assertEquals(2, view.nodeCount());
	}

	@Test
	void collapsesExpandedGroupsAndExpandsThemAgainRecursively() {
		Node[] n = nestedGroups();
		Node outer = n[0];
		Node inner = n[1];

		// Fired with nothing selected, the collapse action is expected to collapse outer but leave
		// inner expanded; in the collapsed state realizer 0 of the GraphLeaf is the current one.
		new NodeSelectionAction().actionPerformed(event());
		assertFalse(hierarchy.isExpandedGroup(outer));
		assertTrue(hierarchy.isExpandedGroup(inner));
		GraphLeaf leaf = (GraphLeaf) view.getRealizer(outer);
		assertSame(leaf.getRealizer(0), leaf.inner());

		// inner is collapsed by hand, so a plain expand opens only outer and makes realizer 1
		// current, and a recursive expand then opens inner too.
		hierarchy.collapse(inner);
		GroupSelectionAction expand = new GroupSelectionAction(canvas);
		expand.actionPerformed(event());
		assertTrue(hierarchy.isExpandedGroup(outer));
		assertSame(leaf.getRealizer(1), leaf.inner());
		assertFalse(hierarchy.isExpandedGroup(inner));

		expand.setRecursiveSelection(true);
		expand.actionPerformed(event());
		assertTrue(hierarchy.isExpandedGroup(inner));
	}

	@Test
	void collapseAndExpandKeepTheGroupAndItsContentInPlaceAndUndoRestoresThem() {
		HistoryManager history = new HistoryManager(view);
		Node[] n = nestedGroups();
		GraphLeaf leaf = (GraphLeaf) view.getRealizer(n[0]);
		leaf.setFrame(10, 20, 200, 100);
		// Realizer 0 is the collapsed look (see the previous test); giving it a 30-wide frame
		// tells the two looks apart by width, 30 collapsed against 200 expanded.
		leaf.getRealizer(0).setFrame(0, 0, 30, 30);

		new NodeSelectionAction(canvas).actionPerformed(event());
		// The group's top-left stays at (10, 20) after collapsing, even though the collapsed
		// realizer's frame was set at (0, 0).
		assertEquals(new Context(10, 20), view.getLocation(n[0]));
		assertEquals(30, leaf.getWidth());
		new GroupSelectionAction(canvas).actionPerformed(event());
		assertEquals(200, leaf.getWidth());
		assertEquals(new Context(10, 20), view.getLocation(n[0]));
		// The children come back at the places given in nestedGroups: a at (20, 30) and b at (100,
		// 50).
		assertEquals(new Context(20, 30), view.getLocation(n[2]));
		assertEquals(new Context(100, 50), view.getLocation(n[3]));

		// Two undos take back the expand and then the collapse, which leaves the group expanded
		// with a still at (20, 30).
		history.getUndoAction().actionPerformed(null);
		history.getUndoAction().actionPerformed(null);
		assertTrue(hierarchy.isExpandedGroup(n[0]));
		assertEquals(new Context(10, 20), view.getLocation(n[0]));
		assertEquals(new Context(20, 30), view.getLocation(n[2]));
	}

	@Test
	void undoAndRedoReplayACollapse() {
		HistoryManager history = new HistoryManager(view);
		Node outer = nestedGroups()[0];
		GraphLeaf before = (GraphLeaf) view.getRealizer(outer);
		// nestedGroups changed the graph after the history was made, yet nothing can be undone;
		// only the collapse done by the action gives an undo step.
		assertFalse(history.getUndoAction().isEnabled());

		new NodeSelectionAction(canvas).actionPerformed(event());
		assertFalse(hierarchy.isExpandedGroup(outer));
		assertTrue(history.getUndoAction().isEnabled());

		history.getUndoAction().actionPerformed(null);
		assertTrue(hierarchy.isExpandedGroup(outer));
		GraphLeaf restored = (GraphLeaf) view.getRealizer(outer);
		assertSame(restored.getRealizer(1), restored.inner());
		// The restored expanded look is at the same x as the expanded realizer (index 1) of the
		// leaf read before the collapse.
		assertEquals(before.getRealizer(1).getX(), restored.getX());
		assertFalse(history.getUndoAction().isEnabled());
		assertTrue(history.getRedoAction().isEnabled());

		history.getRedoAction().actionPerformed(null);
		assertFalse(hierarchy.isExpandedGroup(outer));
		GraphLeaf redone = (GraphLeaf) view.getRealizer(outer);
		assertSame(redone.getRealizer(0), redone.inner());
		assertFalse(history.getRedoAction().isEnabled());
	}

	@Test
	void aBoxGroupKeepsItsPlaceAndSizeThroughCollapseAndExpand() {
		Node group = hierarchy.createGroupNode(view);
		BoxNode box = new BoxNode();
		view.setRealizer(group, box);
		box.setFrame(10, 20, 120, 90);
		// The group is collapsed first, so the action below has something to expand.
		hierarchy.collapse(group);

		new GroupSelectionAction(canvas).actionPerformed(event());
		assertTrue(box.isExpanded());
		// After expanding, the box sits at (10, 20) and is 100 by 80, not the 120 by 90 set while
		// it was collapsed.
		assertEquals(new Rectangle2D.Double(10, 20, 100, 80), box.getFrame());

		// This size is set while the box is expanded; after the collapse and setExpanded(true) it
		// comes back as 150 by 60.
		box.setSize(150, 60);
		view.setLocation(group, 10, 20);
		new NodeSelectionAction(canvas).actionPerformed(event());
		assertFalse(box.isExpanded());
		box.setExpanded(true);
		assertEquals(new Rectangle2D.Double(10, 20, 150, 60), box.getFrame());
	}

	@Test
	void aBoxConfiguredFromItsRegistryFitsItsContent() {
		Map parts = BoxNode.createRegistry();
		assertEquals(7, parts.size());
		// The registry is stored as the named config "box" and applied to the box before any
		// content is grouped into it.
		ShadowAwareNode.getFactory().defineConfig("box", parts);
		Node group = hierarchy.createGroupNode(view);
		BoxNode box = new BoxNode();
		view.setRealizer(group, box);
		ShadowAwareNode.getFactory().applyConfig(box, "box");
		NodeList one = new NodeList();
		one.add(node(20, 30, 40, 20));
		hierarchy.groupSubgraph(one, group);

		box.setExpanded(true);
		// The grouped node spans (20, 30)-(60, 50); the expected frame widens that by 15 on each
		// side: 20-15=5, 40+30=70, 30-15=15, 20+30=50.
		assertEquals(new Rectangle2D.Double(5, 15, 70, 50), box.getFrame());
	}

	@Test
	void selectsAllElementsOfTheKindsSelected() {
		Node a = view.createNode();
		Node b = view.createNode();
		app.graph.base.Edge e = view.createEdge(a, b);
		SelectAction select = new SelectAction();

		// With nothing selected, running the action selects both nodes.
		select.actionPerformed(event());
		assertTrue(view.isSelected(a) && view.isSelected(b));

		view.setSelected(a, false);
		view.setSelected(e, true);
		// With an edge in the selection, a second run leaves the edge selected and both nodes
		// unselected, even though b was still selected from the first run.
		select.actionPerformed(event());
		assertTrue(view.isSelected(e));
		assertFalse(view.isSelected(a) || view.isSelected(b));
	}

	@Test
	void resolvesTheKindsToSelect() {
		SelectAction select = new SelectAction();
		// FLAG_PAIR wins when it is asked for together with FLAG_SINGLE; 9 and 48 are the values
		// the action returns for these inputs.
		assertEquals(SelectAction.FLAG_PAIR, select.resolveFlags(SelectAction.FLAG_PAIR | SelectAction.FLAG_SINGLE));
		assertEquals(9, select.resolveFlags(0));
		assertEquals(48, select.resolveFlags(SelectAction.FLAG_LEAVES | SelectAction.FLAG_NODE));

		select.setRecursive(true);
		// In recursive mode FLAG_SINGLE gains FLAG_ROOTS, while the leaves-and-node pair comes
		// back unchanged.
		assertEquals(SelectAction.FLAG_SINGLE | SelectAction.FLAG_ROOTS, select.resolveFlags(SelectAction.FLAG_SINGLE));
		assertEquals(SelectAction.FLAG_LEAVES | SelectAction.FLAG_NODE,
				select.resolveFlags(SelectAction.FLAG_LEAVES | SelectAction.FLAG_NODE));

		select.setMask(SelectAction.FLAG_PAIR);
		// With the mask set to FLAG_PAIR, nothing of FLAG_SINGLE is left.
		assertEquals(0, select.resolveFlags(SelectAction.FLAG_SINGLE));
	}

	@Test
	void aDroppedGraphWithAHierarchyCanBeCollected() throws InterruptedException {
		GraphView dropped = new GraphView();
		HierarchyManager manager = new HierarchyManager(dropped);
		// The root graph refers to the manager through its hierarchy field, the manager refers
		// back through root, and the group's inner graph refers to the manager, so only the test's
		// two locals keep these objects reachable.
		manager.createGroupNode(dropped);
		java.lang.ref.WeakReference<GraphView> ref = new java.lang.ref.WeakReference<>(dropped);
		dropped = null;
		manager = null;
		// System.gc is only a request, so it is retried up to 50 times with 20 ms pauses, about
		// one second, and the reference must be cleared by the end.
		for (int i = 0; i < 50 && ref.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(ref.get());
	}
}
