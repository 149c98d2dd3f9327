package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Draws a marquee rectangle; the repaint bounds cover its outline.
 */
class RectangleTool {
	void paintRectangle(Graphics2D g, Rectangle2D rect) {
		g.draw(rect);
	}

	Rectangle getRepaintBounds(Rectangle2D rect) {
		Rectangle r = rect.getBounds();
		// Grows one pixel on each side, so the repaint also covers the stroke drawn on the
		// outline.
		r.grow(1, 1);
		return r;
	}
}
