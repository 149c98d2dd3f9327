package app.graph.view;

import app.geom.Context;

/**
 * Places a port at an offset from the centre of its node.
 */
public class PortParameter {
	private final PortModel model;
	private final double dx;
	private final double dy;

	PortParameter(PortModel model, double dx, double dy) {
		this.model = model;
		this.dx = dx;
		this.dy = dy;
	}

	public PortModel getModel() {
		return model;
	}

	Context locate(GraphElement node) {
		// This reverses PortModel.createParameter: offset 5,5 on a node at 10,20 of size 40x30
		// gives 35,40.
		return new Context(node.getX() + node.getWidth() / 2 + dx, node.getY() + node.getHeight() / 2 + dy);
	}
}
