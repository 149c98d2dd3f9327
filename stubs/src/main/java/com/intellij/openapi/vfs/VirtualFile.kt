// Stand-in for the host platform's virtual file.
package com.intellij.openapi.vfs

import com.intellij.openapi.util.UserDataHolderBase

abstract class VirtualFile : UserDataHolderBase() {
  abstract val name: String
  abstract val path: String

  /**
   * Always true here; the platform's file turns invalid once deleted.
   */
  open val isValid: Boolean get() = true

  override fun toString(): String = path
}
