package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import app.graph.view.item.Node;
import app.layout.EdgeLayout;

/**
 * Painter data of one edge: its selection state, its end ports, its item nodes and its items.
 */
public class ColumnSet extends EdgeLayout {
	/**
	 * Package-private like the ports, so only the view package changes them.
	 */
	boolean selected;
	NodePort sourcePort;
	NodePort targetPort;
	private final List nodes = new ArrayList();
	private final List items = new ArrayList();

	public int nodeCount() {
		return nodes.size();
	}

	/**
	 * Throws IndexOutOfBoundsException outside 0 to nodeCount() - 1.
	 */
	public Node node(int index) {
		return (Node) nodes.get(index);
	}

	public void addNode(Node node) {
		nodes.add(node);
	}

	public int itemCount() {
		return items.size();
	}

	public ItemIterator itemIterator() {
		return new ItemIterator(items);
	}

	public void addItem(Item item) {
		items.add(item);
	}
}
