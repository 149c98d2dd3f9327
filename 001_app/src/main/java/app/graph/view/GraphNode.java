package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The default node painter: a framed rectangle with ports.
 */
public class GraphNode extends GraphElement {
	/**
	 * One frame painter, white fill and black border, is shared by all plain nodes.
	 */
	private static final NodePainter FRAME = new FramePainter(Color.white, Color.black);
	private final List ports = new ArrayList();

	public GraphNode() {
	}

	/**
	 * Copies frame, label and ports of the given painter.
	 */
	public GraphNode(GraphElement org) {
		super(org);
		if (org instanceof GraphNode) {
			for (Object p : ((GraphNode) org).ports) {
				// Each port is a new NodePort owned by the copy, but it holds the same parameter
				// object as the source port.
				addPort(new NodePort(((NodePort) p).getModelParameter()));
			}
		}
	}

	public GraphElement createCopy(GraphElement src) {
		return new GraphNode(src);
	}

	public void addPort(NodePort port) {
		port.owner = this;
		ports.add(port);
	}

	public NodePort getPort(int index) {
		return (NodePort) ports.get(index);
	}

	protected void paintNode(Graphics2D g) {
		FRAME.paint(this, g);
	}
}
