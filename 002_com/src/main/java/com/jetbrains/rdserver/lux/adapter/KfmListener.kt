package com.jetbrains.rdserver.lux.adapter

import java.awt.Component
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import javax.swing.SwingUtilities

/** Hands [consumer] the focused component of [window] each time [kfm]'s focus owner changes; null when it is elsewhere. */
internal class KfmListener(private val kfm: KeyboardFocusManager,
                           private val window: Window?,
                           private val consumer: Consumer<Component?>) : PropertyChangeListener {
  override fun propertyChange(event: PropertyChangeEvent) {
    if (event.propertyName != FOCUS_OWNER) return
    val owner = kfm.focusOwner
    // Reads the manager's current focus owner, not the event's value; owners outside window, and
    // any owner while window is null, pass on as null.
    consumer.accept(owner?.takeIf { window != null && SwingUtilities.getWindowAncestor(it) === window })
  }

  private companion object {
    // the keyboard focus manager's property of the focus owner
    const val FOCUS_OWNER = "focusOwner"
  }
}
