/*
 * A CompositeNode with no padding, auto-fit or bounds of its own. Each Adaptable call is forwarded
 * to the owner painter's adapter, and the minimum and maximum size queries go to the owner's
 * SizeProvider. When there is no owner, or the owner returns a null adapter or provider, getters
 * return neutral values and setters do nothing.
 */
package app.ui.tree;

import Z.geom.SizeHint;
import Z.geom.Spacing;
import Z.t.CompositeNode;
import Z.t.Painter;
import Z.t.SizeProvider;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class ProxyNode extends CompositeNode implements Adaptable, SizeProvider {
   public ProxyNode() {
   }

   public ProxyNode(Painter painter) {
      super(painter);
   }

   public Painter createCopy(Painter painter) {
      return new ProxyNode(painter);
   }

   public Spacing getPadding() {
      Painter owner = this.getOwner();
      if (owner != null) {
         // When the owner is a BoxNode, its adapter is a NodeAdapter only while its canvas has a
         // layout, and its base adapter otherwise.
         Adaptable adapter = owner.getAdapter();
         if (adapter != null) {
            return adapter.getPadding();
         }
      }

      // No owner or adapter: zero padding on every side.
      return new Spacing(0.0D, 0.0D, 0.0D, 0.0D);
   }

   public void setPadding(Insets insets) {
      this.setPadding(new Spacing(insets));
   }

   public void setPadding(Spacing spacing) {
      Painter owner = this.getOwner();
      if (owner != null) {
         Adaptable adapter = owner.getAdapter();
         if (adapter != null) {
            adapter.setPadding(spacing);
         }
      }
   }

   public boolean isAutoFit() {
      Painter owner = this.getOwner();
      if (owner != null) {
         Adaptable adapter = owner.getAdapter();
         if (adapter != null) {
            return adapter.isAutoFit();
         }
      }

      return false;
   }

   public void setAutoFit(boolean autoFit) {
      Painter owner = this.getOwner();
      if (owner != null) {
         Adaptable adapter = owner.getAdapter();
         if (adapter != null) {
            adapter.setAutoFit(autoFit);
         }
      }
   }

   public Rectangle2D getBounds2D() {
      Painter owner = this.getOwner();
      if (owner != null) {
         Adaptable adapter = owner.getAdapter();
         if (adapter != null) {
            return adapter.getBounds2D();
         }
      }

      // With no adapter, an empty rectangle with negative width and height stands for no bounds.
      return new Rectangle(0, 0, -1, -1);
   }

   public SizeHint getMinSize() {
      Painter owner = this.getOwner();
      if (owner != null) {
         SizeProvider sizeProvider = owner.getSizeProvider();
         if (sizeProvider != null) {
            return sizeProvider.getMinSize();
         }
      }

      // No provider: a minimum of zero by zero.
      return new SizeHint(0.0D, 0.0D);
   }

   public SizeHint getMaxSize() {
      Painter owner = this.getOwner();
      if (owner != null) {
         SizeProvider sizeProvider = owner.getSizeProvider();
         if (sizeProvider != null) {
            return sizeProvider.getMaxSize();
         }
      }

      // No provider: Double.MAX_VALUE in both dimensions, meaning no upper limit.
      return new SizeHint(Double.MAX_VALUE, Double.MAX_VALUE);
   }
}
