/*
 * Presents a remote settings page as a hierarchical one. Id, names, component, apply, modified,
 * reset and dispose all go to the wrapped page, while added child pages are only collected here.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.JComponent

/** A host's settings page with local child pages added under it: the page itself, and the children it lists. */
class ThinClientCompositeConfigurableWrapper(
  private val page: ThinClientRemoteConfigurable,
  child: Configurable,
) : HierarchicalConfigurable, RemoteConfigurableMarker {
  /**
   * Starts with the child given at construction; `addChild` appends more and skips null.
   */
  private val children = mutableListOf(child)

  /**
   * Returns a copy, so callers cannot change the list.
   */
  val configurables: List<Configurable> get() = children.toList()

  override fun getId(): String = page.id

  override fun getParentId(): String? = page.parentId

  override fun getDisplayName(): String = page.displayName

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { if (configurable != null) children += configurable }

  override fun createComponent(): JComponent? = page.createComponent()

  override fun isModified(): Boolean = page.isModified

  override fun apply() = page.apply()

  override fun reset() = page.reset()

  override fun disposeUIResources() = page.disposeUIResources()
}
