package app.layout;

/**
 * The graph a layout was computed on.
 */
public class LayoutResult {
	private final LayoutGraph graph;

	public LayoutResult(LayoutGraph graph) {
		// Keeps the graph itself, so later changes to the graph show through.
		this.graph = graph;
	}

	public LayoutGraph getGraph() {
		return graph;
	}
}
