// Stand-in for the host platform's file editor: disposed (Disposer.dispose) when it is closed.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.vfs.VirtualFile

interface FileEditor : UserDataHolder, Disposable {
  val file: VirtualFile?

  override fun dispose() {}
}
