/*
 * Groups two selected nodes of a three-node graph with GroupAction and prints what the hierarchy
 * holds afterwards: the top-level node count, the group's label, inner node count and frame, and
 * whether the edge from a to c is an inter edge.
 */
package app.example;

import java.awt.event.ActionEvent;

import app.graph.base.Node;
import app.graph.view.CanvasView;
import app.graph.view.GraphElement;
import app.graph.view.GraphView;
import app.graph.view.GroupAction;
import app.graph.view.hierarchy.HierarchyManager;

/**
 * Builds a graph of three nodes, selects two and groups them.
 */
public class GroupingExample {
	public static void main(String[] args) {
		GraphView view = new GraphView();
		HierarchyManager hierarchy = new HierarchyManager(view);
		CanvasView canvas = new CanvasView(view);
		Node a = view.createNode();
		Node b = view.createNode();
		Node c = view.createNode();
		view.setLocation(a, 0, 0);
		view.setLocation(b, 60, 0);
		view.setLocation(c, 0, 100);
		view.createEdge(a, c);
		view.setSelected(a, true);
		view.setSelected(b, true);

		// The action gets the canvas as its event source, with a and b already selected.
		new GroupAction().actionPerformed(new ActionEvent(canvas, ActionEvent.ACTION_PERFORMED, "group"));

		// The group is looked up as a's parent node.
		Node group = (Node) hierarchy.getParentNode(a);
		GraphElement r = view.getRealizer(group);
		System.out.println("top-level nodes: " + view.nodeCount());
		System.out.println("group '" + r.getLabelText() + "' holds " + hierarchy.getInnerGraph(group).nodeCount()
				+ " nodes, frame " + r.getX() + "," + r.getY() + " " + r.getWidth() + "x" + r.getHeight());
		System.out.println("edge a-c now runs from the group: " + hierarchy.isInterEdge(view.firstEdge()));
	}
}
