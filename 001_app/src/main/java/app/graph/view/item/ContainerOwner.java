package app.graph.view.item;

/**
 * A painter that holds an item tree.
 */
public interface ContainerOwner {
	Container container();
}
