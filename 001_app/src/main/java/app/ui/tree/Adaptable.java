package app.ui.tree;

import java.awt.geom.Rectangle2D;

import Z.geom.Spacing;

/**
 * The part of a group painter that fits it to its content. Unless an implementation says
 * otherwise it is always enabled.
 */
public interface Adaptable {
	Spacing getPadding();

	void setPadding(Spacing spacing);

	boolean isAutoFit();

	void setAutoFit(boolean autoFit);

	Rectangle2D getBounds2D();

	/**
	 * Defaults to enabled and ignores setEnabled, so only an implementation that overrides both
	 * can be switched off.
	 */
	default boolean isEnabled() {
		return true;
	}

	default void setEnabled(boolean enabled) {
	}
}
