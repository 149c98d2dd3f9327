package app.ui.tree;

/**
 * A painter that shows its group node either expanded or collapsed.
 */
public interface Bordered {
	boolean isExpanded();

	/**
	 * Switches the group node between its expanded and collapsed look.
	 */
	void setExpanded(boolean expanded);
}
