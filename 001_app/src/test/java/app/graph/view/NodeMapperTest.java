/*
 * Checks that NodeMapper copies a graph with two levels of groups into an empty view, giving the
 * copy its own hierarchy manager and leaving the source's in place. groupIn returns the first
 * group node of a graph, or null when there is none.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.graph.base.Edge;
import app.graph.base.Graph;
import app.graph.base.Node;
import app.graph.base.NodeCursor;
import app.graph.base.NodeList;
import app.graph.copy.DefaultCopyFactory;
import app.graph.view.hierarchy.HierarchyManager;

class NodeMapperTest {
	private static Node groupIn(Graph graph, HierarchyManager hierarchy) {
		for (NodeCursor c = graph.nodes(); c.isValid(); c.next()) {
			if (hierarchy.isGroupNode(c.node())) {
				return c.node();
			}
		}
		return null;
	}

	@Test
	void copiesAGraphWithNestedGroupsAndTheirInterEdges() {
		GraphView source = new GraphView();
		HierarchyManager hierarchy = new HierarchyManager(source);
		Node a = source.createNode();
		Node b = source.createNode();
		Node c = source.createNode();
		source.getRealizer(b).setLabelText("b");
		source.createEdge(a, c);
		Node inner = hierarchy.createGroupNode(source);
		NodeList one = new NodeList();
		one.add(b);
		hierarchy.groupSubgraph(one, inner);
		Node outer = hierarchy.createGroupNode(source);
		NodeList two = new NodeList();
		two.add(a);
		two.add(inner);
		// Now the top level holds outer and c, outer holds a and inner, and inner holds b.
		hierarchy.groupSubgraph(two, outer);
		GraphView target = new GraphView();

		new NodeMapper(new DefaultCopyFactory()).copyGraph(source, target);

		assertSame(hierarchy, source.getHierarchyManager());
		HierarchyManager copied = target.getHierarchyManager();
		assertNotNull(copied);
		assertEquals(2, target.nodeCount());
		Graph outerInner = copied.getInnerGraph(groupIn(target, copied));
		assertEquals(2, outerInner.nodeCount());
		Graph innermost = copied.getInnerGraph(groupIn(outerInner, copied));
		// The label of b survives the copy at the innermost level.
		assertEquals("b", ((GraphView) innermost).getRealizer(innermost.nodes().node()).getLabelText());

		// The copied edge from a to c crosses levels: its real source lies in outer's inner graph
		// and its real target at the top level.
		Edge edgeCopy = target.firstEdge();
		assertTrue(copied.isInterEdge(edgeCopy));
		assertSame(outerInner, copied.getRealSource(edgeCopy).getGraph());
		assertSame(target, copied.getRealTarget(edgeCopy).getGraph());
	}
}
