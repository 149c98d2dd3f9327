// Stand-in for the host platform's SSH service: it finds no SSH agent of the user's unless one is set.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import java.util.function.Supplier

open class SshConnectionService {
  /** The user's SSH agent and a description of where it was found, or null if there is none. */
  @Volatile
  var agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier { null }

  companion object {
    private val instance = SshConnectionService()

    @JvmStatic
    fun getInstance(): SshConnectionService = instance
  }
}
