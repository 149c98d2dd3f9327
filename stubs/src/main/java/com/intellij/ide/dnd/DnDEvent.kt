// Stand-in for the host platform's drag-and-drop event: what is dragged, how, and where.
package com.intellij.ide.dnd

import java.awt.Point

interface DnDEvent {
  val attachedObject: Any?
  val action: DnDAction
  val point: Point?
  var isDropPossible: Boolean
}
