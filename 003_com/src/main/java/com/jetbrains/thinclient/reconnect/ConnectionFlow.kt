/*
 * Turns one connect attempt into a ConnectionResult. On success the result is a session that owns
 * a fresh lifetime. On failure the exception is sorted into a final error or a retryable one.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.Y.Z.I
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.reconnect.session.ConnectionError
import com.jetbrains.thinclient.reconnect.session.ConnectionResult
import com.jetbrains.thinclient.reconnect.session.Retryable
import com.jetbrains.thinclient.session.ConnectionSession
import com.jetbrains.thinclient.session.error.ReconnectPolicy
import kotlinx.coroutines.CancellationException

/** Connects the client to the link it was given, through the controller's own connect. */
object ConnectionFlow {
  suspend fun connect(arguments: ConnectionFlowArguments): ConnectionResult {
    // On success the returned session owns this lifetime. Every failure path terminates it, so
    // nothing stays bound to a failed attempt.
    val lifetime = LifetimeDefinition()
    return try {
      val connection = ThinClientController.connect(lifetime, ConnectionParams(arguments.uri), ConnectionProgressWindow(arguments.userName), SecureWirePinHandler())
      ConnectionSession(lifetime, I(connection.getProductInfo()))
    }
    catch (e: CancellationException) {
      // CancellationException is itself an Exception, so this catch must stay before the generic
      // one. It is rethrown so that cancellation still stops the caller.
      lifetime.terminate()
      throw e
    }
    catch (e: ReconnectPolicy) {
      // A ReconnectPolicy refusal is final and becomes ConnectionError, never Retryable.
      lifetime.terminate()
      ConnectionError(e)
    }
    catch (e: Exception) {
      // Any other failure is reported as Retryable.
      lifetime.terminate()
      Retryable(e)
    }
  }
}
