package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.document.getTextControlModel

/** Quick documentation in the front end's editors, asked of the host; one request at a time. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  /**
   * Guarded by this object's lock.
   */
  private var current: LifetimeDefinition? = null

  /** The lifetime of a new documentation request: the previous request's ends. */
  val nextLifetime: Lifetime
    get() = synchronized(this) {
      // Ends the previous request first, so at most one request's lifetime is alive at a time.
      current?.terminate()
      // Nested in the project's lifetime, so every request ends with the project at the latest.
      project.lifetime.createNested().also { current = it }
    }

  fun documentationTargets(editor: Editor, offset: Int): List<DocumentationTarget> {
    val editorId = editor.getTextControlModel()?.id ?: return emptyList()
    return listOf(ThinClientDocumentationTarget(this, editorId, offset))
  }
}
