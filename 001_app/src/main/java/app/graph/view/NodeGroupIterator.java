/*
 * Walks the children of the owner's hierarchy root, taking one node per pass and adding tasks to
 * the owner's task list. Each new task is run once at once, and unfinished tasks stay queued.
 * Nodes gather into batches that close at each group node and at the end. The walk pauses whenever
 * the owner has blocking tasks.
 */
package app.graph.view;

import java.util.ArrayList;
import java.util.Iterator;

import app.base.ModelNode;

final class NodeGroupIterator implements StepTask {

	private final AbstractNodePlacer owner;

	/**
	 * Iterator over the nodes to be placed.
	 */
	private final Iterator nodeIterator;

	/**
	 * Nodes collected since the last batch task was created.
	 */
	private ArrayList pendingNodes;
	
	
	NodeGroupIterator(AbstractNodePlacer owner) {
		this.owner = owner;
		this.nodeIterator = owner.hierarchy.childIterator(owner.hierarchy.getRootNode(owner.container));
		this.pendingNodes = new ArrayList();
	}
	
	
	public boolean step() {
		boolean halted = GraphElement.halted;
		int taskCount = 0;
		boolean condition;
		while (true) {
			if (nodeIterator.hasNext()) {
				// A node is taken only while no blocking task is pending; otherwise the walk stops
				// and resumes on a later call.
				condition = owner.blockingTasks.isEmpty();
				if (halted) {
					break;
				}
				if (condition) {
					ModelNode currentNode = (ModelNode) nodeIterator.next();
					owner.current.set(currentNode.index());
					pendingNodes.add(currentNode);

					// At this point pendingNodes always holds currentNode, so a group node closes
					// a batch containing itself and the nodes before it: a, b, G gives one batch
					// [a, b, G].
					if (owner.hierarchy.isGroupNode(currentNode) && !pendingNodes.isEmpty()) {
						NodeBatchTask task = new NodeBatchTask(owner, pendingNodes);
						owner.tasks.add(task);
						taskCount++;
						pendingNodes = new ArrayList();
					}

					NotSelectedCollector selector = new NotSelectedCollector(owner, currentNode);
					int selectorIndex = owner.tasks.size();
					owner.tasks.add(selector);
					taskCount++;
					NodeCheckTask checkTask = new NodeCheckTask(owner, currentNode);
					int checkTaskIndex = owner.tasks.size();
					owner.tasks.add(checkTask);
					taskCount++;

					// Tasks run newest first, and each removal takes the current last entry, so
					// the stored indices stay valid.
					if (checkTask.step()) {
						owner.tasks.remove(checkTaskIndex);
						taskCount--;
						if (owner.blockingTasks.isEmpty() && selector.step()) {
							owner.tasks.remove(selectorIndex);
							if (--taskCount > 0 && owner.blockingTasks.isEmpty()) {
								int lastTaskIndex = owner.tasks.size() - 1;
								StepTask task = (StepTask) owner.tasks.get(lastTaskIndex);
								if (task.step()) {
									owner.tasks.remove(lastTaskIndex);
									taskCount--;
								}
							}
						}
					}
					continue;
				}
			}
			// This is false only once the nodes are used up, which allows the final flush; a stop
			// for blocking tasks keeps pendingNodes for later.
			condition = nodeIterator.hasNext();
			break;
		}
		
		if (!condition && !pendingNodes.isEmpty()) {
			NodeBatchTask task = new NodeBatchTask(owner, pendingNodes);
			int taskIndex = owner.tasks.size();
			owner.tasks.add(task);
			taskCount++;
			if (task.step()) {
				owner.tasks.remove(taskIndex);
				taskCount--;
			}
			pendingNodes = new ArrayList();
		}
		
		// taskCount is the number of tasks added in this call that are still queued.
		return !nodeIterator.hasNext() && taskCount == 0;
	}
	
}
