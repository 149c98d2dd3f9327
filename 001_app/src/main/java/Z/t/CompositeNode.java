package Z.t;

import app.graph.view.GraphElement;

/**
 * A composite node painter of the tree side.
 */
public class CompositeNode extends app.graph.view.CompositeNode implements Painter {
	public CompositeNode() {
	}

	public CompositeNode(Painter painter) {
		// A painter that is not a graph element gives the superclass no source to copy from.
		super(painter instanceof GraphElement ? (GraphElement) painter : null);
	}

	/**
	 * The composite that holds this painter as a state, if it is a tree-side painter.
	 */
	public Painter getOwner() {
		return owner instanceof Painter ? (Painter) owner : null;
	}

	public SizeProvider getSizeProvider() {
		return null;
	}

	public Painter createCopy(Painter painter) {
		return new CompositeNode(painter);
	}

	public GraphElement createCopy(GraphElement src) {
		// Throws ClassCastException when the source is not a Painter.
		return (GraphElement) createCopy((Painter) src);
	}
}
