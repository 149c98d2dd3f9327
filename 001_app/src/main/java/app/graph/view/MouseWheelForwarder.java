/*
 * Passes every mouse wheel event, unchanged, to the canvas view given at construction.
 */
package app.graph.view;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class MouseWheelForwarder implements MouseWheelListener {
	private final CanvasView wheelTarget;

	MouseWheelForwarder(final CanvasView wheelTarget) {
		this.wheelTarget = wheelTarget;
	}

	@Override
	public void mouseWheelMoved(final MouseWheelEvent evt) {
		this.wheelTarget.mouseWheelMoved(evt);
	}
}
