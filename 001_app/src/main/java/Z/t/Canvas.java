package Z.t;

import app.ui.tree.Zo;

/**
 * Where a painter is laid out; without a layout, sizes and insets are only stored.
 */
public class Canvas {
	public Zo layout;
}
