/*
 * Sets the selection of a graph view's rows, columns and the items, nodes and leaves beneath them,
 * choosing what to select from what is already selected. An event resolves to a context, and
 * applyTo brackets the work in beginChange and endChange. Inside, collectFlags ORs one bit per
 * element kind found selected, resolveFlags narrows those bits to the kinds to select next, and
 * applyToTree walks rows and columns, setting each element on or off by its kind's bit. The mask
 * limits which kinds count, and the static Painter.stopEarly flag cuts each loop short after its
 * first element.
 */
package app.graph.view;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

import app.graph.model.Column;
import app.graph.model.ColumnIterator;
import app.graph.model.Row;
import app.graph.model.RowIterator;
import app.graph.view.item.Container;
import app.graph.view.item.ContainerOwner;
import app.graph.view.item.Leaf;
import app.graph.view.item.LeafList;
import app.graph.view.item.Node;
import app.graph.view.item.NodeList;

/**
 * Each FLAG constant is a distinct bit naming one element kind: PAIR, ROOTS and GROUP act on rows,
 * the rest on columns.
 */
public class SelectAction extends AbstractAction {
   public static final int FLAG_SINGLE = 1;
   public static final int FLAG_PAIR = 2;
   public static final int FLAG_ROOTS = 8;
   public static final int FLAG_LEAVES = 16;
   public static final int FLAG_GROUP = 32;
   public static final int FLAG_NODE = 64;
   public static final int FLAG_LINK = 16384;
   public static final int FLAG_TREE = 32768;
   /**
    * Every flag except LINK and TREE, so with this mask resolveFlags never returns those bits and
    * applyToColumn deselects container nodes and leaves.
    */
   private static final int DEFAULT_MASK = 123;
   /**
    * SINGLE plus ROOTS, the fallback when nothing is found selected.
    */
   private static final int DEFAULT_FLAGS = 9;
   /**
    * Column-side bits: 1+16+64+16384+32768.
    */
   private static final int MASK_HIGH = 49233;
   /**
    * Row-side bits: 2+8+32.
    */
   private static final int MASK_LOW = 42;
   private static final int MASK_BRANCH = 49152;
   /**
    * LEAVES plus GROUP; in the non-recursive rule either one widens to both.
    */
   private static final int MASK_GROUPS = 48;
   public static final int MASK_ALL = 49275;
   /**
    * Passed to ActionFactory.contextOf with each event; null when built by the no-argument
    * constructor.
    */
   private final ActionContext selectionSource;
   /**
    * Every value returned by resolveFlags is ANDed with this.
    */
   private int mask;
   /**
    * Used by resolveFlags when collectFlags finds nothing, and still ANDed with mask afterwards.
    */
   private int defaultMask;
   private boolean recursive;

   public SelectAction() {
      this((ActionContext)null);
   }

   public SelectAction(ActionContext source) {
      super(ActionFactory.SELECT_LABEL.toString());
      this.selectionSource = source;
      this.mask = 123;
      this.defaultMask = 9;
   }

   public int getDefaultMask() {
      return this.defaultMask;
   }

   public void setDefaultMask(int flags) {
      this.defaultMask = flags & '\uc07b';
   }

   public int getMask() {
      return this.mask;
   }

   public void setMask(int flags) {
      this.mask = flags & '\uc07b';
   }

   public boolean isRecursive() {
      return this.recursive;
   }

   public void setRecursive(boolean recursive) {
      this.recursive = recursive;
   }

   public void actionPerformed(ActionEvent event) {
      ActionContext context = this.findTarget(event);
      // Without a context there is no view to change, so the event is ignored.
      if (context != null) {
         this.applyTo(context);
         // Redraws only after endChange has run inside applyTo.
         context.getView().refresh();
      }

   }

   public void applyTo(ActionContext context) {
      GraphView view = context.getView();
      view.beginChange();

      try {
         this.applyAll(view);
      } finally {
         // In finally so each beginChange is paired with endChange even when selecting throws.
         view.endChange();
      }

   }

   private void applyAll(GraphView view) {
      // Collects before applying, because applying rewrites the very selection being read.
      int flags = this.resolveFlags(this.collectFlags(view));
      this.applyToTree(view, flags);
   }

   // Picks the element kinds to select from the kinds found selected; falls back to the default flags when none are.
   protected int resolveFlags(int collected) {
      // Worked cases: recursive with collected 1 widens to 9; non-recursive with collected
      // 64|16384 keeps the lowest bit, 64; collected 16|32768 keeps 16, which the group rule then
      // widens to 48.
      boolean stopEarly = Painter.stopEarly;
      int flags;
      if (this.isRecursive()) {
         flags = collected;
         if (collected == 0) {
            flags = this.getDefaultMask();
            if (!stopEarly) {
               return flags & this.getMask();
            }
         }

         // True when flags has no bits outside SINGLE and ROOTS, so either one alone grows to
         // both; this branch returns before the group rule below.
         if ((flags & 9) == flags) {
            flags = 9;
         }

         return flags & this.getMask();
      } else {
         flags = collected;
         if (collected == 0) {
            flags = this.getDefaultMask();
         }

         pick: {
            // A row bit outranks every other kind and becomes the only one.
            if ((flags & 2) == 2) {
               flags = 2;
               if (!stopEarly) {
                  break pick;
               }
            }

            // Otherwise a SINGLE or ROOTS bit becomes both; under stopEarly only SINGLE stays,
            // since lowestBit(9) is 1.
            if ((flags & 9) != 0) {
               flags = 9;
               if (stopEarly) {
                  flags = lowestBit(flags);
               }
            } else {
               // With no PAIR, SINGLE or ROOTS bit, only the lowest set kind is kept.
               flags = lowestBit(flags);
            }
         }
      }

      // Either group bit turns on both LEAVES and GROUP.
      if ((flags & 48) != 0) {
         flags = 48;
      }

      return flags & this.getMask();
   }

   /**
    * Two's complement isolates the lowest set bit, e.g. 48 gives 16; 0 gives 0.
    */
   private static int lowestBit(int value) {
      return value & -value;
   }

   protected void applyToTree(GraphView view, int flags) {
      boolean stopEarly = Painter.stopEarly;
      // Without stopEarly every row and column is visited, so elements whose kind is not in flags
      // are deselected rather than left alone.
      RowIterator rows = view.rowIterator();

      while(rows.hasNext()) {
         Row row = rows.next();
         this.applyToRow(view, row, flags);
         rows.advance();
         if (stopEarly) {
            break;
         }
      }

      ColumnIterator columns = view.columnIterator();

      while(columns.hasNext()) {
         Column column = columns.next();
         this.applyToColumn(view, column, flags);
         columns.advance();
         if (stopEarly) {
            break;
         }
      }

   }

   protected void applyToRow(GraphView view, Row row, int flags) {
      boolean stopEarly = Painter.stopEarly;
      // PAIR sets the row itself, GROUP the column set's nodes, ROOTS its items.
      boolean selectRow = (flags & 2) == 2;
      boolean selectNodes = (flags & 32) == 32;
      boolean selectItems = (flags & 8) == 8;
      this.setRow(view, row, selectRow);
      ColumnSet set = view.columnSetFor(row);
      int index;
      int count;
      if (set.nodeCount() > 0) {
         index = 0;

         for(count = set.nodeCount(); index < count; ++index) {
            this.setNodeItem(view, set.node(index), selectNodes);
            if (stopEarly) {
               // Under stopEarly this returns after the first node, so the items below are never
               // touched.
               return;
            }

            if (stopEarly) {
               break;
            }
         }
      }

      if (set.itemCount() > 0) {
         ItemIterator items = set.itemIterator();

         while(items.hasNext()) {
            Item item = items.next();
            this.setItem(view, item, selectItems);
            items.advance();
            if (stopEarly) {
               break;
            }
         }
      }

   }

   protected void applyToColumn(GraphView view, Column column, int flags) {
      boolean stopEarly = Painter.stopEarly;
      // SINGLE sets the column, LEAVES the painter's items, NODE its nested items, LINK and TREE
      // the container's nodes and leaves.
      boolean selectColumn = (flags & 1) == 1;
      boolean selectItems = (flags & 16) == 16;
      boolean selectNested = (flags & 64) == 64;
      boolean selectNodes = (flags & 16384) == 16384;
      boolean selectLeaves = (flags & '耀') == '耀';
      this.setColumn(view, column, selectColumn);
      Painter painter = view.painterFor(column);
      Painter target;
      // Normally both loops run and a CompositeNode painter is unwrapped to its inner painter;
      // stopEarly in the item loop skips the nested loop but still unwraps, while stopEarly in the
      // nested loop skips unwrapping.
      resolve: {
         keepOuter: {
            items: {
               if (painter.itemCount() > 0) {
                  int index = 0;

                  for(int count = painter.itemCount(); index < count; ++index) {
                     this.setItem(view, painter.item(index), selectItems);
                     if (stopEarly) {
                        break items;
                     }
                  }
               }

               if (painter.nestedCount() > 0) {
                  Iterator nested = painter.nestedItems();

                  while(nested.hasNext()) {
                     // nestedItems is a raw Iterator, so each element must be an Item or the cast
                     // throws.
                     this.setItem(view, (Item)nested.next(), selectNested);
                     if (stopEarly) {
                        break keepOuter;
                     }
                  }
               }
            }

            if (painter instanceof CompositeNode) {
               target = ((CompositeNode)painter).inner();
               break resolve;
            }
         }

         target = painter;
      }

      Painter owner = target;
      // The container is cast to both NodeList and LeafList, so it must implement both; a painter
      // owning no container ends the walk here.
      if (owner instanceof ContainerOwner) {
         Container container = ((ContainerOwner)owner).container();
         this.applyToNodes(view, (NodeList)container, selectNodes);
         this.applyToLeaves(view, (LeafList)container, selectLeaves);
      }

   }

   /**
    * Depth-first: each node is set before its children, and any node with size above 0 is itself
    * walked as a NodeList; applyToLeaves does the same over leaves.
    */
   private void applyToNodes(GraphView view, NodeList nodes, boolean selected) {
      boolean stopEarly = Painter.stopEarly;
      int index = 0;

      for(int count = nodes.size(); index < count; ++index) {
         Node node = nodes.node(index);
         this.setNodeItem(view, node, selected);
         if (node.size() > 0) {
            this.applyToNodes(view, (NodeList)node, selected);
         }

         if (stopEarly) {
            break;
         }
      }

   }

   private void applyToLeaves(GraphView view, LeafList leaves, boolean selected) {
      boolean stopEarly = Painter.stopEarly;
      int index = 0;

      for(int count = leaves.size(); index < count; ++index) {
         Leaf leaf = leaves.leaf(index);
         this.setLeafItem(view, leaf, selected);
         if (leaf.size() > 0) {
            this.applyToLeaves(view, (LeafList)leaf, selected);
         }

         if (stopEarly) {
            break;
         }
      }

   }

   // Gathers the flags of the element kinds that are currently selected, limited to the mask.
   protected int collectFlags(GraphView view) {
      boolean stopEarly = Painter.stopEarly;
      int flags = 0;
      int allowed = this.getMask();
      RowIterator rows;
      ColumnIterator columns;
      // Rows are scanned only when the mask allows some row-side kind, columns only when it allows
      // some column-side kind.
      if ((allowed & 42) != 0) {
         rows = view.rowIterator();

         while(rows.hasNext()) {
            flags |= this.rowFlags(view, rows.next());
            rows.advance();
            if (stopEarly) {
               return flags & allowed;
            }
         }
      }

      if ((allowed & 49233) != 0) {
         columns = view.columnIterator();

         while(columns.hasNext()) {
            int combined = flags | this.columnFlags(view, columns.next());
            if (stopEarly) {
               return combined;
            }

            flags = combined;
            columns.advance();
         }
      }

      // Bits for kinds outside the mask are dropped here.
      return flags & allowed;
   }

   protected int rowFlags(GraphView view, Row row) {
      boolean stopEarly = Painter.stopEarly;
      int flags = 0;
      // The row's own PAIR bit comes from canRow.
      if (this.canRow(view, row)) {
         flags = flags | 2;
      }

      ColumnSet set = view.columnSetFor(row);
      if ((flags & 32) != 32 && set.nodeCount() > 0) {
         int index = 0;

         // One selected node is enough to report GROUP, so the scan stops there.
         for(int count = set.nodeCount(); index < count; ++index) {
            boolean selected = this.isNodeSet(view, set.node(index));
            if (stopEarly) {
               break;
            }

            if (selected) {
               flags |= 32;
               if (!stopEarly) {
                  break;
               }
            }

            if (stopEarly) {
               break;
            }
         }
      }

      if ((flags & 8) != 8 && set.itemCount() > 0) {
         ItemIterator items = set.itemIterator();

         while(items.hasNext()) {
            boolean selected = this.isItemSet(view, items.next());
            if (stopEarly) {
               return selected ? 1 : 0;
            }

            if (selected) {
               flags |= 8;
               if (!stopEarly) {
                  break;
               }
            }

            items.advance();
            if (stopEarly) {
               break;
            }
         }
      }

      return flags;
   }

   protected int columnFlags(GraphView view, Column column) {
      boolean stopEarly = Painter.stopEarly;
      int flags = 0;
      if (this.canColumn(view, column)) {
         flags = flags | 1;
      }

      Painter painter = view.painterFor(column);
      if ((flags & 16) != 16 && painter.itemCount() > 0) {
         int index = 0;

         for(int count = painter.itemCount(); index < count; ++index) {
            boolean selected = this.isItemSet(view, painter.item(index));
            if (stopEarly) {
               break;
            }

            if (selected) {
               flags |= 16;
               if (!stopEarly) {
                  break;
               }
            }

            if (stopEarly) {
               break;
            }
         }
      }

      if ((flags & 64) != 64 && painter.nestedCount() > 0) {
         Iterator nested = painter.nestedItems();

         // This loop ends only at the first selected nested item or the iterator's end; stopEarly
         // is not read here.
         while(nested.hasNext()) {
            boolean selected = this.isItemSet(view, (Item)nested.next());
            if (selected) {
               flags |= 64;
               break;
            }
         }
      }

      // Container contents count only when the mask includes LINK or TREE, and a CompositeNode is
      // unwrapped first, as in applyToColumn.
      if ((this.getMask() & '\uc000') != 0) {
         Painter inner = painter;
         if (painter instanceof CompositeNode) {
            inner = ((CompositeNode)painter).inner();
         }

         Painter owner = inner;
         if (owner instanceof ContainerOwner) {
            Container container = ((ContainerOwner)owner).container();
            if ((flags & 16384) != 16384 && this.anyNodeSet(view, (NodeList)container)) {
               flags |= 16384;
            }

            if ((flags & '耀') != '耀' && this.anyLeafSet(view, (LeafList)container)) {
               flags |= '耀';
            }
         }
      }

      return flags;
   }

   /**
    * Depth-first search returning true at the first selected node at any depth and false for an
    * empty list; under stopEarly it answers for the first node alone.
    */
   private boolean anyNodeSet(GraphView view, NodeList nodes) {
      boolean stopEarly = Painter.stopEarly;
      int index = 0;

      for(int count = nodes.size(); index < count; ++index) {
         Node node = nodes.node(index);
         boolean selected = this.isNodeSet(view, node);
         if (stopEarly) {
            return selected;
         }

         if (selected) {
            return true;
         }

         if (node.size() > 0 && this.anyNodeSet(view, (NodeList)node)) {
            return true;
         }

         if (stopEarly) {
            break;
         }
      }

      return false;
   }

   private boolean anyLeafSet(GraphView view, LeafList leaves) {
      boolean stopEarly = Painter.stopEarly;
      int index = 0;

      for(int count = leaves.size(); index < count; ++index) {
         Leaf leaf = leaves.leaf(index);
         boolean selected = this.isLeafSet(view, leaf);
         if (stopEarly) {
            return selected;
         }

         if (selected) {
            return true;
         }

         if (leaf.size() > 0 && this.anyLeafSet(view, (LeafList)leaf)) {
            return true;
         }

         if (stopEarly) {
            break;
         }
      }

      return false;
   }

   /**
    * Every selection read and write goes through these protected hooks, so a subclass can redirect
    * them; nodes and leaves hold their own state, other elements go through the view.
    */
   protected void setItem(GraphView view, Item item, boolean selected) {
      view.setItemSelected(item, selected);
   }

   protected void setColumn(GraphView view, Column column, boolean selected) {
      view.setSelected(column, selected);
   }

   protected void setRow(GraphView view, Row row, boolean selected) {
      view.setSelected(row, selected);
   }

   protected void setZone(GraphView view, Zone zone, boolean selected) {
      view.setZoneSelected(zone, selected);
   }

   protected void setCell(GraphView view, Cell cell, boolean selected) {
      view.setCellSelected(cell, selected);
   }

   protected void setNodeItem(GraphView view, Node node, boolean selected) {
      node.setSelected(selected);
   }

   protected void setLeafItem(GraphView view, Leaf leaf, boolean selected) {
      leaf.setSelected(selected);
   }

   protected boolean isCellSet(GraphView view, Cell cell) {
      return view.isCellSelected(cell);
   }

   protected boolean isZoneSet(GraphView view, Zone zone) {
      return view.isZoneSelected(zone);
   }

   protected boolean canRow(GraphView view, Row row) {
      return view.canSelectRow(row);
   }

   protected boolean canColumn(GraphView view, Column column) {
      return view.canSelectColumn(column);
   }

   protected boolean isItemSet(GraphView view, Item item) {
      return view.isItemSelected(item);
   }

   protected boolean isNodeSet(GraphView view, Node node) {
      return node.isSelected();
   }

   protected boolean isLeafSet(GraphView view, Leaf leaf) {
      return leaf.isSelected();
   }

   protected ActionContext findTarget(ActionEvent event) {
      // Resolves from the event together with the source given at construction.
      return ActionFactory.contextOf(event, this.selectionSource);
   }
}
