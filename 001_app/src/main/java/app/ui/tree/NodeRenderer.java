/*
 * Renders tree cells of the hierarchy: a node shows its realizer's label when its graph is a
 * GraphView and the label is set, otherwise "Node " plus its index, and any other non-null value
 * shows "Graph".
 */
package app.ui.tree;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.graph.base.Node;
import app.graph.view.GraphView;
import app.graph.view.hierarchy.HierarchyManager;

/**
 * Shows a node by its label, or by its index when it has none; an expanded group with the collapse
 * icon.
 */
class NodeRenderer extends DefaultTreeCellRenderer {
	private final Icon collapseIcon = new CollapseIcon();

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		Object text = value;
		if (value instanceof Node) {
			Node node = (Node) value;
			String label = node.getGraph() instanceof GraphView
					? ((GraphView) node.getGraph()).getRealizer(node).getLabelText() : null;
			text = label != null ? label : "Node " + node.index();
		} else if (value != null) {
			text = "Graph";
		}
		Component c = super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
		// The icon is set after the superclass call, so it replaces the default icon only for a
		// node that the hierarchy manager of its graph reports as an expanded group.
		HierarchyManager h = value instanceof Node ? HierarchyManager.getHierarchyManager(((Node) value).getGraph()) : null;
		if (h != null && h.isExpandedGroup((Node) value)) {
			setIcon(collapseIcon);
		}
		return c;
	}
}
