package app.graph.view;

/**
 * Lets the task drop its player once the layout animation has played.
 */
class LayoutAnimationListener implements Runnable {
	private final AsyncLayoutTask task;

	LayoutAnimationListener(AsyncLayoutTask task) {
		this.task = task;
	}

	public void run() {
		// Setting the result view to null drops the task's reference to it.
		AsyncLayoutTask.setResultView(task, null);
	}
}
