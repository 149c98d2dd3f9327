package app.graph.view;

import java.awt.geom.Point2D;

/**
 * What an action works on: the graph, the view it is shown in and the last mouse position.
 */
public interface ActionContext extends GraphModel {
	GraphView getGraph();

	/**
	 * The canvases shown give this divided by the zoom, in unzoomed coordinates.
	 */
	Point2D getMousePoint();
}
