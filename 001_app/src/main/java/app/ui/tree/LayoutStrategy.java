/*
 * Layout operations on a painter: recompute its layout, report its insets, and compute its bounds.
 */
package app.ui.tree;

import Z.geom.Spacing;
import Z.t.Painter;

import java.awt.geom.Rectangle2D;

public interface LayoutStrategy {
   void relayout(Painter painter);

   Spacing getInsetsFor(Painter painter);

   Rectangle2D computeBounds(Painter painter);
}
