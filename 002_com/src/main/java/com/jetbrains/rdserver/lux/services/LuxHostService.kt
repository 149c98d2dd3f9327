package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The host side of the remote UI. */
class LuxHostService {
  /** Set when the host is not to show its welcome frame by itself (a client shows its own). */
  @Volatile
  var isWelcomeFrameShowingPostponed: Boolean = false
    /**
     * Only this service sets the flag, and only to true. Nothing here clears it.
     */
    private set

  /**
   * The first id is 1, and ids are never reused while the service lives.
   */
  private val ids = AtomicInteger()
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()

  fun postponeWelcomeFrameShowing() {
    isWelcomeFrameShowingPostponed = true
  }

  /** Keeps [adapter], a streamed window, while [lifetime] lives; gives its id. */
  internal fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = ids.incrementAndGet()
    adapters[id] = adapter
    // The entry leaves the map when [lifetime] terminates, so the map holds only live windows.
    lifetime.onTermination { adapters.remove(id) }
    return id
  }

  /** Binds [adapter] to the client the current code works for, if that is a remote one. */
  internal fun bindIfPossible(adapter: LuxComponentAdapter) {
    val session = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication())
    // A local session binds nothing. Each remote session has its own LuxHostConnection service.
    if (session.isRemote) adapter.bindTo(session.service<LuxHostConnection>())
  }

  companion object {
    /**
     * The `!!` turns a missing registration into a NullPointerException rather than a null result.
     */
    @JvmStatic
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)!!
  }
}
