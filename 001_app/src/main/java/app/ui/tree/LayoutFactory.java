/*
 * Recomputes a box painter's frame as the union of its group's inner-node bounds, grown by the
 * box's padding. relayout applies computeBounds only when auto-fit is on and the adapter is absent
 * or enabled, and computeBounds takes the padding from getInsetsFor.
 */
package app.ui.tree;

import java.awt.geom.Rectangle2D;

import Z.geom.Spacing;
import Z.t.Painter;
import app.graph.base.Graph;
import app.graph.base.Node;
import app.graph.base.NodeCursor;
import app.graph.view.GraphView;

/**
 * Lays out a box as the bounds of its group's inner nodes plus the box's padding. A box that does
 * not auto-fit, has no inner nodes or whose adapter is disabled keeps its frame.
 */
class LayoutFactory implements LayoutStrategy, Z.t.Fu, Z.t.ve {
	public void relayout(Painter painter) {
		if (painter instanceof BoxNode) {
			BoxNode box = (BoxNode) painter;
			Adaptable adapter = box.getAdapter();
			if (box.isAutoFit() && (adapter == null || adapter.isEnabled())) {
				Rectangle2D r = computeBounds(painter);
				box.setFrame(r.getX(), r.getY(), r.getWidth(), r.getHeight());
			}
			// The dirty flag is cleared whether or not the frame was changed.
			box.setDirty(false);
		}
	}

	public Spacing getInsetsFor(Painter painter) {
		return painter instanceof BoxNode ? ((BoxNode) painter).getPaddingRect() : new Spacing(0, 0, 0, 0);
	}

	public Rectangle2D computeBounds(Painter painter) {
		BoxNode box = (BoxNode) painter;
		Node node = box.getNode();
		Graph inner = node == null ? null : node.getInnerGraph();
		Rectangle2D content = null;
		if (inner instanceof GraphView) {
			Rectangle2D r = new Rectangle2D.Double();
			for (NodeCursor c = inner.nodes(); c.isValid(); c.next()) {
				((GraphView) inner).getRealizer(c.node()).calcBounds(r);
				// r is refilled for each node, so the first bounds are cloned before later ones
				// are added into them.
				if (content == null) {
					content = (Rectangle2D) r.clone();
				} else {
					content.add(r);
				}
			}
		}
		if (content == null) {
			return new Rectangle2D.Double(BoxNode.access$100(box), BoxNode.access$600(box), BoxNode.access$1100(box),
					BoxNode.access$1500(box));
		}
		// Example: content at 10,20 sized 30x40 with padding 5 on every side gives 5,15 sized
		// 40x50.
		Spacing p = getInsetsFor(painter);
		return new Rectangle2D.Double(content.getX() - p.left, content.getY() - p.top,
				content.getWidth() + p.left + p.right, content.getHeight() + p.top + p.bottom);
	}
}
