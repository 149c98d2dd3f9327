package app.anim;

import java.util.ArrayList;
import java.util.List;

import app.graph.view.GraphView;

/**
 * Plays animations in a fixed number of frames, updating its target views after each frame and
 * running its listeners at the end. A blocking player plays in the calling thread.
 */
public class AnimationPlayer {
	private static final int FRAMES = 10;
	private boolean blocking;
	private final List targets = new ArrayList();
	private final List listeners = new ArrayList();

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}

	public void addTarget(GraphView view) {
		targets.add(view);
	}

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	public void animate(final AnimationObject animation) {
		Runnable play = new Runnable() {
			public void run() {
				animation.initAnimation();
				// Frames run at times 0.1, 0.2 up to 1.0. Time 0 is never passed, and the last
				// frame is exactly 1.
				for (int i = 1; i <= FRAMES; i++) {
					animation.calcFrame((double) i / FRAMES);
					for (Object t : targets) {
						((GraphView) t).updateViews();
					}
				}
				animation.disposeAnimation();
				// Works on a copy, so a listener may add or remove listeners while they run.
				for (Object l : new ArrayList(listeners)) {
					((Runnable) l).run();
				}
			}
		};
		if (blocking) {
			// Returns only after every frame and every listener has run.
			play.run();
		} else {
			// Frames, view updates and listeners then run on this new thread, not on the caller's.
			new Thread(play, "animation").start();
		}
	}
}
