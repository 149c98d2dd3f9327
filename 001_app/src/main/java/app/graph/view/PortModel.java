package app.graph.view;

import app.geom.Context;

/**
 * Makes port parameters: a port may sit anywhere, at its offset from the node's centre.
 */
public class PortModel {
	public static final PortModel FREE = new PortModel();

	public PortParameter createParameter(GraphElement node, Context location) {
		// Example: a node at 10,20 of size 40x30 has its centre at 30,35, so location 35,40 gives
		// offset 5,5.
		return new PortParameter(this, location.x - (node.getX() + node.getWidth() / 2),
				location.y - (node.getY() + node.getHeight() / 2));
	}

	public PortParameter createParameter(double dx, double dy) {
		return new PortParameter(this, dx, dy);
	}
}
