package app.ui.tree;

/**
 * A group painter of the tree side; fitting to content is its auto-fit.
 */
public interface GroupRealizer extends app.graph.view.hierarchy.GroupRealizer, Bordered {
	boolean isAutoFit();

	void setAutoFit(boolean autoFit);

	/**
	 * Fit to content and auto-fit are one setting, read and written through the same flag.
	 */
	default boolean isFitToContent() {
		return isAutoFit();
	}

	default void setFitToContent(boolean fit) {
		setAutoFit(fit);
	}
}
