// Stand-in for the host platform's file editor, a disposable as the platform's is (the stand-in closes none).
package com.intellij.openapi.fileEditor

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.vfs.VirtualFile

interface FileEditor : UserDataHolder, Disposable {
  val file: VirtualFile?

  override fun dispose() {}
}
