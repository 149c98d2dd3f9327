/*
 * Tests layout pieces on a GraphView whose nodes node() makes as 40 by 40 squares: edge routing
 * after a layout, port snapping, animation and stepwise node placement. moving() wraps one
 * setLocation call as a Layouter so the executor has a layout to run.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.geom.Context;
import app.graph.base.Edge;
import app.graph.base.Node;
import app.graph.view.hierarchy.HierarchyManager;
import app.layout.LayoutGraph;
import app.layout.Layouter;
import app.layout.PortConstraintKeys;
import app.layout.routing.core.EdgeRouter;

class LayoutTest {
	private final GraphView view = new GraphView();

	private Node node(double x, double y) {
		Node n = view.createNode();
		view.getRealizer(n).setFrame(x, y, 40, 40);
		return n;
	}

	private Layouter moving(Node n, double x, double y) {
		return new Layouter() {
			public boolean canLayout(LayoutGraph g) {
				return true;
			}

			public void doLayout(LayoutGraph g) {
				view.setLocation(n, x, y);
			}
		};
	}

	@Test
	void routesTheEdgesAfterTheNodesMove() {
		Node a = node(0, 0);
		Node b = node(100, 0);
		Node c = node(100, 100);
		Edge ab = view.createEdge(a, b);
		Edge bc = view.createEdge(b, c);

		LayoutExecutor executor = new LayoutExecutor();
		executor.getOptions().put(EdgeRouter.class, new EdgeRouter());
		// The layouter puts a's top left at 0,100, so its centre is 20,120; the router under
		// EdgeRouter.class then joins centres, so ab runs from 20,120 to 120,20 and bc from 120,20
		// to 120,120.
		executor.doLayout(() -> view, moving(a, 0, 100), null, null);

		assertEquals(new Context(20, 120), view.getEdgeLayout(ab).getSourcePoint());
		assertEquals(new Context(120, 20), view.getEdgeLayout(ab).getTargetPoint());
		assertEquals(new Context(120, 20), view.getEdgeLayout(bc).getSourcePoint());
		assertEquals(new Context(120, 120), view.getEdgeLayout(bc).getTargetPoint());
		// Neither routing provider is left on the view after the layout.
		assertNull(view.getDataProvider(RoutingKeys.EDGE_STATE_KEY));
		assertNull(view.getDataProvider(RoutingKeys.ROUTED_EDGES_KEY));
	}

	@Test
	void snapsEdgeEndsAtOnePortToOneLocation() {
		Node a = node(0, 0);
		Edge first = view.createEdge(a, node(100, 0));
		Edge second = view.createEdge(a, node(100, 100));
		NodePort port = new NodePort(PortModel.FREE.createParameter(20, 0));
		NodePort.setPort(view, first, true, port);
		NodePort.setPort(view, second, true, port);
		view.getEdgeLayout(first).setSourcePoint(new Context(40, 20));
		view.getEdgeLayout(second).setSourcePoint(new Context(30, 30));
		// Each edge maps to itself as its original edge.
		view.addDataProvider(PortLayoutStage.ORIGINAL_EDGE_KEY, edge -> edge);

		new PortLayoutStage(false).doLayout(view);

		// Both source ends share one port, so the second moves to 40,20: the first end's point,
		// and also the centre 20,20 plus the port offset 20,0.
		assertEquals(new Context(40, 20), view.getEdgeLayout(second).getSourcePoint());
		assertNull(view.getEdgeLayout(second).getTargetPoint());
	}

	@Test
	void withConstraintsOnlyConstrainedEndsMoveToTheirPort() {
		Node a = node(0, 0);
		Edge free = view.createEdge(a, node(100, 0));
		Edge fixed = view.createEdge(a, node(100, 100));
		NodePort port = new NodePort(PortModel.FREE.createParameter(0, 20));
		NodePort.setPort(view, free, true, port);
		NodePort.setPort(view, fixed, true, port);
		view.getEdgeLayout(free).setSourcePoint(new Context(5, 5));
		view.addDataProvider(PortLayoutStage.ORIGINAL_EDGE_KEY, edge -> edge);
		view.addDataProvider(PortConstraintKeys.SOURCE_KEY, edge -> edge == fixed ? "fixed" : null);

		new PortLayoutStage(true).doLayout(view);

		// Only fixed has a source constraint, so only its end goes to the centre 20,20 plus the
		// offset 0,20; free keeps 5,5.
		assertEquals(new Context(20, 40), view.getEdgeLayout(fixed).getSourcePoint());
		assertEquals(new Context(5, 5), view.getEdgeLayout(free).getSourcePoint());
	}

	@Test
	void anAnimatedLayoutMovesEachNodeFromItsOldFrameToItsNewOne() {
		Node a = node(0, 0);
		List xs = new ArrayList();
		new CanvasView(view) {
			public void updateView() {
				xs.add(view.getLocation(a).x);
			}
		};
		LayoutExecutor executor = new LayoutExecutor();
		executor.getOptions().setAnimated(true);
		executor.doLayout(() -> view, moving(a, 100, 0), null, null);

		// With animation on, the view updates ten times and a's x grows by 10 each time, so the
		// first reads 10 and the fifth 50.
		assertEquals(10, xs.size());
		assertEquals(10.0, (double) xs.get(0), 1e-9);
		assertEquals(50.0, (double) xs.get(4), 1e-9);
		assertEquals(new Context(100, 0), view.getLocation(a));
	}

	@Test
	void placesUnselectedNodesInRowsEndingAtGroups() {
		HierarchyManager hierarchy = new HierarchyManager(view);
		Node a = node(500, 500);
		Node b = node(500, 500);
		Node group = hierarchy.createGroupNode(view);
		Node c = node(500, 500);
		view.setSelected(b, true);
		AbstractNodePlacer placer = new AbstractNodePlacer(hierarchy, view, 10);

		// With a gap of 10, a goes to 0,0 and the group beside it to 50,0; the row ends at the
		// group, so c starts a new row at 0,50, while the selected b stays put.
		assertTrue(placer.step());

		assertEquals(new Context(0, 0), view.getLocation(a));
		assertEquals(new Context(500, 500), view.getLocation(b));
		assertEquals(new Context(50, 0), view.getLocation(group));
		assertEquals(new Context(0, 50), view.getLocation(c));
		assertEquals(c.index(), placer.getCurrentIndex());
	}

	@Test
	void thePlacerWaitsWhileTheViewIsInABatchedUpdate() {
		Node a = node(500, 500);
		AbstractNodePlacer placer = new AbstractNodePlacer(new HierarchyManager(view), view, 10);
		view.beginUpdate();
		// During a batched update step returns false and moves nothing; after endUpdate the same
		// call places a.
		assertFalse(placer.step());
		assertEquals(new Context(500, 500), view.getLocation(a));

		view.endUpdate();
		assertTrue(placer.step());
		assertEquals(new Context(0, 0), view.getLocation(a));
	}
}
