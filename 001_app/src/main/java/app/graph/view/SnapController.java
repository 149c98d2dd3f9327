package app.graph.view;

import java.awt.geom.Point2D;

/**
 * Snaps points to a grid.
 */
class SnapController {
	private final PointSnapper pointSnapper;

	SnapController(double gridSpacing) {
		this.pointSnapper = new PointSnapper(gridSpacing);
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
			// Rounds to the nearest multiple of the spacing: with spacing 10, 14 becomes 10 and 15
			// becomes 20. Halves round upward.
			p.x = Math.round(p.x / spacing) * spacing;
			p.y = Math.round(p.y / spacing) * spacing;
		}
	}
}
