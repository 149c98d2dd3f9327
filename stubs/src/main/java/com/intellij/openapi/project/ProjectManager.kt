// Stand-in for the host platform's project manager (an application service): opening a folder
// makes a project of it.
package com.intellij.openapi.project

import com.intellij.openapi.application.ApplicationManager
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

open class ProjectManager {
  val defaultProject: Project = Project("default")
  private val openProjects: MutableList<Project> = CopyOnWriteArrayList()

  fun loadAndOpenProject(path: String): Project? {
    val folder = Path.of(path).toAbsolutePath().normalize()
    openProjects.firstOrNull { it.basePath == folder.toString() }?.let { return it }
    return Project(folder.fileName?.toString() ?: folder.toString()).also {
      it.basePath = folder.toString()
      openProjects += it
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(): ProjectManager = ApplicationManager.getApplication().getService(ProjectManager::class.java)!!
  }
}
