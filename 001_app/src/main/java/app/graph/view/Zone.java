package app.graph.view;

/**
 * A selectable zone of a view.
 */
public class Zone {
	/**
	 * Starts false, so a new zone is unselected.
	 */
	boolean selected;
}
