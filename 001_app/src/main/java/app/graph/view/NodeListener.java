package app.graph.view;

import app.base.ModelNode;

/**
 * Told before and after an action works on a node.
 */
public interface NodeListener {
	/**
	 * NullNodeListener implements both with empty bodies.
	 */
	void nodeAdded(ModelNode node);

	void nodeRemoved(ModelNode node);
}
