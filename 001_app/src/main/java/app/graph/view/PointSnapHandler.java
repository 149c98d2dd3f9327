package app.graph.view;

import app.model.Context;
import java.awt.geom.Point2D;

/**
 * Snaps a point using the snap controller's point snapper.
 *
 */
class PointSnapHandler extends MoveConstraintBase {
	
	private final SnapController snapController;

	PointSnapHandler(SnapController snapController, double maxDist) {
		super(maxDist);
		this.snapController = snapController;
	}
	public byte snapPoint(Context context, Point2D.Double p, byte snapStatus)
	{
		final double x0 = p.x;
		final double y0 = p.y;
		
		SnapController.getPointSnapper(snapController).snap(p);
		 
		// simply compare result to original: bit 1 for x, bit 2 for y
		boolean x = x0 != p.x;
		boolean y = y0 != p.y;
		// The incoming status bits are kept. For example, with status 0, a move of only y gives 2
		// and a move of both gives 3.
		return (byte) ((x?1:0) | (y?2:0) | snapStatus);
	}
	public boolean allowsSnap(Context context, Context other, byte snapStatus) {
		// Snapping relative to another context is never offered.
		return false;
	}
}
