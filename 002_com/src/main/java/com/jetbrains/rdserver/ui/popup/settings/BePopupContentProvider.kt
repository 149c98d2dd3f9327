package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** What a backend popup shows: its Swing content, the client's controls for it, and what the client's result does. */
abstract class BePopupContentProvider(val initialContent: JComponent) {
  /** Run once the popup is closed. */
  var finalRunnable: Runnable? = null

  /** Lets the content adjust the popup's settings. */
  open fun modifySettings(settings: BePopupSettings) {}

  /**
   * Builds the controls the client shows. It is called when the popup's model is made, and it ends
   * with the given lifetime.
   */
  abstract fun createContent(lifetime: Lifetime, settings: BePopupSettings): BeControl

  /** What the client's result (OK, cancel, close) does with the content. */
  open fun onResult(result: DialogResult) {}
}

/** A popup whose content the client sees as the streamed window itself (Lux), not as controls. */
class BeLuxPopupContentProvider(content: JComponent) : BePopupContentProvider(content) {
  /**
   * Only a placeholder, since the client shows the streamed window and no controls are sent.
   */
  override fun createContent(lifetime: Lifetime, settings: BePopupSettings): BeControl = BeLabel(false)
}

/** A chooser popup: a list, table or tree to pick from; OK hands the chosen items to the callbacks. */
class BeListPopupContentProvider<T>(private val component: JComponent) : BePopupContentProvider(component) {
  var itemChosenCallBack: Consumer<in T>? = null
  var itemsChosenCallBack: Consumer<in Set<T>>? = null
  var itemChosenRunnable: Runnable? = null
  var itemSelectedCallback: Consumer<in T?>? = null
  var namerForFiltering: Function<in T, String>? = null
  var filterAlwaysVisible = false
  var autoSelectIfEmpty = false
  var shouldScrollToPreselectedValue = false
  var closeOnEnter = true
  var autoselectOnMove = true
  var font: Font? = null

  override fun modifySettings(settings: BePopupSettings) {
    // This can only turn speed search on, never off: a setting already on stays on.
    settings.speedSearchAlwaysShown = settings.speedSearchAlwaysShown || filterAlwaysVisible
  }

  override fun createContent(lifetime: Lifetime, settings: BePopupSettings): BeControl =
    component.toBeModel(TrackOptions(settings.session), lifetime)

  override fun onResult(result: DialogResult) {
    // Only OK hands over a selection; cancel and close reach none of the callbacks.
    if (result != DialogResult.OK) return
    val chosen = selectedItems()
    // The single-item callback gets the first selected item and is skipped when nothing is
    // selected.
    chosen.firstOrNull()?.let { item -> itemChosenCallBack?.consume(item) }
    // Skipped for an empty selection. Equal items collapse into one in the set.
    if (chosen.isNotEmpty()) itemsChosenCallBack?.consume(chosen.toSet())
    // Runs on every OK, even when nothing was selected.
    itemChosenRunnable?.run()
  }

  /**
   * The casts are unchecked, so an item that is not a T fails later, in a callback. A table yields
   * column 0 of each selected row. A tree yields each path's last component, and a null selection
   * is treated as empty. Any other component gives nothing.
   */
  @Suppress("UNCHECKED_CAST")
  private fun selectedItems(): List<T> = when (component) {
    is JList<*> -> component.selectedValuesList as List<T>
    is JTable -> component.selectedRows.map { component.getValueAt(it, 0) as T }
    is JTree -> component.selectionPaths.orEmpty().map { it.lastPathComponent as T }
    else -> emptyList()
  }
}
