/*
 * Draws an arrowhead with its tip at the origin by stroking two mirrored curves with the shared
 * arrow stroke, then putting back the caller's stroke.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

/**
 * Paints two curved strokes meeting at the origin.
 */
class ArrowPainter implements Paintable {

	GeneralPath leftArrow;
	GeneralPath rightArrow;
	
	ArrowPainter() {
		leftArrow = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
		rightArrow = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
		// The barbs end at (-10, -6) and (-10, 6), so the head is 10 units long and 12 wide.
		leftArrow.moveTo(0, 0); leftArrow.quadTo(-6, 0, -10, -6);
		rightArrow.moveTo(0, 0); rightArrow.quadTo(-6, 0, -10, 6);
	}

	
	public Rectangle getBounds() {
		return null;
	}


	public void paint(Graphics2D g) {
		Stroke oldStroke = g.getStroke();
		g.setStroke(LineStyles.ARROW_STROKE);
		g.draw(leftArrow);
		g.draw(rightArrow);
		g.setStroke(oldStroke);
	}
	
}
