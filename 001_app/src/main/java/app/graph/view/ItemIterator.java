package app.graph.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks items: next() gives the current one, advance() moves on.
 */
public class ItemIterator {
	private final List items;
	private int index;

	ItemIterator(List items) {
		// A copy, so later changes to the given list do not affect the walk.
		this.items = new ArrayList(items);
	}

	public boolean hasNext() {
		return index < items.size();
	}

	public Item next() {
		// Does not advance, so calling it twice gives the same item.
		return (Item) items.get(index);
	}

	public void advance() {
		index++;
	}
}
