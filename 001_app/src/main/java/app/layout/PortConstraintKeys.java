package app.layout;

/**
 * Keys of the data providers that hold the port constraints of edge ends.
 */
public final class PortConstraintKeys {
	/**
	 * The source and target ends of an edge have separate keys.
	 */
	public static final Object SOURCE_KEY = "PortConstraintKeys.SOURCE_KEY";
	public static final Object TARGET_KEY = "PortConstraintKeys.TARGET_KEY";

	private PortConstraintKeys() {
	}
}
