package app.graph.view;

/**
 * Marks the constructor that the owner of a registry uses; carries nothing.
 */
final class InitToken {
	/**
	 * Private, so no instance can be made outside this class.
	 */
	private InitToken() {
	}
}
