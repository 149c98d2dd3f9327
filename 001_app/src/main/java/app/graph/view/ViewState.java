package app.graph.view;

/**
 * A zoom of a view, with optional data.
 */
class ViewState {
	final double scale;
	/**
	 * data may be null.
	 */
	final Object data;

	ViewState(double scale, Object data) {
		this.scale = scale;
		this.data = data;
	}
}
