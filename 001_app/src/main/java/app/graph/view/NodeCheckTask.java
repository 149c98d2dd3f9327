package app.graph.view;

import app.base.ModelNode;

/**
 * Lets a node be taken once its view is out of any batched update; until then it blocks the placer.
 */
class NodeCheckTask implements StepTask {
	private final AbstractNodePlacer owner;

	NodeCheckTask(AbstractNodePlacer owner, ModelNode node) {
		this.owner = owner;
	}

	public boolean step() {
		if (owner.container.isUpdating()) {
			// Added only once, however often the step is retried.
			if (!owner.blockingTasks.contains(this)) {
				owner.blockingTasks.add(this);
			}
			return false;
		}
		// Removing it lets waiting batch tasks place their rows.
		owner.blockingTasks.remove(this);
		return true;
	}
}
