/*
 * Contract for drawing a renderable item, its frame and its content within a given rectangle, and
 * for reporting its preferred and minimum sizes.
 */
package app.graph.view;

import java.awt.Graphics2D;

import app.graph.geom.Size;

public interface Renderer {
	void paint(final Renderable item, final Graphics2D g);

	void paintFrame(final Renderable item, final Graphics2D g, final double x, final double y, final double width, final double height);

	void paintContent(final Renderable item, final Graphics2D g, final double x, final double y, final double width, final double height);

	Size getPreferredSize(final Renderable item);

	Size getMinimumSize(final Renderable item);
}
