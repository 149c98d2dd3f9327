/*
 * Walks a streamed window's component tree depth first and offers each Swing component to the
 * registered binders in order. The first binder that takes a component binds it, its control is
 * added to the adapter for the lifetime, and its children are not visited.
 */
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Component
import java.awt.Container
import javax.swing.JComponent

/** Binds the parts of a streamed window that a registered binder takes, while the binding's lifetime lives. */
internal object LuxBackendLocalBindingManager {
  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    bind(lifetime, adapter.window, adapter, LuxBackendLocalBinder.EP_NAME.extensionList)
  }

  private fun bind(lifetime: Lifetime, component: Component, adapter: LuxComponentAdapter, binders: List<LuxBackendLocalBinder>) {
    if (component is JComponent) {
      // Only ACCEPT_SKIP_SUBTREE counts as taking the component; a DO_NOT_ACCEPT lets the next
      // binder try.
      val binder = binders.firstOrNull { it.accept(component, adapter) == LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE }
      if (binder != null) {
        binder.bind(lifetime, component, adapter)?.let { adapter.addLocalComponent(lifetime, it.component) }
        // Returns even when bind gives null, so the children of a taken component are never
        // offered.
        return
      }
    }
    // Plain containers, and Swing components that no binder took, are searched through their
    // children.
    if (component is Container) component.components.forEach { bind(lifetime, it, adapter, binders) }
  }
}
