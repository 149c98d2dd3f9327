package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A node painter that can be copied, hit-tested and asked for its bounds.
 */
public abstract class GraphElement extends Painter {
	/**
	 * Flow flags; their default false lets the normal path run.
	 */
	public static boolean halted;
	public static boolean errorFlag;

	private final Rectangle2D.Double boundingBox = new Rectangle2D.Double();

	public GraphElement() {
	}

	public GraphElement(GraphElement org) {
		// A null source keeps the default frame, 30 by 30 at (0, 0).
		if (org != null) {
			copyState(org);
		}
	}

	public abstract GraphElement createCopy(GraphElement src);

	public boolean containsPoint(double x, double y) {
		// Edges count as inside: a 30 by 30 frame at (0, 0) contains (30, 30).
		return x >= getX() && y >= getY() && x <= getX() + getWidth() && y <= getY() + getHeight();
	}

	/**
	 * Sets closest_pt to the point of the frame nearest to (px, py).
	 */
	public boolean getClosestPoint(double px, double py, double ux, double uy, Point2D closest_pt) {
		// Each coordinate is clamped into the frame, so a point inside is its own closest point.
		// (50, 10) against a 30 by 30 frame at (0, 0) gives (30, 10). ux and uy are not read, and
		// the result is always true.
		double x = Math.max(getX(), Math.min(px, getX() + getWidth()));
		double y = Math.max(getY(), Math.min(py, getY() + getHeight()));
		closest_pt.setLocation(x, y);
		return true;
	}

	public void paint(Graphics2D g) {
		paintNode(g);
	}

	protected abstract void paintNode(Graphics2D g);

	/**
	 * Recomputes the bounding box into r and keeps it.
	 */
	public void updateBounds(Rectangle2D.Double r) {
		calcBounds(r);
		boundingBox.setRect(r);
	}

	public Rectangle2D.Double getBoundingBox() {
		// A copy is returned, so callers cannot change the kept box.
		return (Rectangle2D.Double) boundingBox.clone();
	}
}
