package app.graph.view;

import app.layout.LayoutResult;

/**
 * Told when a layout run has its result.
 */
public interface LayoutListener {
	/**
	 * Called with the result of the finished layout run.
	 */
	void layoutFinished(LayoutResult result);
}
