package app.ui.tree;

/**
 * Marks the constructor that the tree model uses; carries nothing.
 */
final class SyntheticTag {
	/**
	 * The private constructor keeps the class from being created; only its type is used.
	 */
	private SyntheticTag() {
	}
}
