package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import java.awt.Dimension
import java.awt.Point
import javax.swing.SwingUtilities

/** Where a client places what the host shows at a point. */
object BeBackendContextProvider {
  /** The point on screen, if its component is showing; null when the point has no place on screen. */
  @Suppress("UNUSED_PARAMETER")
  fun getPointContext(session: ClientAppSession, point: RelativePoint, preferredSize: Dimension): BePopupPositionContext? {
    // A point cannot be placed on screen when its component is not showing.
    if (!point.component.isShowing) return null
    // Converted in a new Point, so the caller's point stays as it was.
    val onScreen = Point(point.point)
    SwingUtilities.convertPointToScreen(onScreen, point.component)
    return BePopupPositionScreenPointContext(onScreen.x, onScreen.y)
  }
}
