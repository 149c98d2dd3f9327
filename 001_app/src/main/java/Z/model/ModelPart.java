package Z.model;

import app.ui.tree.ChangeSink;

/**
 * A part of the model: a graph whose nodes are children in the tree.
 */
public interface ModelPart {
	NodeIterator iterator();

	/**
	 * Registered listeners are told of changes to this part's nodes.
	 */
	void addListener(ChangeSink listener);

	void removeListener(ChangeSink listener);
}
