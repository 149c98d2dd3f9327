package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.core.ConnectionState
import com.intellij.platform.split.connection.core.SynchronizedProperty
import java.util.concurrent.BlockingDeque

/**
 * A QUIC stream as queues: what arrives goes to [receivedQueue], what is queued in [toSendQueue] is
 * sent; [wakeupQueue] wakes the QUIC thread up.
 */
internal abstract class QuicStreamTransport {
  protected val logger: Logger = Logger.getInstance(javaClass)

  abstract val name: String

  abstract val connected: SynchronizedProperty

  abstract val receivedQueue: BlockingDeque<ByteArray>

  abstract val toSendQueue: BlockingDeque<ByteArray>

  abstract val wakeupQueue: BlockingDeque<Boolean>

  /**
   * previous is null for the first state, e.g. "name: null -> ConnectingState".
   */
  protected fun stateChangeMessage(previous: ConnectionState?, current: ConnectionState): String = "$name: $previous -> $current"
}
