package Z.model;

/**
 * Tells that the children of a part were rebuilt.
 */
public class ModelEvent {
	private final ModelPart part;

	public ModelEvent(ModelPart part) {
		this.part = part;
	}

	/**
	 * The part whose children were rebuilt.
	 */
	public Object node() {
		return part;
	}

	/**
	 * Each call asks the part for a fresh iterator.
	 */
	public NodeIterator children() {
		return part.iterator();
	}
}
