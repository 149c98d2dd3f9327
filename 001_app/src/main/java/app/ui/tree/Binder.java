package app.ui.tree;

import Z.model.ModelPart;

/**
 * Binds a model part to a listener.
 */
interface Binder {
	/**
	 * Adds the listener to the given part; GraphSelection calls it once for each graph.
	 */
	void bindElement(ModelPart part);
}
