package com.jetbrains.rdserver.projectView

import com.intellij.ide.IdeView
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem

/**
 * The directories of the items selected in a client's project view: the directories themselves and those of the files.
 */
class BackendIdeView(private val items: () -> List<PsiFileSystemItem>?) : IdeView {
  /**
   * A file with no directory is dropped. A directory reached more than once appears once. A null
   * list gives none.
   */
  override fun getDirectories(): Array<PsiDirectory> =
    items()?.mapNotNull { it as? PsiDirectory ?: (it as? PsiFile)?.containingDirectory }?.distinct()?.toTypedArray() ?: emptyArray()

  /**
   * Null unless the selection yields exactly one directory. Nothing is asked of the user.
   */
  override fun getOrChooseDirectory(): PsiDirectory? = getDirectories().singleOrNull()
}
