// Stand-in for the host platform's copy, cut and paste of the file system items selected in a component.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFileSystemItem
import javax.swing.JComponent

interface CopyProvider

interface CutProvider

interface PasteProvider

interface DeleteProvider {
  fun canDeleteElement(dataContext: DataContext): Boolean

  fun deleteElement(dataContext: DataContext)
}

open class CopyPasteDelegator(val project: Project, val component: JComponent) {
  open fun getSelectedElements(dataContext: DataContext): Array<out PsiFileSystemItem> = emptyArray()

  fun getCopyProvider(): CopyProvider = object : CopyProvider {}

  fun getCutProvider(): CutProvider = object : CutProvider {}

  fun getPasteProvider(): PasteProvider = object : PasteProvider {}
}
