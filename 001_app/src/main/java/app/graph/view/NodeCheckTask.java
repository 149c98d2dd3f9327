package app.graph.view;

import app.base.ModelNode;

/**
 * Notes a node as seen by the placer.
 */
class NodeCheckTask implements StepTask {
	private final AbstractNodePlacer owner;
	private final ModelNode node;

	NodeCheckTask(AbstractNodePlacer owner, ModelNode node) {
		this.owner = owner;
		this.node = node;
	}

	public boolean step() {
		owner.checkedNodes.add(node);
		return true;
	}
}
