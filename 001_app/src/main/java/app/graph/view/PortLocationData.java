package app.graph.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.Edge;
import app.geom.Context;

/**
 * The shared location of one port and the edge ends at it. The location stays provisional while
 * only self-loops have been added.
 */
class PortLocationData {
	private Context location;
	private boolean definite;
	private final List sourceEdges = new ArrayList();
	private final List targetEdges = new ArrayList();

	boolean isEmpty() {
		// Empty means no location has been set yet, even when edges have been added.
		return location == null;
	}

	boolean isProvisional() {
		return !definite;
	}

	Context getLocation() {
		return location;
	}

	void setLocation(Context location) {
		this.location = location;
	}

	void addSourceEdge(Edge edge) {
		sourceEdges.add(edge);
		// Once any edge that is not a self-loop is added, the location stays definite; self-loops
		// alone never make it so.
		definite |= !edge.isSelfLoop();
	}

	void addTargetEdge(Edge edge) {
		targetEdges.add(edge);
		definite |= !edge.isSelfLoop();
	}

	Iterator sourceEdges() {
		return sourceEdges.iterator();
	}

	Iterator targetEdges() {
		return targetEdges.iterator();
	}
}
