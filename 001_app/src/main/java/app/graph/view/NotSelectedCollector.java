package app.graph.view;

import app.base.ModelNode;

/**
 * Frees a node for placing unless it is selected.
 */
class NotSelectedCollector implements StepTask {
	private final AbstractNodePlacer owner;
	private final ModelNode node;

	NotSelectedCollector(AbstractNodePlacer owner, ModelNode node) {
		this.owner = owner;
		this.node = node;
	}

	public boolean step() {
		if (!owner.container.isSelected(node)) {
			owner.freeNodes.add(node);
		}
		// Always finished after one call, whether or not the node was freed.
		return true;
	}
}
