/*
 * Immutable margins for the four sides of a box, stored as doubles. The second constructor widens
 * the integer fields of an AWT Insets, in left, top, right, bottom order.
 */
package Z.geom;

import java.awt.Insets;

/**
 * Space on the four sides of a box.
 */
public class Spacing {
	public final double left;
	public final double top;
	public final double right;
	public final double bottom;

	public Spacing(double left, double top, double right, double bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public Spacing(Insets insets) {
		this(insets.left, insets.top, insets.right, insets.bottom);
	}
}
