/*
 * A ShadowAwareNode painter for a group box that can be expanded or collapsed. It keeps a stored
 * width and height, offset and padding insets, and an auto-fit flag. When the canvas has a layout,
 * padding, offset and bounds changes call layout.relayout with this node at once. Expanding or
 * collapsing only sets dirty, and getFrame runs that relayout before it returns the frame. State
 * is copied from another BoxNode on construction and serialized behind a version byte, and package
 * helpers reach fields through static accessors.
 */
package app.ui.tree;

import Z.geom.Spacing;
import Z.io.LoadException;
import Z.t.Canvas;
import Z.t.Painter;
import Z.t.RealizerSet;
import Z.t.ShadowAwareNode;
import Z.t.SizeProvider;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class BoxNode extends ShadowAwareNode implements GroupRealizer {
   /**
    * Auto-fit flag, true by default; package helpers read and set it directly through access$200
    * and access$302.
    */
   private boolean autoFit;
   private boolean expanded;
   /**
    * Set by applyBounds and setExpanded; while it is set and a layout exists, getFrame runs
    * relayout before returning the frame.
    */
   private boolean dirty;
   /**
    * Stored box size, 100 by 80 by default: collapsing copies the frame size here, and expanding
    * raises it to the size provider's minimum and uses it as the frame size.
    */
   private double width;
   private double height;
   /**
    * Offset insets: setOffsetRect stores left in offsetX, right in offsetY, top in offsetH and
    * bottom in offsetW.
    */
   private double offsetX;
   private double offsetY;
   private double offsetH;
   private double offsetW;
   /**
    * Padding on each side, 15 by default.
    */
   private double paddingLeft;
   private double paddingRight;
   private double paddingTop;
   private double paddingBottom;
   /**
    * Re-entry guard for applyBounds, true only while layout.relayout runs from there.
    */
   private boolean updating;
   /**
    * Created lazily by getAdapter and dropped whenever the canvas has no layout.
    */
   private NodeAdapter nodeAdapter;
   /**
    * Class keys for createRegistry, each resolved through loadClass on first use and reused after.
    */
   static Class layoutStrategyClass;
   static Class FuClass;
   static Class veClass;
   static Class aXClass;
   static Class vLClass;
   static Class vnClass;
   static Class zo_Class;

   public BoxNode() {
      this.width = 100.0D;
      this.height = 80.0D;
      this.paddingLeft = 15.0D;
      this.paddingRight = 15.0D;
      this.paddingTop = 15.0D;
      this.paddingBottom = 15.0D;
      this.autoFit = true;
      this.setAutoFit(true);
   }

   public BoxNode(Painter painter) {
      super(painter);
      this.width = 100.0D;
      this.height = 80.0D;
      this.paddingLeft = 15.0D;
      this.paddingRight = 15.0D;
      this.paddingTop = 15.0D;
      this.paddingBottom = 15.0D;
      this.autoFit = true;
      // Box state is copied here only when the source painter is itself a BoxNode.
      if (painter instanceof BoxNode) {
         BoxNode source = (BoxNode) painter;
         this.copyFrom(source);
      }
   }

   protected void copyFrom(ShadowAwareNode node) {
      // autoFit is held false while the rest is copied and is restored from the source last; a
      // source that is not a BoxNode leaves it false.
      this.setAutoFit(false);
      super.copyFrom(node);
      if (node instanceof BoxNode) {
         BoxNode source = (BoxNode) node;
         this.setOffsetRect(source.getOffsetRect());
         this.setPaddingRect(source.getPaddingRect());
         this.setWidth(source.getWidth());
         this.setHeight(source.getHeight());
         // setExpanded acts only on a change, so an expanded source copied into a collapsed node
         // runs the expand step with the width and height just copied.
         this.setExpanded(source.isExpanded());
         this.setAutoFit(source.isAutoFit());
      }

   }

   /**
    * Extends the base registry: three types map to one shared LayoutFactory and four to one shared
    * RealizerFactory. Each Class is looked up once and kept in a static field. A missing class
    * throws NoClassDefFoundError. Applying a configuration made from the map installs the layout.
    */
   public static Map createRegistry() {
      // Entries put below replace any the base map already holds for the same Class keys.
      Map map = registry().toMap();
      RealizerSet realizers = new RealizerSet();
      RealizerFactory realizerFactory = new RealizerFactory(realizers);
      LayoutFactory layoutFactory = new LayoutFactory();
      Class type = layoutStrategyClass != null ? layoutStrategyClass : (layoutStrategyClass = loadClass("app.ui.tree.LayoutStrategy"));
      map.put(type, layoutFactory);
      type = FuClass != null ? FuClass : (FuClass = loadClass("Z.t.Fu"));
      map.put(type, layoutFactory);
      type = veClass != null ? veClass : (veClass = loadClass("Z.t.ve"));
      map.put(type, layoutFactory);
      type = aXClass != null ? aXClass : (aXClass = loadClass("Z.t.aX"));
      map.put(type, realizerFactory);
      type = vLClass != null ? vLClass : (vLClass = loadClass("Z.t.vL"));
      map.put(type, realizerFactory);
      type = vnClass != null ? vnClass : (vnClass = loadClass("Z.t.vn"));
      map.put(type, realizerFactory);
      type = zo_Class != null ? zo_Class : (zo_Class = loadClass("Z.t.zo"));
      map.put(type, realizerFactory);
      return map;
   }

   public void applyBounds(Rectangle2D bounds) {
      // A call made while relayout is running from here returns at once, without reaching
      // super.applyBounds.
      if (!this.updating) {
         if (this.canvas.layout != null) {
            this.setDirty(true);

            try {
               this.updating = true;
               this.canvas.layout.relayout(this);
            } finally {
               this.updating = false;
            }
         }

         // Without a layout the bounds go straight to the base class.
         super.applyBounds(bounds);
      }
   }

   public boolean isAutoFit() {
      return this.autoFit;
   }

   public void setAutoFit(boolean autoFit) {
      this.autoFit = autoFit;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   public double getWidth() {
      return this.width;
   }

   public void setWidth(double width) {
      this.width = width;
   }

   public double getHeight() {
      return this.height;
   }

   public void setHeight(double height) {
      this.height = height;
   }

   public Painter createCopy(Painter painter) {
      return new BoxNode(painter);
   }

   public void setExpanded(boolean expanded) {
      if (this.expanded != expanded) {
         this.expanded = expanded;
         if (expanded) {
            // Example: a stored width of 50 with a minimum width of 80 becomes 80 before the frame
            // is set; a width above the minimum is kept.
            SizeProvider sizeProvider = this.getSizeProvider();
            if (sizeProvider != null) {
               double minWidth = sizeProvider.getMinSize().getWidth();
               double minHeight = sizeProvider.getMinSize().getHeight();
               if (this.width < minWidth) {
                  this.width = minWidth;
               }

               if (this.height < minHeight) {
                  this.height = minHeight;
               }
            }

            // The frame keeps its position at frameX, frameY and takes the stored size.
            super.setFrame(this.frameX, this.frameY, this.width, this.height);
            if (ViewContext.altFlow) {
               this.width = this.frameY;
               this.height = this.frameH;
            }
         } else {
            // Collapsing stores frameW and frameH as width and height, which the next expand
            // passes to setFrame.
            this.width = this.frameW;
            this.height = this.frameH;
         }

         // Both directions mark the node dirty, so the next getFrame relayouts when the canvas has
         // a layout.
         this.setDirty(true);
         this.refresh();
      }

   }

   public Rectangle2D.Double getFrame() {
      // Relayout is deferred to here: a dirty node with a layout recomputes and refreshes before
      // the frame is read.
      if (this.isDirty() && this.canvas.layout != null) {
         this.canvas.layout.relayout(this);
         this.refresh();
      }

      return super.getFrame();
   }

   public Spacing getOffsetRect() {
      return new Spacing(this.offsetX, this.offsetH, this.offsetY, this.offsetW);
   }

   public Spacing getPaddingRect() {
      return new Spacing(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
   }

   public static ChangeSink createDefaultHandler() {
      return new DefaultChangeSink();
   }

   public Adaptable getAdapter() {
      // The adapter is cached only while the canvas has a layout; without one the cache is cleared
      // and the base adapter is returned, so a later layout gets a new NodeAdapter.
      if (this.canvas.layout != null) {
         if (this.nodeAdapter == null) {
            this.nodeAdapter = new NodeAdapter(this);
         }

         return this.nodeAdapter;
      } else {
         this.nodeAdapter = null;
         return super.getAdapter();
      }
   }

   public void setPadding(Insets insets) {
      this.setPaddingRect(new Spacing(insets));
   }

   /**
    * Unlike setExpanded, which only marks the node dirty, each padding or offset setter relayouts
    * immediately when a layout exists.
    */
   public void setPaddingRect(Spacing spacing) {
      this.paddingRight = spacing.right;
      this.paddingLeft = spacing.left;
      this.paddingTop = spacing.top;
      this.paddingBottom = spacing.bottom;
      if (this.canvas.layout != null) {
         this.canvas.layout.relayout(this);
      }

   }

   public void setOffset(Insets insets) {
      this.setOffsetRect(new Spacing(insets));
   }

   public void setOffsetRect(Spacing spacing) {
      this.offsetX = spacing.left;
      this.offsetY = spacing.right;
      this.offsetW = spacing.bottom;
      this.offsetH = spacing.top;
      if (this.canvas.layout != null) {
         this.canvas.layout.relayout(this);
      }

   }

   public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
      // Version 0 reads the fields in exactly the order writeState writes them, so the two methods
      // must change together; any other version byte throws LoadException.
      byte version = in.readByte();
      switch (version) {
         case 0:
            super.readState(in);
            this.autoFit = in.readBoolean();
            this.height = in.readDouble();
            this.width = in.readDouble();
            this.offsetY = in.readDouble();
            this.offsetH = in.readDouble();
            this.offsetX = in.readDouble();
            this.offsetW = in.readDouble();
            this.paddingRight = in.readDouble();
            this.paddingTop = in.readDouble();
            this.paddingLeft = in.readDouble();
            this.paddingBottom = in.readDouble();
            this.expanded = in.readBoolean();
            if (!ViewContext.altFlow) {
               return;
            }
         default:
            throw new LoadException();
      }
   }

   public void writeState(ObjectOutputStream out) throws IOException {
      // Version byte first, then the base state, then this class's fields; readState depends on
      // this order.
      out.writeByte(0);
      super.writeState(out);
      out.writeBoolean(this.autoFit);
      out.writeDouble(this.height);
      out.writeDouble(this.width);
      out.writeDouble(this.offsetY);
      out.writeDouble(this.offsetH);
      out.writeDouble(this.offsetX);
      out.writeDouble(this.offsetW);
      out.writeDouble(this.paddingRight);
      out.writeDouble(this.paddingTop);
      out.writeDouble(this.paddingLeft);
      out.writeDouble(this.paddingBottom);
      out.writeBoolean(this.expanded);
   }

   /**
    * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError that carries its message.
    */
   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Accessors used by the helper classes of this package.
   static boolean access$200(BoxNode node) {
      return node.autoFit;
   }

   static Canvas access$000(BoxNode node) {
      return node.canvas;
   }

   /**
    * The accessors ending in 02 assign the field and return the assigned value, so callers can use
    * them inside an expression.
    */
   static double access$002(BoxNode node, double value) {
      node.offsetW = value;
      return value;
   }

   static double access$100(BoxNode node) {
      return node.frameX;
   }

   static double access$600(BoxNode node) {
      return node.frameY;
   }

   static double access$700(BoxNode node) {
      return node.frameX;
   }

   static double access$900(BoxNode node) {
      return node.frameY;
   }

   static double access$1002(BoxNode node, double value) {
      node.offsetX = value;
      return value;
   }

   static double access$1100(BoxNode node) {
      return node.frameW;
   }

   static double access$1200(BoxNode node) {
      return node.frameW;
   }

   static double access$1302(BoxNode node, double value) {
      node.offsetY = value;
      return value;
   }

   static double access$1400(BoxNode node) {
      return node.frameW;
   }

   static double access$1500(BoxNode node) {
      return node.frameH;
   }

   static double access$1600(BoxNode node) {
      return node.frameW;
   }

   static double access$1700(BoxNode node) {
      return node.frameH;
   }

   static double access$1802(BoxNode node, double value) {
      node.offsetH = value;
      return value;
   }

   static double access$1900(BoxNode node) {
      return node.frameX;
   }

   static double access$2000(BoxNode node) {
      return node.frameX;
   }

   static boolean access$302(BoxNode node, boolean value) {
      node.autoFit = value;
      return value;
   }

   static Canvas access$400(BoxNode node) {
      return node.canvas;
   }

   static Canvas access$500(BoxNode node) {
      return node.canvas;
   }
}
