package com.jetbrains.rdserver.protocol

import com.intellij.util.application
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.connection.ReadyForExtsAwaiter
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/** Tells the listeners of remote client sessions when a project session's solution is ready for the protocol's extensions. */
class PerClientProtocolExtListenerManager {
  fun startDeliveringMessages(session: RemoteProjectSessionImpl, solution: Solution) {
    // The work runs in the session's lifetime, so a session that ends before the solution is ready
    // never publishes.
    session.lifetime.launch {
      // Published only when the awaiter reports ready. A false result sends nothing.
      if (ReadyForExtsAwaiter(solution).await()) {
        application.messageBus.syncPublisher(RemoteClientSessionListener.TOPIC).solutionReady(session, solution)
      }
    }
  }
}
