/*
 * A JTree showing a TreeDataModel, using a GraphSelection selection model and NodeRenderer cells.
 * Editing with a default cell editor is enabled only when the context's view is a GraphView.
 * clearModels installs empty default models before disposing the old TreeDataModel and
 * GraphSelection, so the tree never holds a disposed model.
 */
package app.ui.tree;

import Z.t.GraphView;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;

public class TreeView extends JTree {
   /**
    * Builds a new TreeDataModel from the same context.
    */
   public TreeView(ViewContext context) {
      this(context, new TreeDataModel(context));
   }

   public TreeView(ViewContext context, TreeModel model) {
      super(model);
      this.setLargeModel(true);
      this.setSelectionModel(new GraphSelection(context));
      this.setCellRenderer(new NodeRenderer());
      if (context.getView() instanceof GraphView) {
         this.setEditable(true);
         this.setCellEditor(new DefaultTreeCellEditor(this, new DefaultTreeCellRenderer()));
      }

      this.setLargeModel(true);
   }

   public void clearModels() {
      // Only models of this package's own types are disposed; any other model is left in place.
      if (this.getModel() instanceof TreeDataModel) {
         TreeDataModel model = (TreeDataModel) this.getModel();
         this.setModel(new DefaultTreeModel(null));
         model.dispose();
      }

      if (this.getSelectionModel() instanceof GraphSelection) {
         GraphSelection selection = (GraphSelection) this.getSelectionModel();
         this.setSelectionModel(new DefaultTreeSelectionModel());
         selection.dispose();
      }

   }
}
