package app.graph.view;

import app.anim.AnimationFactory;
import app.anim.AnimationObject;
import app.anim.AnimationPlayer;
import app.graph.view.options.GraphModelHandler;
import app.layout.LayoutResult;
import app.layout.Layouter;

/**
 * A layout process that animates the computed layout if possible, otherwise
 * applies it directly, and notifies the given listeners when it is finished.
 */
class AsyncLayoutTask extends LayoutProcess {


	/**
	 * Both fields are volatile, so values set in applyLayout are visible to any thread that later
	 * reads them in onLayoutDone or through the static accessors.
	 */
	private volatile AnimationPlayer resultView;


	private volatile AnimationObject pendingLayout;


	private final LayoutListener listener;


	private final Runnable doneListener;


	private final LayoutExecutor owner;


	/**
	 * @param owner the owner of this process.
	 * @param model the model that is to be laid out.
	 * @param view the view of the model.
	 * @param target the layouter that performs the layout.
	 * @param useIsolatedLayout flag passed on to the base process.
	 * @param listener notified with the result when the process is finished, may be <code>null</code>.
	 * @param doneListener run when the process is finished, may be <code>null</code>.
	 */
	AsyncLayoutTask(LayoutExecutor owner, GraphModel model, GraphView view, Layouter target, boolean useIsolatedLayout,
			LayoutListener listener, Runnable doneListener) {
		super(owner, model, view, target, useIsolatedLayout);
		this.owner = owner;
		this.listener = listener;
		this.doneListener = doneListener;
	}
	
	protected void applyLayout(LayoutResult layouter) {
		GraphModelHandler ps = (GraphModelHandler) options.get(GraphModelHandler.class);
		if (ps != null) {
			ps.setModel(model);
		}

		// The player is created even when no animation results. onLayoutDone then sees a null
		// pendingLayout and plays nothing.
		resultView = owner.createAnimationPlayer();
		resultView.setBlocking(true);
		pendingLayout = owner.createLayoutAnimation(view, model, layouter.getGraph());
		// With an animation, the layout result reaches the view through the animation, and the
		// method returns while not halted. Otherwise the result is applied directly.
		if (pendingLayout != null) {
			if (owner.getOptions().isEasedAnimation()) {
				pendingLayout = AnimationFactory.createEased(pendingLayout);
			}
			resultView.addTarget(view);
			resultView.addListener(new LayoutAnimationListener(this));
			if (!GraphElement.halted) {
				return;
			}
		}
		owner.applyLayoutResult(model, layouter.getGraph());
	}
	
	void onStart() {
		super.onStart();
		addStep(new StartStep(this));
	}

	/**
	 * The animation is started only after the layout finishes, and only if applyLayout created
	 * one.
	 */
	protected void onLayoutDone(LayoutResult layouter) {
		if (resultView != null && pendingLayout != null) {
			resultView.animate(pendingLayout);
		}
	}
	
	protected void onFinished() {
		super.onFinished();
		// The listener is told only when a result exists. doneListener runs in either case.
		if (result != null && listener != null) {
			listener.layoutFinished(result);
		}
		if (doneListener != null) {
			doneListener.run();
		}
	}

	static AnimationPlayer getResultView(AsyncLayoutTask task) {
		return task.resultView;
	}

	static AnimationPlayer setResultView(AsyncLayoutTask task, AnimationPlayer player) {
		task.resultView = player;
		return player;
	}
	
}
