package app.ui.tree;

/**
 * Hears the changes of a model part.
 */
public interface ChangeSink {
	/**
	 * Called with each change; for a structure change its node is a ModelEvent.
	 */
	void handleChange(ModelChange change);
}
