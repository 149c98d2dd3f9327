package app.graph.view;

import java.awt.Graphics2D;

/**
 * Node painting interface. Implementors paint the background and the
 * foreground of graph nodes.
 */
public interface NodePainter {
	
	/**
	 * Paints the background of the given node in the given graphics.
	 */
	public void paintBackground(GraphElement node, Graphics2D g);
	
	/**
	 * Paints the foreground of the given node in the given graphics.
	 */
	public void paintForeground(GraphElement node, Graphics2D g);

}
