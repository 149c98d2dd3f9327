// Stand-in for the rd platform's patch engine: changes made for a client are collected in nested
// accumulating sessions, and a session's changes are built into one patch.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdPatch
import kotlinx.coroutines.CompletableDeferred

interface PatchEngine {
  val hasActivePatch: Boolean
  val currentChangeScope: ChangeScope

  fun softAssertThereIsNoActivePatch(reason: String)

  fun openAccumulatingSession(isUndo: Boolean, name: String, session: ClientAppSession? = null): PatchSessionToken

  fun closeCurrentSession(reason: String)
}

class PatchSession(val name: String) {
  val changeScope: ChangeScope = ChangeScope()
  private val completed = CompletableDeferred<Unit>()

  fun buildPatchAndClear(): RdPatch = RdPatch(changeScope.changes.toList()).also { changeScope.changes.clear() }

  suspend fun awaitCompleted() = completed.await()

  internal fun complete() {
    completed.complete(Unit)
  }
}

/** Closes its session when closed. */
class PatchSessionToken internal constructor(private val engine: RdPatchEngine, val session: PatchSession) : AutoCloseable {
  override fun close() = engine.close(session)
}

class RdPatchEngine : PatchEngine {
  private val sessions = ArrayDeque<PatchSession>()
  private val detached = ChangeScope()

  val currentSession: PatchSession? get() = synchronized(sessions) { sessions.lastOrNull() }

  override val hasActivePatch: Boolean get() = currentSession != null
  override val currentChangeScope: ChangeScope get() = currentSession?.changeScope ?: detached

  override fun softAssertThereIsNoActivePatch(reason: String) {
    if (hasActivePatch) LOG.error("a patch is active: $reason")
  }

  override fun openAccumulatingSession(isUndo: Boolean, name: String, session: ClientAppSession?): PatchSessionToken {
    val opened = PatchSession(name)
    synchronized(sessions) { sessions.addLast(opened) }
    return PatchSessionToken(this, opened)
  }

  override fun closeCurrentSession(reason: String) {
    currentSession?.let(::close)
  }

  internal fun close(session: PatchSession) {
    synchronized(sessions) { sessions.remove(session) }
    session.complete()
  }

  private companion object {
    val LOG = Logger.getInstance(RdPatchEngine::class.java)
  }
}
