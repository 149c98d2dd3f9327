// Stand-in for the host platform's file editor.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.vfs.VirtualFile

interface FileEditor : UserDataHolder {
  val file: VirtualFile?
}
