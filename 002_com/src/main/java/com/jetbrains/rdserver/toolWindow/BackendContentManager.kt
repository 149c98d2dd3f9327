/*
 * Keeps a tool window's tabs in order and shows only the selected one, in the center of a panel
 * that can show an empty text. The first tab added is selected, removing the selected tab selects
 * the first one left, and listeners hear of each addition, removal and selection with the tab's
 * index.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerEvent
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

/** The contents (tabs) of a client's tool window; its panel shows the selected one, or an empty text. */
class BackendContentManager(val toolWindow: BackendToolWindow) : ContentManager, Disposable {
  private val contents = CopyOnWriteArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  private var selected: Content? = null
  private val panel = ContentPanel()

  private class ContentPanel : JPanel(BorderLayout()), ComponentWithEmptyText {
    private val emptyText = StatusText()
    override fun getEmptyText(): StatusText = emptyText
  }

  override fun getComponent(): JComponent = panel

  override fun addContent(content: Content) {
    contents += content
    // The new tab was just appended, so its index is the last one: with two tabs before it, the
    // index is 2.
    listeners.forEach { it.contentAdded(ContentManagerEvent(this, content, contents.size - 1)) }
    if (selected == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content, dispose: Boolean): Boolean {
    val index = contents.indexOf(content)
    if (index < 0) return false
    contents.removeAt(index)
    // Selection moves before listeners hear of the removal; removing the last tab sets it to null.
    if (selected === content) setSelectedContent(contents.firstOrNull())
    listeners.forEach { it.contentRemoved(ContentManagerEvent(this, content, index)) }
    if (dispose) Disposer.dispose(content)
    return true
  }

  override fun getContents(): List<Content> = contents.toList()

  override fun getSelectedContent(): Content? = selected

  override fun setSelectedContent(content: Content?) {
    selected = content
    panel.removeAll()
    // A null selection leaves the panel empty and fires no selectionChanged event.
    if (content == null) return
    panel.add(content.component, BorderLayout.CENTER)
    // The index is looked up again and is -1 for a tab that was never added.
    listeners.forEach { it.selectionChanged(ContentManagerEvent(this, content, contents.indexOf(content))) }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners += listener
  }

  override fun removeContentManagerListener(listener: ContentManagerListener) {
    listeners -= listener
  }

  /**
   * The tabs are only dropped here, not disposed.
   */
  override fun dispose() {
    listeners.clear()
    contents.clear()
    selected = null
  }
}
