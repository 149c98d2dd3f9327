/*
 * Paints a node's frame rectangle, taken from the node's own bounds: paint fills it and then
 * strokes the border, while paintContent only fills.
 */
package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints a node as a filled rectangle with a border.
 */
public class FramePainter implements NodePainter {
	private final Color fill;
	private final Color border;

	public FramePainter(Color fill, Color border) {
		this.fill = fill;
		this.border = border;
	}

	public void paint(Painter node, Graphics2D g) {
		paintContent(node, g);
		// The border is drawn after the fill so that it stays visible on top of it.
		g.setColor(border);
		g.draw(new Rectangle2D.Double(node.getX(), node.getY(), node.getWidth(), node.getHeight()));
	}

	public void paintContent(Painter node, Graphics2D g) {
		g.setColor(fill);
		g.fill(new Rectangle2D.Double(node.getX(), node.getY(), node.getWidth(), node.getHeight()));
	}
}
