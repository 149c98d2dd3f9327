package app.graph.view;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Strokes used by the view's drawings.
 */
final class LineStyles {
	/**
	 * Width 2 in user space, with round caps and joins.
	 */
	static final Stroke ARROW_STROKE = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

	private LineStyles() {
	}
}
