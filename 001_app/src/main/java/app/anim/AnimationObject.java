package app.anim;

/**
 * An animation: set up, frames for times from 0 to 1, then cleaned up.
 */
public interface AnimationObject {
	void initAnimation();

	/**
	 * Time runs from 0 to 1, and a player calls this once per frame between init and dispose.
	 */
	void calcFrame(double time);

	void disposeAnimation();
}
