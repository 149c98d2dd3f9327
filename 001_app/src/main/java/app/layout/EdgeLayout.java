package app.layout;

import app.geom.Context;

/**
 * The end points of an edge, absolute. A null end point means the centre of its node.
 */
public class EdgeLayout {
	/**
	 * Both start null, so a new edge ends at the centres of its nodes.
	 */
	private Context sourcePoint;
	private Context targetPoint;

	public Context getSourcePoint() {
		return sourcePoint;
	}

	public void setSourcePoint(Context p) {
		this.sourcePoint = p;
	}

	public Context getTargetPoint() {
		return targetPoint;
	}

	public void setTargetPoint(Context p) {
		this.targetPoint = p;
	}
}
