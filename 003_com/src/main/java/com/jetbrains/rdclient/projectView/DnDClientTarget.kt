package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

/**
 * A drop target of a project view pane whose nodes live on the host: a drop of a supported [S] on a node [T]
 * runs there, into the node or, for an ordered target, before or after it by the half of its row dropped on.
 */
abstract class DnDClientTarget<S : Any, T : Any>(private val viewPane: AbstractProjectViewPane) : DnDNativeTarget {
  /**
   * Null when the dragged object is not one this target handles, and the drop is then refused.
   */
  abstract fun getSource(obj: Any): S?

  abstract fun getTarget(path: TreePath): T?

  abstract fun getTargetOrderType(target: T): RdDndTargetType

  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun update(event: DnDEvent): Boolean {
    // A drop is offered only when both the dragged object and the node under the pointer map to
    // something.
    event.isDropPossible = event.attachedObject?.let(::getSource) != null && pathAt(event)?.let(::getTarget) != null
    return false
  }

  override fun drop(event: DnDEvent) {
    val source = event.attachedObject?.let(::getSource) ?: return
    val path = pathAt(event) ?: return
    val target = getTarget(path) ?: return
    // Every action other than COPY, a link included, goes to the host as a move.
    val actionType = if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move
    execute(source, target, orderType(event, path, getTargetOrderType(target)), actionType)
  }

  private fun orderType(event: DnDEvent, path: TreePath, targetType: RdDndTargetType): RdDndOrderType {
    // A Default target takes the drop into the node, so the pointer's height on the row does not
    // matter.
    if (targetType == RdDndTargetType.Default) return RdDndOrderType.None
    val bounds = viewPane.tree?.getPathBounds(path) ?: return RdDndOrderType.None
    val y = event.point?.y ?: return RdDndOrderType.None
    // Example: a row at y=40 with height 20 gives Before for y 40 to 49 and After from 50 on.
    return if (y < bounds.y + bounds.height / 2) RdDndOrderType.Before else RdDndOrderType.After
  }

  /**
   * Null when the event has no point or no node lies under it.
   */
  private fun pathAt(event: DnDEvent): TreePath? {
    val point = event.point ?: return null
    return viewPane.tree?.getPathForLocation(point.x, point.y)
  }
}
