package app.graph.view;

import java.awt.geom.Point2D;

/**
 * Snaps points to a grid.
 */
class SnapController {
	private final PointSnapper pointSnapper;
	private final PointSnapHandler pointHandler;

	SnapController(double gridSpacing) {
		this.pointSnapper = new PointSnapper(gridSpacing);
		this.pointHandler = new PointSnapHandler(this, gridSpacing);
	}

	/**
	 * Snaps the point to the grid: bit 1 of the result when x moved, bit 2 when y moved.
	 */
	byte snap(Point2D.Double p) {
		return pointHandler.snapPoint(null, p, (byte) 0);
	}

	static PointSnapper getPointSnapper(SnapController controller) {
		return controller.pointSnapper;
	}

	/**
	 * Moves a point to the nearest grid point.
	 */
	static final class PointSnapper {
		private final double spacing;

		PointSnapper(double spacing) {
			this.spacing = spacing;
		}

		void snap(Point2D.Double p) {
			p.x = Math.round(p.x / spacing) * spacing;
			p.y = Math.round(p.y / spacing) * spacing;
		}
	}
}
