// Stand-in for the host platform's target of "select in" (a view that can show a file).
package com.intellij.ide

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface SelectInTarget {
  fun selectIn(context: SelectInContext, requestFocus: Boolean)
}

interface SelectInContext {
  val project: Project
  val virtualFile: VirtualFile
}

class FileSelectInContext(override val project: Project, override val virtualFile: VirtualFile) : SelectInContext
