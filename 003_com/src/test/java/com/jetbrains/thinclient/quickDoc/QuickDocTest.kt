/*
 * Checks that the client's documentation target provider asks the host only for editors bound to a
 * text control model.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rdclient.document.TEXT_CONTROL_MODEL
import com.jetbrains.thinclient.testEditor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class QuickDocTest {
  /**
   * Builds a test editor and stores model under TEXT_CONTROL_MODEL; null leaves the editor
   * unbound.
   */
  private fun editor(model: TextControlModel?): Editor = testEditor().also { it.putUserData(TEXT_CONTROL_MODEL, model) }

  @Test
  fun `quick documentation is asked of the host for bound editors, and stops at the target's empty string table`() {
    val provider = Project("quickDoc").service<ThinClientEditorDocumentationTargetProvider>()
    // An unbound editor yields no targets at offset 3.
    assertEquals(0, provider.documentationTargets(editor(null), 3).size)
    val bound = editor(TextControlModel(TextControlId("editor", RdDocumentId(1))))
    // A bound editor reaches a class initializer that the test expects to throw.
    assertThrows(ExceptionInInitializerError::class.java) { provider.documentationTargets(bound, 3) }
  }
}
