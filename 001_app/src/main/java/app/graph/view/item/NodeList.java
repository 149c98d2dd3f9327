package app.graph.view.item;

/**
 * An ordered list of item nodes.
 */
public interface NodeList {
	int size();

	/**
	 * index runs from 0 to size() minus 1.
	 */
	Node node(int index);
}
