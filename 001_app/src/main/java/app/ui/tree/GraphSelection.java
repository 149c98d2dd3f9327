/*
 * Keeps a Swing tree selection model in step with the node selection of the graphs in a view
 * hierarchy. The constructor binds the root graph and, depth first, each inner graph below it
 * through the binder, noting each in the bound set. The shared Listener has two roles: as a change
 * sink it binds graphs that turn up later, and as a selection listener it adds or removes a node's
 * tree path. dispose takes the listener off each bound part and empties the set.
 */
package app.ui.tree;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import Z.model.ModelEvent;
import Z.model.ModelPart;
import Z.t.GraphSelectionListener;
import Z.t.GraphView;
import app.graph.base.Graph;
import app.graph.base.Node;
import app.graph.base.NodeCursor;

/**
 * The tree's selection follows the selection of the nodes in the views of the hierarchy.
 */
public class GraphSelection extends DefaultTreeSelectionModel {
	private final ViewContext context;
	private final PathHelper helper;
	private final Listener listener = new Listener();
	private final Binder binder = new ElementBinder(this);
	private final Set bound = new HashSet();

	public GraphSelection(ViewContext context) {
		this.context = context;
		this.helper = new PathHelper(context.getView());
		bindAll(context.getView());
	}

	static ChangeSink listener(GraphSelection selection) {
		return selection.listener;
	}

	// Binds the graph and every inner graph below it, each once.
	private void bindAll(Graph graph) {
		// Set.add returns false for a graph already bound, so it never gets a second binding, yet
		// the loop below still walks its inner graphs.
		if (graph != null && bound.add(graph)) {
			binder.bindElement(graph);
		}
		if (graph != null) {
			for (NodeCursor c = graph.nodes(); c.isValid(); c.next()) {
				bindAll(c.node().getInnerGraph());
			}
		}
	}

	public void dispose() {
		for (Iterator it = bound.iterator(); it.hasNext();) {
			ModelPart part = (ModelPart) it.next();
			part.removeListener(listener);
			if (part instanceof GraphView) {
				((GraphView) part).removeSelectionListener(listener);
			}
		}
		bound.clear();
	}

	private final class Listener implements ChangeSink, GraphSelectionListener {
		public void handleChange(ModelChange change) {
			if (change.node() instanceof ModelEvent) {
				bindAll((Graph) ((ModelEvent) change.node()).node());
			} else if (change.node() instanceof Node) {
				bindAll(((Node) change.node()).getInnerGraph());
			}
		}

		public void selectionChanged(Object element, boolean selected) {
			if (element instanceof Node) {
				TreePath path = new TreePath(helper.pathOf(element, true));
				if (selected) {
					addSelectionPath(path);
				} else {
					removeSelectionPath(path);
				}
			}
		}
	}
}
