/*
 * Delegates to Double.compare, so NaN sorts highest and -0.0 below 0.0.
 */
package app.graph.util;

/**
 * Comparison helpers.
 */
public final class Comparisons {
	private Comparisons() {
	}

	public static int compare(double a, double b) {
		return Double.compare(a, b);
	}
}
