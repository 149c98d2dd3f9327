package app.graph.geom;

/**
 * A width and a height.
 */
public final class Size {
	public final double width;
	public final double height;

	/**
	 * Values are kept as given, with no check for negative values.
	 */
	public Size(double width, double height) {
		this.width = width;
		this.height = height;
	}
}
