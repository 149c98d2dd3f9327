/*
 * Tests front-end editor behaviour using proxy editors that only hold user data. Covers the
 * registered binding policy's verdicts, breadcrumbs read through an editor's text control model
 * with their actions sent back through it, and the notification shown on project opening when
 * settings were imported. A hand-built TextControlModel plays the host by filling in crumbs for
 * each session's offset.
 */
package com.jetbrains.thinclient.editors

import com.intellij.idea.PluginRegistry
import com.intellij.ide.rpc.BIND_TO_BACKEND
import com.intellij.notification.Notification
import com.intellij.notification.Notifications
import com.intellij.openapi.application.ConfigImportHelper
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.breadcrumbs.BreadcrumbsCollector
import com.intellij.openapi.editor.breadcrumbs.Crumb
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.util.ThreeState
import com.intellij.util.application
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.editor.getCrumbs
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.ide.model.CrumbModel
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rdclient.document.TEXT_CONTROL_MODEL
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy
import com.jetbrains.thinclient.FrontendConnection
import com.jetbrains.thinclient.testEditor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.event.ActionEvent
import java.nio.file.Path
import javax.swing.SwingUtilities

class EditorsTest {
  private val project = Project("editors")

  private fun editor(): Editor = testEditor()

  @Test
  fun `the registered policy binds only the editors marked for the back end`() {
    // single() also checks that exactly one implementation is registered under this tag.
    val policy = PluginRegistry.all("frontendTextControlBindingPolicy")
      .map { PluginRegistry.instantiate(it["implementation"]!!) as FrontendTextControlBindingPolicy }.single()
    val marked = editor().also { it.putUserData(BIND_TO_BACKEND, true) }
    assertEquals(ThreeState.YES, policy.shouldBind(marked))
    assertEquals(ThreeState.UNSURE, policy.shouldBind(editor()))
  }

  @Test
  fun `an editor's crumbs are those the host answers for its text control, and a crumb's action runs on the host`() {
    val model = TextControlModel()
    val action = CrumbAction("Go")
    // Stands in for the host: each crumbs session that appears gets one crumb, labelled with its
    // offset and carrying the Go action.
    model.getCrumbsSession()!!.advise(Lifetime.Eternal) { s -> s?.let { model.getCrumbs().value = listOf(CrumbModel("at ${it.offset}", listOf(action))) } }
    val bound = editor().also { it.putUserData(TEXT_CONTROL_MODEL, model) }
    // Offset 42 reaches the session, so the single crumb reads "at 42".
    val crumb = BreadcrumbsCollector.crumbsAt(project, bound, 42).single()
    assertEquals("at 42", crumb.text)
    // An editor without TEXT_CONTROL_MODEL yields no crumbs.
    assertEquals(emptyList<Crumb>(), BreadcrumbsCollector.crumbsAt(project, editor(), 7))

    val received = ArrayList<CrumbActionEvent>()
    action.actionExecute.set { _, event -> received += event; RdTask.fromResult(Unit) }
    crumb.getContextActions().single().actionPerformed(ActionEvent(this, 7, "go", 5L, 2))
    // From ActionEvent(id 7, command go, when 5, modifiers 2), only the time changes, arriving as
    // 0.
    assertEquals(listOf(CrumbActionEvent(7, "go", 0L, 2)), received)
  }

  @Test
  fun `opening a project tells of imported settings only when there were some`(@TempDir dir: Path) = FrontendConnection().use {
    val shown = ArrayList<Notification>()
    application.messageBus.connect().subscribe(Notifications.TOPIC, object : Notifications {
      override fun notify(notification: Notification) {
        shown += notification
      }
    })
    ProjectManager.getInstance().loadAndOpenProject(dir.resolve("a").toString())
    assertEquals(0, shown.size)
    // The flag is reset in finally, so a failed open doesn't leave imported settings switched on
    // for other tests.
    ConfigImportHelper.setConfigImported(true)
    try {
      ProjectManager.getInstance().loadAndOpenProject(dir.resolve("b").toString())
    }
    finally {
      ConfigImportHelper.setConfigImported(false)
    }
    // Waits until the EDT has run everything queued before it, so a notification posted there is
    // counted.
    SwingUtilities.invokeAndWait {}
    assertEquals(1, shown.size)
  }
}
