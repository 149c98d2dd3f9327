// Stand-in for the host platform's status-bar widget presentations, and the factories that make them
// (extension point `statusBarWidgetFactory`).
package com.intellij.openapi.wm

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import javax.swing.Icon

interface WidgetPresentation {
  suspend fun getTooltipText(): String? = null
  suspend fun getShortcutText(): String? = null
}

interface IconWidgetPresentation : WidgetPresentation {
  fun icon(): Flow<Icon?>
}

/** Makes the presentation of the status-bar widget [id] in a project, living in the given scope. */
interface WidgetPresentationFactory {
  val id: String

  fun createPresentation(project: Project, scope: CoroutineScope): WidgetPresentation

  companion object {
    val EP_NAME = ExtensionPointName<WidgetPresentationFactory>("com.intellij.statusBarWidgetFactory")
  }
}
