package app.graph.view.options;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of a layout run: whether to animate, whether eased, and handlers kept under their type.
 */
public class LayoutOptions {
	private boolean animated;
	private boolean easedAnimation;
	private final Map handlers = new HashMap();

	public boolean isAnimated() {
		return animated;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public boolean isEasedAnimation() {
		return easedAnimation;
	}

	public void setEasedAnimation(boolean easedAnimation) {
		this.easedAnimation = easedAnimation;
	}

	public Object get(Class type) {
		// Null when no handler was put under this type; the caller casts the result.
		return handlers.get(type);
	}

	public void put(Class type, Object handler) {
		// A second put for the same type replaces the first.
		handlers.put(type, handler);
	}
}
