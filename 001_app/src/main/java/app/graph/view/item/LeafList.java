package app.graph.view.item;

/**
 * An ordered list of item leaves.
 */
public interface LeafList {
	int size();

	/**
	 * index runs from 0 to size() minus 1.
	 */
	Leaf leaf(int index);
}
