// Stand-in for the protocol's popup menu models (the Alt+Enter menu): items, submenus, and the calls
// that run or preview an item.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdRichText
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }
enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

data class RdCustomizableIntentionActionProperties(val showIcon: Boolean, val selectable: Boolean, val showSubmenu: Boolean, val tooltipText: String?)

open class RdPopupWindowContext
class RdDefaultPopupWindowContext : RdPopupWindowContext()

sealed interface RdIntentionPreviewInfo
data class RdIntentionPreviewHtml(val html: String) : RdIntentionPreviewInfo
data class RdIntentionPreviewDiff(val originalText: String, val modifiedText: String) : RdIntentionPreviewInfo

data class RdPopupMenuModelItem(
  val id: Int,
  val icon: IconModel?,
  val optionIcon: IconModel?,
  val text: RdRichText,
  val keymap: RdRichText?,
  val actionId: String?,
  val tip: String?,
  val tipImage: IconModel?,
  val embeddedText: Boolean,
  val enabled: Boolean,
  val haveSubmenu: Boolean,
  val customState: Boolean,
  val submenuItems: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customProperties: RdCustomizableIntentionActionProperties?,
)

data class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val scrollPosition: Int)

class RdPopupSubmenuModel(val title: String?, val speedSearch: Boolean, val closeOnExecute: Boolean) {
  val items = OptProperty<RdPopupMenuModelItems>()
  val executeItem = RdCall<Int, Boolean>()
  val isPrepared = Property(false)
}

/** The client's request to open the submenu of [expandedItem]; the back end answers in [submenu]. */
class RdExpandSubmenuRequest(val expandedItem: Int) {
  val submenu = OptProperty<RdPopupSubmenuModel>()
}

class RdPopupMenuModel(
  initialItems: List<RdPopupMenuModelItem>,
  val context: RdPopupWindowContext,
  val title: String?,
  val speedSearch: Boolean,
  val closeOnExecute: Boolean,
) {
  val items = OptProperty(RdPopupMenuModelItems(initialItems, 0, 0))
  val executeItem = RdCall<Int, Boolean>()
  val previewItem = RdCall<Int, RdIntentionPreviewInfo?>()
  val expandSubmenu = Property<RdExpandSubmenuRequest?>(null)
  val isPrepared = Property(false)
}
