package app.graph.view;

import java.awt.Graphics2D;

/**
 * Node painting interface. Implementors paint the background and the
 * foreground of graph nodes.
 */
public interface NodePainter {
	
	/**
	 * Paints the given node in the given graphics.
	 */
	public void paint(Painter node, Graphics2D g);
	
	/**
	 * Paints the content of the given node in the given graphics.
	 */
	public void paintContent(Painter node, Graphics2D g);

}
