package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** The front end's side of the host's settings pages: it outlives the pages, and keeps their drawn components per project. */
class ThinClientRemoteSettingsManager(private val session: ClientAppSession) : Disposable {
  /**
   * The null key holds the application's components, kept apart from any project's.
   */
  private val caches = HashMap<Project?, DirectTransferComponentsCache>()

  /**
   * Each cache is made on first use and holds at most [CACHED_COMPONENTS] components.
   */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    synchronized(caches) { caches.getOrPut(project) { DirectTransferComponentsCache(CACHED_COMPONENTS) } }

  override fun dispose() {
    // Clearing runs none of the caches' eviction callbacks.
    synchronized(caches) { caches.clear() }
  }

  companion object {
    private const val CACHED_COMPONENTS = 10

    @JvmStatic
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = session.service()
  }
}
