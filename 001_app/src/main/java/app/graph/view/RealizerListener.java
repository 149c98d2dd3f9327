package app.graph.view;

/**
 * Sets up a node painter when a configuration is applied to it.
 */
public interface RealizerListener {
	/**
	 * Called with the painter the configuration is being applied to.
	 */
	void realize(ShadowAwareNode node);
}
