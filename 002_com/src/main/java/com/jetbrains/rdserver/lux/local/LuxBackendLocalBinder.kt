package com.jetbrains.rdserver.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

/** Turns parts of a streamed window into controls that the client shows itself, in place of their pixels. */
internal interface LuxBackendLocalBinder {
  /** Whether [component] of [adapter]'s window is taken, with what is inside it. */
  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior

  /** The client's control for an accepted [component] while [lifetime] lives, and the component it stands in for. */
  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?

  enum class AcceptBehavior { ACCEPT_SKIP_SUBTREE, DO_NOT_ACCEPT }

  /**
   * The binding manager passes only [component] on to the window's adapter. [hostComponent] is the
   * Swing component that the client control replaces.
   */
  class BindingInfo(val component: LxLocalComponent, val hostComponent: JComponent)

  companion object {
    /**
     * Binders are asked in the order of the extension list. The first one that accepts a component
     * binds it, and later binders never see that component.
     */
    val EP_NAME: ExtensionPointName<LuxBackendLocalBinder> = ExtensionPointName("com.jetbrains.rdserver.luxBackendLocalBinder")
  }
}
