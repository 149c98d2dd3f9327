package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** Several actions (groups) expanded together as one group, under one id made of theirs. */
class CompositeIdWrapperGroup(val actions: List<AnAction>, private val compositeId: String) : ActionGroup() {
  /**
   * For groups "A" and "B" the id is "A+B", as rearrangeActions joins them.
   */
  fun getId(): String = compositeId

  /**
   * The children are fixed: the event is ignored and no update decides them.
   */
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = actions.toTypedArray()
}
