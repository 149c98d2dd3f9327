package app.graph.view;

import app.base.DataProvider;
import app.base.Edge;
import app.layout.AbstractLayoutStage;
import app.layout.LayoutGraph;

/**
 * Runs a core layouter, then moves edge ends back onto the ports of the original edges, which
 * the layout graph names under ORIGINAL_EDGE_KEY. When respecting constraints, only ends with a
 * port constraint move; otherwise all ends at one port share one location.
 */
public class PortLayoutStage extends AbstractLayoutStage {
	public static final Object ORIGINAL_EDGE_KEY = "PortLayoutStage.ORIGINAL_EDGE_KEY";
	/**
	 * One node shared by the whole class, with a single port, built once when the class loads.
	 */
	private static final GraphNode templateNode = new GraphNode();

	static {
		// Offset 0,0 puts the port on the centre of the node.
		templateNode.addPort(new NodePort(PortModel.FREE.createParameter(0, 0)));
	}

	private final boolean respectingConstraints;

	public PortLayoutStage(boolean respectingConstraints) {
		this.respectingConstraints = respectingConstraints;
	}

	public boolean isRespectingConstraints() {
		return respectingConstraints;
	}

	public boolean canLayout(LayoutGraph g) {
		return layouter().canLayout(g);
	}

	public void doLayout(LayoutGraph g) {
		layouter().doLayout(g);
	}

	/**
	 * A new label layouter on every call wraps whatever core layouter is set at that moment.
	 */
	private EdgeLabelLayouter layouter() {
		EdgeLabelLayouter l = new EdgeLabelLayouter(this);
		l.setCoreLayouter(getCoreLayouter());
		return l;
	}

	static GraphNode getTemplateNode() {
		return templateNode;
	}

	/**
	 * An edge has a constraint only if a provider exists and returns a non-null value for it.
	 */
	static boolean hasConstraint(DataProvider constraints, Edge edge) {
		return constraints != null && constraints.get(edge) != null;
	}
}
