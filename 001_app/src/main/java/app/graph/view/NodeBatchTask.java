package app.graph.view;

import java.util.List;

/**
 * Places one batch of nodes in a row, waiting while a task is blocking.
 */
class NodeBatchTask implements StepTask {
	private final AbstractNodePlacer owner;
	private final List nodes;

	NodeBatchTask(AbstractNodePlacer owner, List nodes) {
		this.owner = owner;
		this.nodes = nodes;
	}

	public boolean step() {
		if (!owner.blockingTasks.isEmpty()) {
			// Returning false leaves this batch unplaced until no task blocks.
			return false;
		}
		owner.placeRow(nodes);
		return true;
	}
}
