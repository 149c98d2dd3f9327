/*
 * Keys and values of rendering hints that painters read from the Graphics2D they paint with. Each
 * key takes any value, and the values are plain string constants.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Rendering hints that tell painters how to paint.
 */
public final class ViewHints {
	public static final RenderingHints.Key BUFFER_PAINT_KEY = new Key(1);
	public static final Object BUFFER_PAINT_ON = "BUFFER_PAINT_ON";
	public static final RenderingHints.Key SELECTION_STATE_KEY = new Key(2);
	public static final Object SELECTION_STATE_OFF = "SELECTION_STATE_OFF";
	public static final RenderingHints.Key LABEL_STATE_KEY = new Key(3);
	public static final Object LABEL_STATE_OFF = "LABEL_STATE_OFF";
	public static final RenderingHints.Key DETAIL_KEY = new Key(4);
	public static final Object DETAIL_HIGH = "DETAIL_HIGH";
	public static final Object DETAIL_LOW = "DETAIL_LOW";
	public static final RenderingHints.Key QUALITY_KEY = new Key(5);
	public static final Object QUALITY_HIGH = "QUALITY_HIGH";

	private ViewHints() {
	}

	/**
	 * Detailed unless DETAIL_KEY is set to DETAIL_LOW.
	 */
	public static boolean isDetailedPainting(Graphics2D g) {
		// The hint is compared by reference, so an unset hint, or any value that is not this very
		// DETAIL_LOW object, counts as detailed.
		return g.getRenderingHint(DETAIL_KEY) != DETAIL_LOW;
	}

	/**
	 * setRenderingHints replaces the hints of g with the edited set, so every other hint is kept.
	 */
	public static void removeHint(Graphics2D g, RenderingHints.Key key) {
		RenderingHints hints = g.getRenderingHints();
		hints.remove(key);
		g.setRenderingHints(hints);
	}

	private static final class Key extends RenderingHints.Key {
		Key(int id) {
			super(id);
		}

		/**
		 * Accepts every value, so setting any object under these keys is allowed.
		 */
		public boolean isCompatibleValue(Object value) {
			return true;
		}
	}
}
