package app.ui.tree;

import java.util.ArrayList;
import java.util.List;

import Z.model.ModelNode;
import Z.model.ModelPart;
import app.graph.base.Graph;
import app.graph.base.Node;

/**
 * Tree paths of the hierarchy: the root graph, then the group nodes down to a node's parent.
 */
class PathHelper {
	private final Graph root;

	PathHelper(Graph root) {
		this.root = root;
	}

	/**
	 * For a node, the path of its parent; for a graph, the path of the group node that holds it
	 * (the root for the root graph).
	 */
	Object[] pathOf(Object element) {
		Graph g = element instanceof Node ? ((Node) element).getGraph() : (Graph) element;
		List path = new ArrayList();
		// Walks up the owners, putting each one in front, so the path reads from the top group
		// down.
		for (Node owner = g == null ? null : g.getOwner(); owner != null; owner = owner.getGraph().getOwner()) {
			path.add(0, owner);
		}
		// The root goes first even for a top-level node, which gives a path of length one.
		path.add(0, root);
		return path.toArray();
	}

	/**
	 * As pathOf, with a node itself added at the end when withNode is set.
	 */
	Object[] pathOf(Object element, boolean withNode) {
		Object[] path = pathOf(element);
		if (!withNode || !(element instanceof Node)) {
			return path;
		}
		Object[] result = new Object[path.length + 1];
		System.arraycopy(path, 0, result, 0, path.length);
		result[path.length] = element;
		return result;
	}

	/**
	 * The innermost graph that holds both parts.
	 */
	ModelPart merge(ModelPart a, ModelPart b) {
		List above = new ArrayList();
		// Collects a and every graph above it, innermost first.
		for (Graph g = (Graph) a; g != null; g = g.getOwner() == null ? null : g.getOwner().getGraph()) {
			above.add(g);
		}
		for (Graph g = (Graph) b; g != null; g = g.getOwner() == null ? null : g.getOwner().getGraph()) {
			// The first of b's graphs that also lies above a is the innermost shared one; with
			// none shared, the root is returned.
			if (above.contains(g)) {
				return g;
			}
		}
		return root;
	}

	ModelPart noPart() {
		return null;
	}

	ModelPart partOf(ModelNode node) {
		return node.part();
	}

	boolean hasChildren(ModelNode node) {
		return node.part() != null && node.part().iterator().hasNext();
	}
}
