// Stand-in for the host platform's action update session: updates actions and groups once and keeps
// what it computed.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession {
  /** Calls [visitor] for every cached value: the action, the cache's key and the value. */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)

  suspend fun presentationSuspend(action: AnAction): Presentation

  suspend fun childrenSuspend(group: ActionGroup): List<AnAction>
}

class SuspendingUpdateSessionImpl(private val dataContext: DataContext, private val place: String) : SuspendingUpdateSession {
  private val caches = LinkedHashMap<Pair<AnAction, String>, Any>()

  override fun visitCaches(visitor: (AnAction, String, Any) -> Unit) =
    caches.toList().forEach { (key, value) -> visitor(key.first, key.second, value) }

  override suspend fun presentationSuspend(action: AnAction): Presentation =
    caches.getOrPut(action to "presentation") {
      action.templatePresentation.clone().also { action.update(AnActionEvent(it, dataContext, place)) }
    } as Presentation

  @Suppress("UNCHECKED_CAST")
  override suspend fun childrenSuspend(group: ActionGroup): List<AnAction> =
    caches.getOrPut(group to "children") {
      group.getChildren(AnActionEvent(presentationSuspend(group), dataContext, place)).toList()
    } as List<AnAction>
}
