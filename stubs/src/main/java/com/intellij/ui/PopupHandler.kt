// Stand-in for the host platform's installer of context menus: it keeps the registered action group's id
// and place on the component (the stand-in shows no menus).
package com.intellij.ui

import javax.swing.JComponent

object PopupHandler {
  @JvmStatic
  fun installPopupMenu(component: JComponent, groupId: String, place: String) {
    component.putClientProperty("PopupHandler.group", groupId)
    component.putClientProperty("PopupHandler.place", place)
  }
}
