package app.graph.view;

import app.layout.LayoutResult;
import app.layout.routing.core.EdgeRouter;

/**
 * Lays out the view, routes its edges with the router the options hold under EdgeRouter.class, if
 * any (each edge ROUTED unless the layouter gave the edges their states), then lets the task apply
 * and finish the result.
 */
class StartStep implements Runnable {
	private final AsyncLayoutTask task;

	StartStep(AsyncLayoutTask task) {
		this.task = task;
	}

	public void run() {
		// If the target cannot lay out the view, nothing runs and no result is set.
		if (task.target.canLayout(task.view)) {
			task.target.doLayout(task.view);
			EdgeRouter router = (EdgeRouter) task.options.get(EdgeRouter.class);
			if (router != null) {
				// A state provider that is already present is used as it is and is left in place
				// afterwards.
				boolean given = task.view.getDataProvider(RoutingKeys.EDGE_STATE_KEY) != null;
				if (!given) {
					task.view.addDataProvider(RoutingKeys.EDGE_STATE_KEY, edge -> RoutingKeys.ROUTED);
				}
				new RouterLayoutAdapter(router).doLayout(task.view);
				if (!given) {
					task.view.removeDataProvider(RoutingKeys.EDGE_STATE_KEY);
				}
			}
			// The result is stored on the task before it is applied and reported.
			task.result = new LayoutResult(task.view);
			task.applyLayout(task.result);
			task.onLayoutDone(task.result);
		}
	}
}
