// Stand-in for the host platform's project manager (an application service): opening a folder
// makes a project of it, has each client session make its session in it, creates its preloaded services and runs the
// registered startup activities.
package com.intellij.openapi.project

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.impl.DefaultProjectListener
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.runBlocking
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

open class ProjectManager {
  // Read both as a property and through its getter by the callers. Made on first use, and published then.
  private val defaultProjectHolder = lazy {
    Project("default").also { ApplicationManager.getApplication().messageBus.syncPublisher(DefaultProjectListener.TOPIC).defaultProjectImplCreated(it) }
  }

  @get:JvmName("defaultProjectValue")
  val defaultProject: Project by defaultProjectHolder

  /** The default project if it has been made. */
  internal val createdDefaultProject: Project? get() = if (defaultProjectHolder.isInitialized()) defaultProject else null

  fun getDefaultProject(): Project = defaultProject
  private val opened: MutableList<Project> = CopyOnWriteArrayList()

  val openProjects: Array<Project> get() = opened.toTypedArray()

  fun loadAndOpenProject(path: String): Project? {
    val folder = Path.of(path).toAbsolutePath().normalize()
    opened.firstOrNull { it.basePath == folder.toString() }?.let { return it }
    return Project(folder.fileName?.toString() ?: folder.toString()).also {
      it.basePath = folder.toString()
      opened += it
      ClientSessionsManager.getAppSessions(ClientKind.ALL).forEach { session -> ClientSessionsManager.createProjectSession(session, it) }
      it.preloadServices()
      runStartupActivities(it)
    }
  }

  /** Runs every `postStartupActivity` registered for projects, one after another; a failing one is logged. */
  fun runStartupActivities(project: Project) {
    for (reg in PluginRegistry.all("postStartupActivity")) {
      try {
        val activity = PluginRegistry.instantiate(reg["implementation"]!!) as ProjectActivity
        // Blocks until each activity ends; the platform runs them in coroutines once the project
        // is open.
        runBlocking { activity.execute(project) }
      }
      catch (e: Throwable) {
        Logger.getInstance(ProjectManager::class.java).error("startup activity ${reg["implementation"]} failed", e)
      }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(): ProjectManager = ApplicationManager.getApplication().getService(ProjectManager::class.java)!!
  }
}
