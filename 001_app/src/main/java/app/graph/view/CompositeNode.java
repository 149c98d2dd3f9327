package app.graph.view;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A painter with several state painters, one of them current. Frame and label are those of the
 * current state.
 */
public class CompositeNode extends GraphElement {
	/**
	 * States in the order added; getStateRealizer and the copy constructor both rely on this order
	 * for indexing.
	 */
	private final List states = new ArrayList();
	private GraphElement current;

	public CompositeNode() {
	}

	/**
	 * Copies the states of a composite source, keeping which one is current.
	 */
	public CompositeNode(GraphElement org) {
		super(org);
		if (org instanceof CompositeNode) {
			CompositeNode src = (CompositeNode) org;
			// Copies are added in the source's order, so index i here matches index i in the
			// source, which is how the current state is found again.
			for (int i = 0; i < src.states.size(); i++) {
				GraphElement s = (GraphElement) src.states.get(i);
				addState(s.createCopy(s));
				if (s == src.current) {
					current = (GraphElement) states.get(i);
				}
			}
		}
	}

	public GraphElement createCopy(GraphElement src) {
		return new CompositeNode(src);
	}

	public void addState(GraphElement state) {
		states.add(state);
		state.owner = this;
		// Only the first state added becomes current; later ones never replace it.
		if (current == null) {
			current = state;
		}
	}

	public GraphElement getStateRealizer(int index) {
		return (GraphElement) states.get(index);
	}

	/**
	 * The state switched to takes the place of the current one.
	 */
	public void setCurrentRealizer(Painter state) {
		// The new state takes the old one's location, not its size. When there is no current state
		// yet, or the state is already current, nothing moves.
		if (current != null && state != current) {
			state.setLocation(current.getX(), current.getY());
		}
		current = (GraphElement) state;
	}

	/**
	 * The current state, or this painter while it has none.
	 */
	public Painter inner() {
		return current != null ? current : this;
	}

	/**
	 * Frame and label always go to the current state; this painter's own fields are used only
	 * while it has none.
	 */
	public double getX() {
		return current != null ? current.getX() : super.getX();
	}

	public double getY() {
		return current != null ? current.getY() : super.getY();
	}

	public double getWidth() {
		return current != null ? current.getWidth() : super.getWidth();
	}

	public double getHeight() {
		return current != null ? current.getHeight() : super.getHeight();
	}

	public void setFrame(double x, double y, double w, double h) {
		if (current != null) {
			current.setFrame(x, y, w, h);
		} else {
			super.setFrame(x, y, w, h);
		}
	}

	public String getLabelText() {
		return current != null ? current.getLabelText() : super.getLabelText();
	}

	public void setLabelText(String text) {
		if (current != null) {
			current.setLabelText(text);
		} else {
			super.setLabelText(text);
		}
	}

	protected void paintNode(Graphics2D g) {
		// With no state, nothing is painted.
		if (current != null) {
			current.paint(g);
		}
	}
}
