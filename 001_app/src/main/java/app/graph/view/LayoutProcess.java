/*
 * Holds one layout run's options, model, view and target layouter, and performs the run as a queue
 * of steps. run calls onStart, then takes steps from the front until the queue is empty, and then
 * calls onFinished.
 */
package app.graph.view;

import java.util.LinkedList;

import app.graph.view.options.LayoutOptions;
import app.layout.LayoutResult;
import app.layout.Layouter;

/**
 * A layout run made of steps: onStart adds them, run performs them in order, then onFinished.
 */
abstract class LayoutProcess {
	protected final LayoutOptions options;
	protected final GraphModel model;
	protected final GraphView view;
	final Layouter target;
	final boolean useIsolatedLayout;
	LayoutResult result;
	private final LinkedList steps = new LinkedList();

	LayoutProcess(LayoutExecutor owner, GraphModel model, GraphView view, Layouter target, boolean useIsolatedLayout) {
		this.options = owner.getOptions();
		this.model = model;
		this.view = view;
		this.target = target;
		this.useIsolatedLayout = useIsolatedLayout;
	}

	void onStart() {
	}

	void addStep(Runnable step) {
		steps.add(step);
	}

	void run() {
		onStart();
		// A step may add further steps while it runs; they are run too, after those already
		// queued.
		while (!steps.isEmpty()) {
			((Runnable) steps.removeFirst()).run();
		}
		onFinished();
	}

	protected abstract void applyLayout(LayoutResult result);

	protected abstract void onLayoutDone(LayoutResult result);

	protected void onFinished() {
	}
}
