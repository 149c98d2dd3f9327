package app.ui.tree;

import app.graph.base.Graph;
import app.graph.base.Node;

/**
 * Marks the box of a group for a new layout when a node inside it changes.
 */
class DefaultChangeSink implements ChangeSink {
	public void handleChange(ModelChange change) {
		// Only a node in a group's inner graph counts; a top-level node has no owner and marks
		// nothing.
		if (change.node() instanceof Node) {
			Graph g = ((Node) change.node()).getGraph();
			Node owner = g == null ? null : g.getOwner();
			if (owner != null && owner.getLayout() instanceof BoxNode) {
				((BoxNode) owner.getLayout()).setDirty(true);
			}
		}
	}
}
