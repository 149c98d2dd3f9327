package com.jetbrains.thinclient.reconnect

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.reconnect.session.ConnectionError
import com.jetbrains.thinclient.reconnect.session.ConnectionResult
import com.jetbrains.thinclient.reconnect.session.Retryable
import com.jetbrains.thinclient.session.ConnectionSession
import com.jetbrains.thinclient.session.error.ReconnectPolicy
import kotlinx.coroutines.CancellationException

/** Connects the client to the link it was given. */
object ConnectionFlow {
  suspend fun connect(arguments: ConnectionFlowArguments): ConnectionResult {
    val lifetime = LifetimeDefinition()
    return try {
      ConnectionSession(lifetime, ConnectionStarter.connect(lifetime, ConnectionParams(arguments.uri), ConnectionProgressWindow(arguments.userName)))
    }
    catch (e: CancellationException) {
      lifetime.terminate()
      throw e
    }
    catch (e: ReconnectPolicy) {
      lifetime.terminate()
      ConnectionError(e)
    }
    catch (e: Exception) {
      lifetime.terminate()
      Retryable(e)
    }
  }
}
