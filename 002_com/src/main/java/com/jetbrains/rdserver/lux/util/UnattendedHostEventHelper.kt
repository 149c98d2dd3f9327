package com.jetbrains.rdserver.lux.util

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxKeyEventType
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent

/** Turns the input events of a client into AWT events of the streamed window they happened in. */
object UnattendedHostEventHelper {
  /**
   * Converts [event] of [session]'s client into an AWT event of [window] and dispatches it; gives the event, or null
   * for an event it does not convert. A drag carries the button of [pressEvent], the press it started with.
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, event: LxEvent, window: Window, pressEvent: MouseEvent?): AWTEvent? {
    // Every converted event gets the host's current time, not the time on the client.
    val now = System.currentTimeMillis()
    // Coordinates are used as given, relative to [window]. A drag takes its button from
    // [pressEvent] and falls back to the event's own button. A typed key gets VK_UNDEFINED as its
    // code, as AWT requires for KEY_TYPED.
    val converted = when (event) {
      is LxMouseEvent -> MouseEvent(window, event.type.toAwt(), now, event.modifiers, event.x, event.y, event.clickCount, false,
                                    if (event.type == LxMouseEventType.Dragged) pressEvent?.button ?: event.button else event.button)
      is LxKeyEvent -> KeyEvent(window, event.type.toAwt(), now, event.modifiers,
                                if (event.type == LxKeyEventType.Typed) KeyEvent.VK_UNDEFINED else event.keyCode, event.keyChar)
      else -> return null
    }
    // The event is dispatched directly through the IDE's event queue rather than posted to it.
    IdeEventQueue.getInstance().dispatchEvent(converted)
    return converted
  }

  /**
   * Each client mouse type maps to exactly one AWT id. This exhaustive when stops compiling if a
   * new type is added unmapped.
   */
  private fun LxMouseEventType.toAwt(): Int = when (this) {
    LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
    LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
    LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
    LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
    LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
    LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
    LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
  }

  /**
   * Each client key type maps to exactly one AWT id, exhaustively.
   */
  private fun LxKeyEventType.toAwt(): Int = when (this) {
    LxKeyEventType.Pressed -> KeyEvent.KEY_PRESSED
    LxKeyEventType.Released -> KeyEvent.KEY_RELEASED
    LxKeyEventType.Typed -> KeyEvent.KEY_TYPED
  }
}
