package Z.model;

/**
 * A node as the tree model sees it.
 */
public interface ModelNode {
	/**
	 * The part this node stands for in the tree, null for a node without children.
	 */
	ModelPart part();
}
