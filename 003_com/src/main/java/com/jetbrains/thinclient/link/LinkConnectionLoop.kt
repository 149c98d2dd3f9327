package com.jetbrains.thinclient.link

import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.handler.ConnectionStateHandler
import com.jetbrains.thinclient.reconnect.ConnectionInfo
import com.jetbrains.thinclient.reconnect.state.ConnectionStates
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** What the client is asked to do with its link: connect to a new one, or disconnect. */
sealed interface LinkRequest

/**
 * Connects the client to the links it is given, one at a time: a new link while connected only changes where
 * the running connection reconnects to. Ends with [lifetime].
 */
class LinkConnectionLoop(val userName: String, private val lifetime: LifetimeDefinition) {
  /**
   * Unlimited, so [connect] and [disconnect] never suspend. Once [run] has closed the channel,
   * trySend fails and the request is dropped quietly.
   */
  private val requests = Channel<LinkRequest>(Channel.UNLIMITED)

  fun connect(url: URI) {
    requests.trySend(NewConnection(url))
  }

  fun disconnect() {
    requests.trySend(Disconnect)
  }

  /** Handles the requests until the loop is terminated; meanwhile the connection's states go to the registered [ConnectionStateHandler]. */
  suspend fun run() = coroutineScope {
    // Closing the channel ends the collect below, so terminating the lifetime makes [run] return.
    lifetime.onTermination { requests.close() }
    // Launched before the requests are collected, so states are forwarded while requests are
    // handled. It is cancelled afterwards so the scope does not wait on it.
    val states = launch { ConnectionStates.sink.collect { service<ConnectionStateHandler>().processConnectionState(it) } }
    requests.receiveAsFlow().collect(ConnectionTrackerCollector(Ref.ObjectRef(), Ref.ObjectRef(), this@LinkConnectionLoop, this))
    states.cancel()
  }

  /**
   * Ends the lifetime, which closes the request channel and so ends [run].
   */
  fun terminate() {
    lifetime.terminate()
  }

  data class NewConnection(val url: URI) : LinkRequest

  object Disconnect : LinkRequest

  /** A running connection and the link it reconnects to. */
  class ConnectionProcess(val job: Job, val urlFlow: MutableStateFlow<ConnectionInfo>)

  companion object {
    val logger: Logger = logger<LinkConnectionLoop>()
  }
}

/** What a connection is started with: the user's name and the link. */
data class ConnectionFlowArguments(val userName: String, val uri: URI)

/** How the client came to connect, for the usage statistics. */
const val remDevLinkFlowType: String = "link"
