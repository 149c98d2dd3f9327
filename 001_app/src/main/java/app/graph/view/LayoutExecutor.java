package app.graph.view;

import app.anim.AnimationObject;
import app.anim.AnimationPlayer;
import app.graph.view.options.LayoutOptions;
import app.layout.LayoutGraph;
import app.layout.Layouter;

/**
 * Runs layouters on views. The layout is computed in the view itself; when the options ask for
 * animation, the views are repainted frame by frame.
 */
public class LayoutExecutor {
	private final LayoutOptions options = new LayoutOptions();

	public LayoutOptions getOptions() {
		return options;
	}

	public void doLayout(GraphModel model, Layouter layouter, LayoutListener listener, Runnable doneListener) {
		new AsyncLayoutTask(this, model, model.getView(), layouter, false, listener, doneListener).run();
	}

	AnimationPlayer createAnimationPlayer() {
		return new AnimationPlayer();
	}

	/**
	 * Null when the options ask for no animation.
	 */
	AnimationObject createLayoutAnimation(final GraphView view, GraphModel model, LayoutGraph graph) {
		if (!options.isAnimated()) {
			return null;
		}
		return new AnimationObject() {
			public void initAnimation() {
			}

			public void calcFrame(double time) {
			}

			public void disposeAnimation() {
			}
		};
	}

	void applyLayoutResult(GraphModel model, LayoutGraph graph) {
		model.getView().updateViews();
	}
}
