package app.ui.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.graph.base.Node;
import app.graph.view.GraphView;

/**
 * Shows a node by its label, or by its index when it has none.
 */
class NodeRenderer extends DefaultTreeCellRenderer {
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
		return super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
	}
}
