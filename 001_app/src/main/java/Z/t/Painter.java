package Z.t;

import app.ui.tree.Adaptable;

/**
 * A node painter of the tree side: it may sit inside an owner painter and may have a part that
 * fits it to its content and a part that bounds its size.
 */
public interface Painter {
	Painter getOwner();

	Adaptable getAdapter();

	SizeProvider getSizeProvider();

	/**
	 * The implementations shown make a new painter that takes its state from the given one.
	 */
	Painter createCopy(Painter painter);
}
