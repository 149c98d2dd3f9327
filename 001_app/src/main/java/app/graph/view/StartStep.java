package app.graph.view;

import app.layout.LayoutResult;

/**
 * Lays out the view, then lets the task apply and finish the result.
 */
class StartStep implements Runnable {
	private final AsyncLayoutTask task;

	StartStep(AsyncLayoutTask task) {
		this.task = task;
	}

	public void run() {
		if (task.target.canLayout(task.view)) {
			task.target.doLayout(task.view);
			task.result = new LayoutResult(task.view);
			task.applyLayout(task.result);
			task.onLayoutDone(task.result);
		}
	}
}
