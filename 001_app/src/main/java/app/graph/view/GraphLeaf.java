package app.graph.view;

/**
 * A composite node painter whose states are addressed as realizers: 0 shows the node collapsed,
 * 1 expanded.
 */
public class GraphLeaf extends CompositeNode {
	private boolean autoSelect;

	public GraphLeaf() {
	}

	public GraphLeaf(GraphElement org) {
		super(org);
		if (org instanceof GraphLeaf) {
			// Copied only from another GraphLeaf; any other source leaves auto-select false.
			autoSelect = ((GraphLeaf) org).autoSelect;
		}
	}

	public GraphElement createCopy(GraphElement src) {
		return new GraphLeaf(src);
	}

	public GraphElement getRealizer(int index) {
		// Index 0 is collapsed and 1 expanded. An index past the states added throws.
		return getStateRealizer(index);
	}

	public boolean isAutoSelect() {
		return autoSelect;
	}

	public void setAutoSelect(boolean autoSelect) {
		this.autoSelect = autoSelect;
	}
}
