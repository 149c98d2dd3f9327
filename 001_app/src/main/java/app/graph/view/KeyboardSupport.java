package app.graph.view;

import javax.swing.JComponent;

/**
 * While active, a release of the cancel key on the component cancels.
 */
class KeyboardSupport {
	final JComponent component;
	/**
	 * Starts false, and cancel sets it false.
	 */
	private boolean active;
	/**
	 * Null while no cancel key is set; cancelling leaves it as it is.
	 */
	private Integer cancelKey;

	KeyboardSupport(JComponent component) {
		this.component = component;
	}

	boolean isActive() {
		return active;
	}

	void cancel() {
		active = false;
	}

	static Integer getCancelKey(KeyboardSupport support) {
		return support.cancelKey;
	}

	static void setCancelKey(KeyboardSupport support, Integer key) {
		support.cancelKey = key;
	}
}
