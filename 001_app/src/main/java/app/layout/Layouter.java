package app.layout;

/**
 * Computes a layout for a graph.
 */
public interface Layouter {
	/**
	 * Callers check this before doLayout, as StartStep does.
	 */
	boolean canLayout(LayoutGraph g);

	void doLayout(LayoutGraph g);
}
