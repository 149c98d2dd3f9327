package app.graph.view;

/**
 * A selectable part of a node or edge painter.
 */
public class Item {
	/**
	 * Package-private; read and set by the view's item selection methods.
	 */
	boolean selected;
}
