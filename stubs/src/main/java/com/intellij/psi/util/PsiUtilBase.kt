// Stand-in for the host platform's PSI lookups for editors; the stand-in keeps no PSI for editors.
package com.intellij.psi.util

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

object PsiUtilBase {
  @JvmStatic
  fun getPsiFileInEditor(editor: Editor, project: Project?): PsiFile? = null
}
