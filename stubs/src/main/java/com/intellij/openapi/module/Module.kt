// Stand-in for the host platform's modules of a project, kept in the project's user data.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import java.util.concurrent.CopyOnWriteArrayList

/** A module, holding the files under its content root. */
class Module(val name: String, val moduleFilePath: String, val contentRoot: String)

class ModuleManager {
  val modules: MutableList<Module> = CopyOnWriteArrayList()

  companion object {
    private val KEY = Key.create<ModuleManager>("ModuleManager")

    @JvmStatic
    fun getInstance(project: Project): ModuleManager = synchronized(project) {
      project.getUserData(KEY) ?: ModuleManager().also { project.putUserData(KEY, it) }
    }
  }
}

class ModuleGrouper private constructor(val allModules: List<Module>) {
  companion object {
    @JvmStatic
    fun instanceFor(project: Project): ModuleGrouper = ModuleGrouper(ModuleManager.getInstance(project).modules.toList())
  }
}

object ModuleUtilCore {
  @JvmStatic
  fun findModuleForPsiElement(element: PsiElement): Module? {
    val path = ((element as? PsiFileSystemItem) ?: element.containingFile)?.virtualFile?.path ?: return null
    // The module is chosen by content-root path prefix, first in list order, so the root folder
    // itself gives null; the platform asks its project file index instead.
    return ModuleManager.getInstance(element.project).modules.firstOrNull { path.startsWith(it.contentRoot + "/") }
  }
}
