/*
 * Item leaf with a selection flag and an ordered list of child leaves that grows only by
 * appending.
 */
package app.graph.view.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A selectable item that holds child leaves.
 */
public class Leaf implements LeafList {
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
	 * The cast cannot fail because add takes only Leaf. An index outside 0 to size() - 1 throws
	 * IndexOutOfBoundsException.
	 */
	public Leaf leaf(int index) {
		return (Leaf) children.get(index);
	}

	public void add(Leaf child) {
		children.add(child);
	}
}
