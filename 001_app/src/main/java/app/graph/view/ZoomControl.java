package app.graph.view;

import javax.swing.Action;

/**
 * Zoom in and out actions for a canvas, kept between a least and a greatest zoom.
 */
public class ZoomControl {
	final CanvasView view;
	private final double minZoom;
	private final double maxZoom;
	private final ZoomAction zoomIn;
	private final ZoomAction zoomOut;

	public ZoomControl(CanvasView view, double minZoom, double maxZoom) {
		this.view = view;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		// 1.25 × 0.8 = 1, so one step in followed by one step out gives back the zoom you started
		// with.
		this.zoomIn = new ZoomAction(this, 1.25, null);
		this.zoomOut = new ZoomAction(this, 0.8, null);
	}

	public double getMinZoom() {
		return minZoom;
	}

	public double getMaxZoom() {
		return maxZoom;
	}

	public Action getZoomInAction() {
		return zoomIn;
	}

	public Action getZoomOutAction() {
		return zoomOut;
	}
}
