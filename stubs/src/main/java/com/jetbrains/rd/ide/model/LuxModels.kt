// Stand-in for the protocol's models of a streamed window (a panel): its place, size, visibility, screen, the
// client's input events, the frames drawn for it, and the client controls that stand in for parts of it.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

data class LxPoint(val x: Int, val y: Int)

data class LxSize(val width: Int, val height: Int)

data class LxCursor(val type: Int)

/** A screen of the client: its bounds and scale. */
data class LxGraphicsConfigurationModel(val x: Int, val y: Int, val width: Int, val height: Int, val scale: Double)

/** A frame drawn for the client: its pixels, row by row. */
class LxImage(val width: Int, val height: Int, val argb: IntArray)

open class LxEvent(val modifiers: Int)

enum class LxKeyEventType { Pressed, Released, Typed }

class LxKeyEvent(val type: LxKeyEventType, val keyCode: Int, val keyChar: Char, modifiers: Int) : LxEvent(modifiers)

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited }

class LxMouseEvent(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int, val clickCount: Int, modifiers: Int) : LxEvent(modifiers)

open class LxLocalComponent

class LxLocalBeControl(val control: BeControl) : LxLocalComponent()

data class LxLocalComponentId(val id: Int)

class LxPanel(val location: String) {
  val position: OptProperty<LxPoint> = OptProperty()
  val size: OptProperty<LxSize> = OptProperty()
  val preferredSize: OptProperty<LxSize> = OptProperty()
  val visible: OptProperty<Boolean> = OptProperty()
  val cursor: OptProperty<LxCursor> = OptProperty()
  val graphicsConfiguration: OptProperty<LxGraphicsConfigurationModel> = OptProperty()
  val events: Signal<LxEvent> = Signal()
  val unprocessedKeyEvents: Signal<LxKeyEvent> = Signal()
  val frames: Signal<LxImage> = Signal()
  val requestRepaint: RdEndpoint<Unit, Unit> = RdEndpoint()
  val localComponents: ViewableMap<LxLocalComponentId, LxLocalComponent> = ViewableMap()
}
