/*
 * Immutable width-and-height pair; both values are fixed at construction and read back unchanged.
 */
package Z.geom;

/**
 * A least or greatest size.
 */
public class SizeHint {
	private final double width;
	private final double height;

	public SizeHint(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}
}
