/*
 * Registers the GraphSelection's listener on each bound model part, and again as a selection
 * listener when the part is a GraphView.
 */
package app.ui.tree;

import Z.model.ModelPart;
import Z.t.GraphSelectionListener;
import Z.t.GraphView;

class ElementBinder implements Binder {
   private final GraphSelection selection;

   ElementBinder(GraphSelection selection) {
      this.selection = selection;
   }

   public void bindElement(ModelPart part) {
      part.addListener(GraphSelection.listener(this.selection));
      if (part instanceof GraphView) {
         ((GraphView) part).addSelectionListener((GraphSelectionListener) GraphSelection.listener(this.selection));
      }

   }
}
