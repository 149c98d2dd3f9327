package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.graph.base.Node;
import app.layout.NodeLayout;
import app.ui.tree.Adaptable;

/**
 * Paints one node and holds its frame, label, selection state and items. The frame's location is
 * the upper left corner.
 */
public abstract class Painter implements NodeLayout {
	/**
	 * Flow flag read by the selection walks; false lets every walk run to its end.
	 */
	public static boolean stopEarly;

	protected double frameX;
	protected double frameY;
	/**
	 * A new painter is 30 by 30 at (0, 0).
	 */
	protected double frameW = 30.0;
	protected double frameH = 30.0;
	/**
	 * The composite painter that holds this one as a state, if any.
	 */
	protected Painter owner;
	Node node;
	private String labelText;
	private boolean selected;
	private final List items = new ArrayList();
	private final List nestedItems = new ArrayList();

	public abstract void paint(Graphics2D g);

	public double getX() {
		return frameX;
	}

	public double getY() {
		return frameY;
	}

	public double getWidth() {
		return frameW;
	}

	public double getHeight() {
		return frameH;
	}

	public void setFrame(double x, double y, double w, double h) {
		frameX = x;
		frameY = y;
		frameW = w;
		frameH = h;
	}

	public void setLocation(double x, double y) {
		// setLocation, setSize and setCenter all go through setFrame, so a subclass that overrides
		// setFrame, as CompositeNode does, sees every change.
		setFrame(x, y, getWidth(), getHeight());
	}

	public void setSize(double w, double h) {
		setFrame(getX(), getY(), w, h);
	}

	public void setCenter(double x, double y) {
		// A center at (100, 50) on a 30 by 30 frame puts the corner at (85, 35).
		setLocation(x - getWidth() / 2, y - getHeight() / 2);
	}

	public void calcBounds(Rectangle2D r) {
		r.setFrame(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * The view that holds the node, null while the painter belongs to no node.
	 */
	public GraphView getGraph() {
		Node n = getNode();
		// Relies on the node's graph being a GraphView.
		return n == null ? null : (GraphView) n.getGraph();
	}

	public Node getNode() {
		// A state painter with no node of its own asks its owner, so the states of a composite
		// report the composite's node.
		return node != null || owner == null ? node : owner.getNode();
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String text) {
		this.labelText = text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int itemCount() {
		return items.size();
	}

	public Item item(int index) {
		return (Item) items.get(index);
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public int nestedCount() {
		return nestedItems.size();
	}

	public Iterator nestedItems() {
		return nestedItems.iterator();
	}

	public void addNestedItem(Item item) {
		nestedItems.add(item);
	}

	/**
	 * The part that fits this node to its content, null if it has none.
	 */
	public Adaptable getAdapter() {
		// None by default; getAdaptable returns the same value.
		return null;
	}

	public Adaptable getAdaptable() {
		return getAdapter();
	}

	/**
	 * Copies frame, label and items of the given painter.
	 */
	protected void copyState(Painter src) {
		frameX = src.frameX;
		frameY = src.frameY;
		frameW = src.frameW;
		frameH = src.frameH;
		labelText = src.labelText;
		// Selection is copied too, so a copy starts selected if its source was.
		selected = src.selected;
		// The lists are new, but they hold the same Item objects as the source.
		items.addAll(src.items);
		nestedItems.addAll(src.nestedItems);
	}
}
