package Z.t;

import app.ui.tree.LayoutStrategy;

/**
 * Where a painter is laid out; without a layout, sizes and insets are only stored.
 */
public class Canvas {
	/**
	 * Null until a layout is set or copied from another painter.
	 */
	public LayoutStrategy layout;
}
