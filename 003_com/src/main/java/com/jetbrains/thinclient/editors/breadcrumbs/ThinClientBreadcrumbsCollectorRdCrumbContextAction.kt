/*
 * A Swing action that, when fired, sends the event's id, command and modifiers as a
 * CrumbActionEvent through the crumb action's actionExecute, started under the crumb's project
 * lifetime.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.platform.util.lifetime
import java.awt.event.ActionEvent
import javax.swing.AbstractAction

@Suppress("InconsistentCommentForJavaParameter", "HardCodedStringLiteral", "NestedLambdaShadowedImplicitParameter", "ReplaceJavaStaticMethodWithKotlinAnalog")
internal class ThinClientBreadcrumbsCollectorRdCrumbContextAction(private val action: CrumbAction, private val crumb: ThinClientBreadcrumbsCollector.RdCrumb, name: String) : AbstractAction(name) {
  override fun actionPerformed(e: ActionEvent?) {
    // A null event is ignored, and nothing is started.
    val event: ActionEvent = e ?: return
    // The third field is always sent as 0L.
    action.actionExecute.start(crumb.project.lifetime, CrumbActionEvent(event.id, event.actionCommand, 0L, event.modifiers))
  }
}
