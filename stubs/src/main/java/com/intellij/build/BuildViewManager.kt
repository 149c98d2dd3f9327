// Stand-in for the host platform's build view of a project (a project service): build systems report their
// progress to it, and it hands each event on to the listeners added to it.
package com.intellij.build

import com.intellij.build.events.BuildEvent
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.CopyOnWriteArrayList

fun interface BuildProgressListener {
  fun onEvent(buildId: Any, event: BuildEvent)
}

class BuildViewManager : BuildProgressListener {
  private val listeners = CopyOnWriteArrayList<BuildProgressListener>()

  /** Hands the events on to [listener] until [disposable] is disposed. */
  fun addListener(listener: BuildProgressListener, disposable: Disposable) {
    listeners += listener
    Disposer.register(disposable) { listeners -= listener }
  }

  override fun onEvent(buildId: Any, event: BuildEvent) = listeners.forEach { it.onEvent(buildId, event) }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): BuildViewManager = project.getService(BuildViewManager::class.java)!!
  }
}
