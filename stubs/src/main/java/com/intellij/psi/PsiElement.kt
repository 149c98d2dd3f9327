// Stand-in for the host platform's program structure elements (files and directories).
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface PsiElement {
  val project: Project
  val containingFile: PsiFile?

  fun delete()
}

interface PsiFileSystemItem : PsiElement {
  val virtualFile: VirtualFile
}

interface PsiFile : PsiFileSystemItem {
  val containingDirectory: PsiDirectory?
}

interface PsiDirectory : PsiFileSystemItem {
  /** Adds a copy of [element] to the directory. */
  fun add(element: PsiElement): PsiElement
}
