package com.jetbrains.rdserver.core

import com.intellij.util.messages.Topic
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime

/** Hears of the project sessions of remote clients: started, their solution ready for extensions, their startup done. */
interface RemoteClientSessionListener {
  /**
   * Every callback has an empty default, so a listener overrides only the events it needs.
   */
  fun sessionStarted(session: RemoteProjectSessionImpl, lifetime: Lifetime) {}

  fun solutionReady(session: RemoteProjectSessionImpl, solution: Solution) {}

  fun sessionInitialized(session: RemoteProjectSessionImpl, solution: Solution, lifetime: Lifetime) {}

  companion object {
    /**
     * Java callers read TOPIC as a static field.
     */
    @JvmField
    val TOPIC: Topic<RemoteClientSessionListener> = Topic(RemoteClientSessionListener::class.java)
  }
}
