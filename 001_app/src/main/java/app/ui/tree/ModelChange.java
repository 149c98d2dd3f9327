package app.ui.tree;

/**
 * One change of the model: its kind, the node (or for a structure change the ModelEvent) it
 * concerns, and for a structure change the former parent of the children.
 */
public class ModelChange {
	public static final int NODE_INSERTED = 0;
	public static final int NODE_REMOVED = 1;
	public static final int NODE_CHANGED = 2;
	public static final int STRUCTURE_CHANGED = 3;
	/**
	 * Batch markers are numbered apart from the four change kinds.
	 */
	public static final int BATCH_OPENED = 10;
	public static final int BATCH_CLOSED = 11;

	private final int kind;
	private final Object node;
	/**
	 * Set only for a structure change; a label edit passes null.
	 */
	private final Object path;

	public ModelChange(int kind, Object node, Object path) {
		this.kind = kind;
		this.node = node;
		this.path = path;
	}

	public int kind() {
		return kind;
	}

	public Object node() {
		return node;
	}

	public Object path() {
		return path;
	}
}
