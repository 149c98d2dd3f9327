package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.Timer;

/**
 * ZoomAction for increasing or decreasing the zoom relative to its current value.
 */
class ZoomAction extends AbstractAction {


	/**
	 * A timer that repeats this action.
	 */
	final Timer zoomTimer;


	/**
	 * The zoom factor that is multiplied with the current zoom to derive the new value.
	 */
	private final double zoomFactor;
	
	private final ZoomControl owner;


	/**
	 * Creates an initialized instance. This sets the short description, the zoom factor
	 * and prepares the zoom timer.
	 */
	public ZoomAction(ZoomControl owner, double zoomFactor, Icon icon) {
		this.owner = owner;
		this.zoomFactor = zoomFactor;
		if (icon != null) { 
			putValue(SMALL_ICON, icon);
		}
		// The check runs after the icon has already been set on this instance.
		if (zoomFactor <= 0) {
			throw new IllegalArgumentException(
				"Zoom factor must be greater than 0. Factors between 0 and 1 " +
				"will cause a zoom out, a factor greater than 1 will lead to a zoom in..");
		}
		if (zoomFactor > 1) {
			putValue(SHORT_DESCRIPTION, "Zoom In");
		}
		// A factor of exactly 1 is labelled "Zoom Out".
		if (zoomFactor <= 1 || GraphElement.halted) {
			putValue(SHORT_DESCRIPTION, "Zoom Out");
		}
		// Swing Timer delays are in milliseconds: the action repeats every 60 ms after an initial
		// 300 ms.
		zoomTimer = new Timer(60, this);
		zoomTimer.setInitialDelay(300);
	}


	/**
	 * Actually performs the zoom. 
	 */
	public void actionPerformed(ActionEvent e) {
		// Example: zoom 2 times factor 1.2 gives 2.4, which is then clamped. The maximum is
		// applied before the minimum, so the minimum wins if the two limits conflict.
		double newZoomX = owner.view.getZoom() * zoomFactor;
		double maxValue = owner.getMaxZoom();
		if (newZoomX > maxValue) {
			newZoomX = maxValue;
		}
		double minValue = owner.getMinZoom();
		if (newZoomX < minValue) {
			newZoomX = minValue;
		}
		owner.view.setZoom(newZoomX);
		owner.view.updateView();
	}
}
