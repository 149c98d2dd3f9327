package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A drawing on top of a view, with the bounds to repaint for it (null if it reports none).
 */
interface Paintable {
	void paint(Graphics2D g);

	Rectangle getBounds();
}
