package app.graph.view;

import app.base.Edge;
import app.geom.Context;
import app.graph.model.Row;

/**
 * A port on a node painter, placed by its model parameter.
 */
public class NodePort {
	/**
	 * Set by GraphNode.addPort; getLocation places the port against this owner.
	 */
	GraphElement owner;
	private PortParameter parameter;

	public NodePort(PortParameter parameter) {
		this.parameter = parameter;
	}

	public PortParameter getModelParameter() {
		return parameter;
	}

	public void setModelParameter(PortParameter parameter) {
		this.parameter = parameter;
	}

	/**
	 * The port at the source or target end of the edge in the view, null if that end has none.
	 */
	public static NodePort getPort(GraphView view, Edge edge, boolean source) {
		// The ports are kept on the edge's painter; an edge whose layout is not a ColumnSet fails
		// this cast.
		ColumnSet painter = view.columnSetFor((Row) edge);
		return source ? painter.sourcePort : painter.targetPort;
	}

	public static void setPort(GraphView view, Edge edge, boolean source, NodePort port) {
		ColumnSet painter = view.columnSetFor((Row) edge);
		if (source) {
			painter.sourcePort = port;
		} else {
			painter.targetPort = port;
		}
	}

	public static Context getLocation(NodePort port) {
		return port.parameter.locate(port.owner);
	}
}
