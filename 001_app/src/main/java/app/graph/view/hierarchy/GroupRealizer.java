package app.graph.view.hierarchy;

/**
 * A group node painter that can fit itself to the nodes of its inner graph.
 */
public interface GroupRealizer {
	/**
	 * True when the painter sizes itself to the nodes of its inner graph.
	 */
	boolean isFitToContent();

	void setFitToContent(boolean fit);
}
