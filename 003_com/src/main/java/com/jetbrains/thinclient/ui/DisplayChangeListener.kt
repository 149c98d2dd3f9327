/*
 * Calls the given callback whenever either of two toolkit desktop properties changes, and detaches
 * from both when the lifetime ends. Nothing is registered in a headless environment.
 */
package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import java.awt.Toolkit
import java.beans.PropertyChangeListener

/** Calls [listener] while [lifetime] lives each time the screens change (added, removed or rescaled). */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  val toolkit = Toolkit.getDefaultToolkit()
  val changes = PropertyChangeListener { listener() }
  // The same listener instance goes under both names, so the removals below can find it again.
  toolkit.addPropertyChangeListener("win.xpstyle.themeActive", changes)
  toolkit.addPropertyChangeListener("gnome.Xft/DPI", changes)
  lifetime.onTermination {
    toolkit.removePropertyChangeListener("win.xpstyle.themeActive", changes)
    toolkit.removePropertyChangeListener("gnome.Xft/DPI", changes)
  }
}
