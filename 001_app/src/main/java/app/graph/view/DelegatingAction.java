/*
 * Swing action that hands every event to its factory, which resolves a context from the event and
 * performs byte code 0 on it.
 */
package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction extends AbstractAction {
   private final ActionFactory factory;

   DelegatingAction(ActionFactory factory, String name) {
      super(name);
      this.factory = factory;
   }

   public void actionPerformed(ActionEvent event) {
      this.factory.perform((byte)0, this.factory.resolveContext(event));
   }
}
