/*
 * Paints a small plus-shaped marker, two 6-unit lines crossing at a fixed center, and reports the
 * integer rectangle that covers it.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class CrossMarker implements Paintable
{
	private final static int ARM_LENGTH=3;
	
	final double centerX;
	final double centerY;
	
	CrossMarker(double centerX, double centerY)
	{
		this.centerX=centerX;
		this.centerY=centerY;
	}
	public void paint(Graphics2D g)
	{
		Line2D line = new Line2D.Double(centerX-ARM_LENGTH, centerY, centerX+ARM_LENGTH, centerY);
		g.draw(line);
		line.setLine(centerX, centerY-ARM_LENGTH, centerX, centerY+ARM_LENGTH);
		g.draw(line);
	}
	public Rectangle getBounds()
	{
		// Floor and ceil round outward so the rectangle covers fractional ends, e.g. center (10.5,
		// 4) gives x 7 to 14, width 7, and y 1 to 7, height 6.
		int xmin = (int) Math.floor(centerX-ARM_LENGTH);
		int xmax = (int) Math.ceil(centerX+ARM_LENGTH);
		int ymin = (int) Math.floor(centerY-ARM_LENGTH);
		int ymax = (int) Math.ceil(centerY+ARM_LENGTH);
		return new Rectangle(xmin, ymin, xmax-xmin, ymax-ymin);
	}
}
