/*
 * Immutable point that compares by exact coordinate values.
 */
package app.geom;

/**
 * A point in view coordinates.
 */
public class Context {
	public final double x;
	public final double y;

	public Context(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public boolean equals(Object o) {
		// Compares with ==, so a point with a NaN coordinate never equals anything, itself
		// included.
		return o instanceof Context && ((Context) o).x == x && ((Context) o).y == y;
	}

	public int hashCode() {
		return Double.hashCode(x) * 31 + Double.hashCode(y);
	}

	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
