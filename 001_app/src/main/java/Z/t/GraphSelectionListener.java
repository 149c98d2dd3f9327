package Z.t;

/**
 * Told when a node or edge of a view is selected or unselected.
 */
public interface GraphSelectionListener {
	/**
	 * Called for both changes, and selected tells which one happened.
	 */
	void selectionChanged(Object element, boolean selected);
}
