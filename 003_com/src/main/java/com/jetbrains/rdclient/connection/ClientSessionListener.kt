package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

/** Hears of the front end's session with a host once it is set up; [Lifetime] ends with the connection. */
interface ClientSessionListener {
  /**
   * Called once the session is set up. Work tied to [lifetime] stops when the connection ends.
   */
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession)

  companion object {
    // JvmField lets Java read TOPIC as a plain static field.
    @JvmField
    val TOPIC: Topic<ClientSessionListener> = Topic(ClientSessionListener::class.java)
  }
}
