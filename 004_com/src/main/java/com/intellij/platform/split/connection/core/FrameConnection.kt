/*
 * Keeps a numbered stream of data frames working across transports that can be swapped out.
 * Outgoing DataFrames pass through an unbounded channel to an IO coroutine. It stores each frame
 * in a pending queue and writes it only while a transport is set and no resend is running.
 * Confirmation numbers from the peer trim that queue. After setTransport, attachTransport swaps
 * sequence numbers with the peer, drops frames the peer has confirmed and rewrites the rest under
 * the send mutex. It then clears lastTransport so live writes resume. Incoming frames are accepted
 * only when their number is above the last one received.
 */
package com.intellij.platform.split.connection.core

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.core.ConnectionTask
import com.intellij.platform.split.connection.core.buffered.frames.Frame
import com.intellij.platform.split.connection.core.buffered.frames.DataFrame
import com.intellij.platform.split.connection.core.buffered.frames.HeartbeatFrame
import com.intellij.platform.split.connection.core.buffered.frames.ConnectionResult
import com.intellij.platform.split.connection.core.buffered.frames.ResendFrame
import com.intellij.platform.split.connection.core.buffered.frames.SequenceFrame
import com.intellij.platform.split.connection.session.Named
import com.intellij.platform.split.connection.session.ConnectionStarter
import com.intellij.platform.split.connection.creators.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

class FrameConnection (
  parent: Lifetime,
  name: String,
  isServer: Boolean
) : Named {

  private val label: String = if (isServer) { "" } else { "" }

  /**
   * The channel passes frames to the IO coroutine. The queue holds written but unconfirmed frames
   * in number order, and pendingBytes tracks their total size.
   */
  private val frameChannel = Channel<DataFrame>(Channel.UNLIMITED)
  private val pendingFrames = LinkedBlockingQueue<DataFrame>()

  private val pendingBytes = AtomicLong(0L)

  private val transport = AtomicReference<TransportInfo>(null)

  private val sequence = AtomicInteger(0)
  // numbers the outgoing frames; sequence counts the received ones
  private val sent = AtomicInteger(0)
  /**
   * Serializes the coroutine's live writes with the resend loop in attachTransport, so a new frame
   * cannot reach the wire ahead of older held frames.
   */
  private val sendMutex = Mutex()

  /**
   * Non-null while a transport has been set but its resend has not finished. While it is set, the
   * coroutine only queues frames.
   */
  private val lastTransport = AtomicReference<TransportInfo>(null)
  private val name: String = name
  override fun getName(): String = name
  private var refCount = AtomicInteger(1)

  private fun currentSession(): ConnectionStarter {
    val currentTransport = requireTransport()
    return currentTransport.starter
  }

  /**
   * With no transport set, for example after disconnect, heartbeats, handshakes and receiveFrame
   * all fail here with IllegalStateException.
   */
  private fun requireTransport(): TransportInfo {
    val localTransport = transport.get()
    if (localTransport != null) {
      return localTransport
    }
    throw IllegalStateException("$name")
  }

  init {
    parent.launchAndJoinOnTerminationWithSoftCancellation(
      "",
      ConnectionTask.config.timeout,
      {frameChannel.close()},
      Dispatchers.IO
    ) {
      // queues outgoing frames and writes them while a transport is attached and has resent the held ones
      for (frame in frameChannel) {
        sendMutex.withLock {
          // Queuing comes first, so the frame is kept for resend even when there is no transport
          // or the write fails.
          queueFrame(frame)
          if (transport.get() != null && lastTransport.get() == null) {
            writeFrame(frame)
          }
        }
      }
    }
  }

  fun getPendingBytes(): Long = pendingBytes.get()

  /**
   * lastTransport is set before transport, so the coroutine never sees a new transport without the
   * hold flag. Frames wait until attachTransport has resent the older ones.
   */
  fun setTransport(transportInfo: TransportInfo) {
    lastTransport.set(transportInfo)
    transport.set(transportInfo)
  }

  fun sendBytes(bytes: ByteArray) {
    val sequence = sequence.get()
    // Each frame carries the next outgoing number and the highest received number. For example,
    // after two sends and receiving up to 5, the new frame is numbered 3 and carries 5.
    val frame = DataFrame(sent.incrementAndGet(), sequence, bytes)
    sendFrame(frame)
  }

  /**
   * Only DataFrames are queued and can be resent. Heartbeat and handshake frames are written
   * directly, and only while the session is connected; otherwise they are dropped.
   */
  fun sendFrame(frame: Frame) {
    when (frame) {
      is ConnectionResult -> handleHandshake(frame)
      is DataFrame -> handleDataFrame(frame)
      is HeartbeatFrame -> handleHeartbeat(frame)
      else -> LogProvider.logger().error("${ConnectionResult::class.simpleName}${DataFrame::class.simpleName}$frame")
    }
  }

  private fun handleHeartbeat(frame: HeartbeatFrame) {
    val session = currentSession()
    if (session.isConnected()) {
      writeFrame(frame)
    }
  }

  private fun handleHandshake(frame: ConnectionResult) {
    val session = currentSession()
    if (session.isConnected()) {
      LogProvider.logger().trace { "$name$label$frame" }
      writeFrame(frame)
    }
  }

  private fun handleDataFrame(frame: DataFrame) {
    sendFrameTo(frame)
  }

  suspend fun receiveFrame(): ConnectionResult {
    LogProvider.logger().trace { "$name${transport.get()?.name}" }
    val result = try {
      currentSession().receive()
    }
    catch (e: Throwable) {
      if (e !is CancellationException) {
        LogProvider.logger().warn(e)
      }
      LogProvider.logger().trace { "$name" }
      throw e
    }
    LogProvider.logger().trace { "$name" }
    return result
  }

  fun acceptFrame(frame: DataFrame): Boolean {
    LogProvider.logger().trace { "$name$label$frame" }
    handleSequence(frame)
    val acceptInOrder = acceptInOrder(frame)
    LogProvider.logger().trace { "$name$acceptInOrder" }
    return acceptInOrder
  }

  fun disconnect() {
    LogProvider.logger().info("$name")
    clearTransports()
  }

  private fun sendFrameTo(frame: DataFrame) {
    // On an unlimited channel, trySend fails only once the channel is closed, which happens when
    // the parent lifetime terminates.
    checkSendResult(frameChannel.trySend(frame))
  }

  // only a failure that carries a cause is rethrown
  private fun checkSendResult(result: ChannelResult<Unit>) {
    if (result.isSuccess) return
    val exception = result.exceptionOrNull()
    if (exception != null) {
      throw exception
    }
  }

  private fun writeFrame(frame: Frame) {
    LogProvider.logger().trace { "$name$label$frame" }
    // IO errors are logged and swallowed because a data frame stays in pendingFrames and is resent
    // on the next attach. Any other error is rethrown.
    runCatching {
      currentSession().send(frame)
    }.onFailure {
      when (it) {
        is ClosedChannelException, is IOException -> {
          LogProvider.logger().warn("$name${it.message}", it)
          LogProvider.logger().warn("$name")
        }
        else -> {
          LogProvider.logger().error("$name${it.message}")
          throw it
        }
      }
    }
  }

  private fun handleSequence(frame: DataFrame) {
    LogProvider.logger().trace { "$frame" }
    discardAcknowledged(frame.confirmedNumber)
  }

  private fun acceptInOrder(frame: DataFrame): Boolean {
    if (sequence.get() + 1 != frame.sequence) {
      LogProvider.logger().warn("$name$label${sequence.get() + 1}${frame.sequence}")
    }
    // A gap is only warned about. For example, with sequence 4, frame 6 is accepted and sets
    // sequence to 6, while a repeated frame 4 returns false.
    if (sequence.get() < frame.sequence) {
      LogProvider.logger().trace { "$name${sequence.get()}${frame.sequence}" }
      sequence.set(frame.sequence)
      return true
    }
    LogProvider.logger().warn("$name${sequence.get()}${frame.sequence}")
    return false
  }

  suspend fun attachTransport(originalTransport: TransportInfo) {
    LogProvider.logger().info("$name${pendingFrames.size}")
    // Run after setTransport with the same transport. The peer must answer with a ResendFrame that
    // carries its received count.
    sendFrame(SequenceFrame.create(sequence.get()))
    val result = receiveFrame()
    check(result is ResendFrame) { "$result" }
    LogProvider.logger().debug { "$name${result.sequence}" }
    discardAcknowledged(result.sequence)
    sendMutex.withLock {
      pendingFrames.forEachIndexed { index, frame ->
        LogProvider.logger().debug { "$name${index + 1}$label$frame" }
        // The loop stops when the transport has been replaced or the coroutine is cancelled.
        // Returning early leaves lastTransport set, so live writes stay held until a later attach
        // finishes.
        if (transport.get() == originalTransport && coroutineContext.isActive) {
          runCatching {
            writeFrame(frame)
          }.getOrLogException(LogProvider.logger())
        }
        else {
          return
        }
      }
      // Compare-and-exchange clears the hold only if no newer transport was set during the resend.
      lastTransport.compareAndExchange(originalTransport, null)
    }
  }

  // drops queued frames up to the number the remote side has confirmed
  private fun discardAcknowledged(remoteFrameConfirmedNumber: Int) {
    // For example, with pending frames 3, 4 and 5 and a confirmed number of 4, frame 3 is polled,
    // then 4 matches and is polled, and 5 stays. With a confirmed number of 2, frame 3 stops the
    // loop at once.
    while (pendingFrames.isNotEmpty()) {
      val f = peekFrame()
      if (f.sequence == remoteFrameConfirmedNumber) {
        pollFrame()
        return
      }
      if (f.sequence >= remoteFrameConfirmedNumber) {
        LogProvider.logger().trace { "$name$label$remoteFrameConfirmedNumber${f.sequence}$remoteFrameConfirmedNumber" }
        break
      }
      LogProvider.logger().trace { "$name$label$remoteFrameConfirmedNumber${f.sequence}$remoteFrameConfirmedNumber" }
      pollFrame()
    }
  }

  private fun queueFrame(frame: DataFrame) {
    LogProvider.logger().trace { "$name$frame" }
    pendingFrames.offer(frame)
    pendingBytes.addAndGet(frame.size.toLong())
  }

  private fun pollFrame(): DataFrame {
    val frame = pendingFrames.poll()
    pendingBytes.addAndGet(-frame.size.toLong())
    return frame
  }

  private fun peekFrame(): DataFrame {
    return pendingFrames.peek()
  }

  /**
   * Pending frames are kept, and the coroutine goes on queuing without writing until a new
   * transport is attached.
   */
  private fun clearTransports() {
    transport.set(null)
    lastTransport.set(null)
  }
}
