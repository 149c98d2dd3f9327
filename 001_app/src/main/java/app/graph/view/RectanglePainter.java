/*
 * Lets the owning tool paint a rectangle and report its repaint bounds; the given rectangle is
 * kept by reference, so later changes to it show up.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Paintable class for drawing a rectangle through its owner.
 */
class RectanglePainter implements Paintable {

	private final Rectangle2D rect;
	
	private final RectangleTool owner;

	
	RectanglePainter(RectangleTool owner, Rectangle2D rect) {
		this.owner = owner;
		this.rect = rect;
	}


	public void paint(Graphics2D g) {
		owner.paintRectangle(g, rect);
	}


	public Rectangle getBounds() {
		return owner.getRepaintBounds(rect);
	}
	
}
