package app.graph.view;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import app.anim.AnimationObject;
import app.anim.AnimationPlayer;
import app.graph.base.Node;
import app.graph.base.NodeCursor;
import app.graph.view.options.LayoutOptions;
import app.layout.LayoutGraph;
import app.layout.Layouter;

/**
 * Runs layouters on views. The layout is computed in the view itself; when the options ask for
 * animation, the views are repainted frame by frame.
 */
public class LayoutExecutor {
	private final LayoutOptions options = new LayoutOptions();
	// Each node's frame before the running layout.
	private Map before = new HashMap();

	public LayoutOptions getOptions() {
		return options;
	}

	public void doLayout(GraphModel model, Layouter layouter, LayoutListener listener, Runnable doneListener) {
		// Frames are taken before the task runs, because the layout changes them in place in the
		// view.
		before = frames(model.getView());
		new AsyncLayoutTask(this, model, model.getView(), layouter, false, listener, doneListener).run();
	}

	AnimationPlayer createAnimationPlayer() {
		return new AnimationPlayer();
	}

	/**
	 * Null when the options ask for no animation. Each node moves from its frame before the layout
	 * to its frame after it.
	 */
	AnimationObject createLayoutAnimation(final GraphView view, GraphModel model, LayoutGraph graph) {
		if (!options.isAnimated()) {
			return null;
		}
		// Captured now, so a later doLayout replaces the field but not this animation's start
		// frames.
		final Map from = before;
		final Map to = frames(view);
		return new AnimationObject() {
			public void initAnimation() {
				calcFrame(0);
			}

			public void calcFrame(double time) {
				for (Object n : to.keySet()) {
					Rectangle2D b = (Rectangle2D) to.get(n);
					// A node with no frame from before the layout stays at its end frame
					// throughout.
					Rectangle2D a = from.containsKey(n) ? (Rectangle2D) from.get(n) : b;
					// A linear blend: time 0 gives the old frame and time 1 the new. At 0.5, an x
					// moving from 10 to 30 is 20.
					view.getRealizer((Node) n).setFrame(a.getX() + (b.getX() - a.getX()) * time,
							a.getY() + (b.getY() - a.getY()) * time, a.getWidth() + (b.getWidth() - a.getWidth()) * time,
							a.getHeight() + (b.getHeight() - a.getHeight()) * time);
				}
			}

			public void disposeAnimation() {
				// Ends on the final frames, so the view matches the layout result whichever frames
				// were played.
				calcFrame(1);
			}
		};
	}

	private static Map frames(GraphView view) {
		Map frames = new HashMap();
		for (NodeCursor c = view.nodes(); c.isValid(); c.next()) {
			GraphElement r = view.getRealizer(c.node());
			// A new rectangle for each node, since the painter's own frame keeps changing.
			frames.put(c.node(), new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
		}
		return frames;
	}

	void applyLayoutResult(GraphModel model, LayoutGraph graph) {
		model.getView().updateViews();
	}
}
