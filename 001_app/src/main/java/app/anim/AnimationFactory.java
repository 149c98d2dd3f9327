package app.anim;

/**
 * Makes animations from others.
 */
public final class AnimationFactory {
	private AnimationFactory() {
	}

	/**
	 * The same animation, slow at start and end.
	 */
	public static AnimationObject createEased(final AnimationObject animation) {
		return new AnimationObject() {
			public void initAnimation() {
				animation.initAnimation();
			}

			public void calcFrame(double time) {
				// Maps 0 to 0, 0.5 to 0.5 and 1 to 1, with zero slope at both ends. For example,
				// 0.25 becomes about 0.146.
				animation.calcFrame((1 - Math.cos(Math.PI * time)) / 2);
			}

			public void disposeAnimation() {
				animation.disposeAnimation();
			}
		};
	}
}
