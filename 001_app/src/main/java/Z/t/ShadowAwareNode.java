package Z.t;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.graph.view.GraphElement;
import app.graph.view.GraphView;
import app.ui.tree.Adaptable;

/**
 * A configurable node painter of the tree side, laid out on a canvas; its state can be written
 * and read back.
 */
public class ShadowAwareNode extends app.graph.view.ShadowAwareNode implements Painter {
	/**
	 * One set is shared by every instance and subclass of this painter.
	 */
	private static final RealizerSet registry = new RealizerSet();
	protected final Canvas canvas = new Canvas();

	public ShadowAwareNode() {
	}

	public ShadowAwareNode(Painter painter) {
		super(painter instanceof GraphElement ? (GraphElement) painter : null);
		if (painter instanceof ShadowAwareNode) {
			// The layout object is shared with the source painter, not copied.
			canvas.layout = ((ShadowAwareNode) painter).canvas.layout;
		}
	}

	/**
	 * The parts every configuration of this painter starts from.
	 */
	protected static RealizerSet registry() {
		return registry;
	}

	protected void copyFrom(ShadowAwareNode node) {
		setFrame(node.getX(), node.getY(), node.getWidth(), node.getHeight());
		setLabelText(node.getLabelText());
		// Shares the source's layout object rather than copying it.
		canvas.layout = node.canvas.layout;
	}

	public void applyBounds(Rectangle2D bounds) {
		setFrame(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

	// Moving, resizing and bounds use the frame, which a subclass's width and height need not give.
	public void setLocation(double x, double y) {
		// Keeps the current frame size, so only the corner moves.
		setFrame(x, y, frameW, frameH);
	}

	public void setSize(double w, double h) {
		setFrame(frameX, frameY, w, h);
	}

	public void calcBounds(Rectangle2D r) {
		r.setFrame(frameX, frameY, frameW, frameH);
	}

	/**
	 * A configuration applied to this painter brings the layout it is laid out with.
	 */
	public void invalidateLayout() {
		// Set before the superclass invalidates, so the new layout is already in place by then.
		canvas.layout = getConfigLayout();
		super.invalidateLayout();
	}

	public Rectangle2D.Double getFrame() {
		// A new rectangle, so changing it does not move the painter.
		return new Rectangle2D.Double(frameX, frameY, frameW, frameH);
	}

	public void refresh() {
		GraphView view = getGraph();
		// A painter not yet in a graph has no views to update.
		if (view != null) {
			view.updateViews();
		}
	}

	public Painter getOwner() {
		return owner instanceof Painter ? (Painter) owner : null;
	}

	public Adaptable getAdapter() {
		return null;
	}

	public SizeProvider getSizeProvider() {
		return null;
	}

	public Painter createCopy(Painter painter) {
		return new ShadowAwareNode(painter);
	}

	public GraphElement createCopy(GraphElement src) {
		return (GraphElement) createCopy((Painter) src);
	}

	public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Must read in the order writeState writes: x, y, width, height, then the label.
		setFrame(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
		// The label must have been written as a String or null, or the cast fails.
		setLabelText((String) in.readObject());
	}

	public void writeState(ObjectOutputStream out) throws IOException {
		out.writeDouble(frameX);
		out.writeDouble(frameY);
		out.writeDouble(frameW);
		out.writeDouble(frameH);
		out.writeObject(getLabelText());
	}
}
