/*
 * Item node with a selection flag and an ordered list of child item nodes that grows only by
 * appending.
 */
package app.graph.view.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A selectable item that holds child item nodes.
 */
public class Node implements NodeList {
	private boolean selected;
	private final List children = new ArrayList();

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int size() {
		return children.size();
	}

	/**
	 * The cast cannot fail because add takes only Node. An index outside 0 to size() - 1 throws
	 * IndexOutOfBoundsException.
	 */
	public Node node(int index) {
		return (Node) children.get(index);
	}

	public void add(Node child) {
		children.add(child);
	}
}
