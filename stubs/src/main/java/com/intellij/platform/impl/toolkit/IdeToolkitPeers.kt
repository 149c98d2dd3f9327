// Stand-in for the host platform's toolkit of streamed windows: its graphics environment (no screens here),
// focus peer and mouse peer (no mouse here).
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.GraphicsConfiguration
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.FocusEvent

class IdeGraphicsEnvironment {
  /** The configuration of the screen that shows [bounds] most: none, as the stand-in has no screens. */
  fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? = null

  companion object {
    private val instance = IdeGraphicsEnvironment()

    @JvmStatic
    fun getInstance(): IdeGraphicsEnvironment = instance
  }
}

object IdeKeyboardFocusManagerPeer {
  /** Moves focus from [current] to [lightweightChild] of [window]: the stand-in has no peers, so Swing is asked. */
  @JvmStatic
  fun deliverFocus(current: Component?, lightweightChild: Component, window: Window, temporary: Boolean,
                   focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean =
    lightweightChild.requestFocusInWindow(cause)
}

object IdeMouseInfoPeer {
  /** The component under the mouse: none, as the stand-in has no mouse. */
  @JvmStatic
  fun getComponentUnderCursor(): Component? = null
}
