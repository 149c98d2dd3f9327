/*
 * Base for Swing actions that edit a graph view. It keeps a default action context and resolves
 * the context for each event through ActionFactory. It forwards node additions and removals to a
 * listener that can be replaced. prepareNode and completeNode cast the model node to Node and
 * report it as added and as removed.
 */
package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.base.ModelNode;
import app.graph.base.Node;
import app.graph.view.hierarchy.HierarchyManager;

public abstract class AbstractGraphAction extends AbstractAction {
	protected final ActionContext context;
	private NodeListener handler;
	private boolean selectResult;

	protected AbstractGraphAction(final String key, final ActionContext context) {
		super(key);
		// Starts with a NullNodeListener, so the listener is non-null until setHandler runs.
		// setHandler accepts null, which the null checks in onNodeAdded and onNodeRemoved
		// tolerate.
		this.handler = new NullNodeListener();
		this.selectResult = true;
		this.context = context;
	}

	public NodeListener getHandler() {
		return this.handler;
	}

	public void setHandler(final NodeListener listener) {
		this.handler = listener;
	}

	protected HierarchyManager getMapper(final GraphView graph) {
		return HierarchyManager.getHierarchyManager(graph);
	}

	protected ActionContext getContext(final ActionEvent evt) {
		// ActionFactory picks the context for this event and is given the context stored at
		// construction.
		return ActionFactory.resolveContext(evt, this.context);
	}

	public boolean isSelectResult() {
		return this.selectResult;
	}

	public void setSelectResult(final boolean selectResult) {
		this.selectResult = selectResult;
	}

	protected void onNodeAdded(final Node node, final GraphView graph) {
		final NodeListener n = this.getHandler();
		if (n != null) {
			n.nodeAdded(node);
		}
	}

	protected void onNodeRemoved(final Node node, final GraphView graph) {
		final NodeListener n = this.getHandler();
		if (n != null) {
			n.nodeRemoved(node);
		}
	}

	/**
	 * Whether the selection is restored after the action; the same setting as select-result.
	 */
	protected boolean isRestoringSelection() {
		return this.isSelectResult();
	}

	protected void prepareNode(final ModelNode node, final GraphView graph) {
		// The cast throws ClassCastException if the model node is not a Node.
		this.onNodeAdded((Node) node, graph);
	}

	protected void completeNode(final ModelNode node, final GraphView graph) {
		this.onNodeRemoved((Node) node, graph);
	}
}
