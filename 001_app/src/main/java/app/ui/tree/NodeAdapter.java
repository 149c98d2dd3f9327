package app.ui.tree;

import java.awt.geom.Rectangle2D;

import Z.geom.Spacing;

/**
 * Fits a box to its content through the box's padding, auto-fit and frame; it can be disabled
 * while the content is worked on.
 */
class NodeAdapter implements Adaptable {
	private final BoxNode box;
	/**
	 * Starts enabled; while it is off, LayoutFactory leaves the box's frame as it is.
	 */
	private boolean enabled = true;

	NodeAdapter(BoxNode box) {
		this.box = box;
	}

	public Spacing getPadding() {
		return box.getPaddingRect();
	}

	public void setPadding(Spacing spacing) {
		box.setPaddingRect(spacing);
	}

	public boolean isAutoFit() {
		return BoxNode.access$200(box);
	}

	public void setAutoFit(boolean autoFit) {
		BoxNode.access$302(box, autoFit);
	}

	/**
	 * A new rectangle on every call, so changing it leaves the box untouched.
	 */
	public Rectangle2D getBounds2D() {
		return new Rectangle2D.Double(BoxNode.access$100(box), BoxNode.access$600(box), BoxNode.access$1100(box),
				BoxNode.access$1500(box));
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
