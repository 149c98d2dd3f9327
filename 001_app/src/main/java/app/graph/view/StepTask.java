package app.graph.view;

/**
 * A piece of work done in steps; step() returns true once it is finished.
 */
interface StepTask {
	/**
	 * Called again and again; returns false while work remains.
	 */
	boolean step();
}
