package app.graph.view;

/**
 * A selectable cell of a view.
 */
public class Cell {
	/**
	 * False until code in this package sets it.
	 */
	boolean selected;
}
