package app.base;

/**
 * A node as the model sees it: a member of one graph, with its place in that graph's node order.
 */
public interface ModelNode {
	int index();
}
