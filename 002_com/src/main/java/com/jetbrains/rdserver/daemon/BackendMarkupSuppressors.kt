package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds back markup updates to a client while something else (a patch being built) is in progress.
 */
class BackendMarkupSuppressors {
  val globalSuppressor: MarkupSuppressor = MarkupSuppressor()

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors = session.getService(BackendMarkupSuppressors::class.java)!!
  }
}

/** Suppresses markup updates for as long as any of its suppressions lives. */
class MarkupSuppressor {
  /**
   * A list, not a set: the same reason can be held several times, and each ended lifetime removes
   * one copy, so suppression lasts until all have ended.
   */
  private val reasons = CopyOnWriteArrayList<String>()

  val isSuppressed: Boolean get() = reasons.isNotEmpty()

  fun suppress(lifetime: Lifetime, reason: String) {
    if (!lifetime.isAlive) return
    reasons += reason
    lifetime.onTermination { reasons.remove(reason) }
  }
}
