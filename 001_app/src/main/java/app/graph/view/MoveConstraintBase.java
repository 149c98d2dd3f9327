package app.graph.view;

import java.awt.geom.Point2D;

import app.model.Context;

/**
 * Snaps the points of a moving element within a greatest distance. snapPoint returns the snap
 * status: bit 1 when x snapped, bit 2 when y snapped.
 */
abstract class MoveConstraintBase {
	final double maxDist;

	MoveConstraintBase(double maxDist) {
		this.maxDist = maxDist;
	}

	/**
	 * Returns a status such as 3 when both x and y snapped, or 0 when neither did.
	 */
	abstract byte snapPoint(Context context, Point2D.Double p, byte snapStatus);

	abstract boolean allowsSnap(Context context, Context other, byte snapStatus);
}
