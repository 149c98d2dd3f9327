package app.graph.view;

import app.base.ModelNode;

/**
 * A node listener that does nothing.
 */
class NullNodeListener implements NodeListener {
	/**
	 * Both calls return with no effect.
	 */
	public void nodeAdded(ModelNode node) {
	}

	public void nodeRemoved(ModelNode node) {
	}
}
