/*
 * Checks that the backend file editor host publishes an id in the client's fileEditorsModel when
 * the guest file editor manager's selected composite picks an editor. It also checks that the same
 * id leads back to that exact editor instance. The session gets a fresh ProjectModel, so
 * selectedEditor starts out null and the first non-null value is the one sent for this selection.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.ide.model.fileEditorsModel
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class BackendFileEditorHostTest {
  @Test
  fun theEditorSelectedForAClientIsSentToItByItsId() = runBlocking {
    val client = ClientProjectSession(Project("p"), ClientAppSession(ClientId("editors"), ClientType.GUEST)).apply { protocolModel = ProjectModel() }
    val host = BackendFileEditorHost.getInstance(client)
    val file = object : VirtualFile() { override val name = "a"; override val path = "/a" }
    val editor = object : UserDataHolderBase(), FileEditor { override val file = file }
    val composite = EditorComposite(file).apply { isAvailable = true }

    // The composite is made the selected one first, and only then is its editor chosen. The id is
    // awaited with a five-second limit, so a selection that never reaches the model fails the test
    // instead of hanging it.
    GuestFileEditorManager.getInstance(client).selectedComposite.value = composite
    composite.setSelectedEditor(FileEditorWithProvider(editor, object : FileEditorProvider { override val editorTypeId = "text" }))
    val id = withTimeout(5000) { client.protocolModel.fileEditorsModel.selectedEditor.nextValue { it != null } }
    // assertSame rather than assertEquals, because the id must lead back to the very editor object
    // that was selected.
    assertSame(editor, host.getEditor(id!!))
  }
}
