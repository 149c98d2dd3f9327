/*
 * Builds an action whose text is the user.kick message with the user's name filled in; running it
 * fires the session's kickUser signal with that user's id.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.SharedSessionModel

/** The action that removes [user] from the host's shared [session]. */
internal fun createKickAction(session: SharedSessionModel, user: RdUserModel): AnAction =
  object : AnAction(CodeWithMeCommonBundle.message("user.kick", user.name)) {
    override fun actionPerformed(e: AnActionEvent) {
      session.kickUser.fire(user.userId)
    }
  }
