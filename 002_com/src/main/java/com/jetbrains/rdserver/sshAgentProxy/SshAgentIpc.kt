package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream

/**
 * The end point that local ssh clients connect to as to an ssh agent (a Unix socket or a Windows
 * named pipe, named by [key]); [SshAgentForwarder] hands what they ask to the client's agent.
 */
interface SshAgentIpc {
  val key: String

  /** The process on the other end of the connection being served, as far as the end point can tell. */
  val requesterProcessInfo: SshRequesterProcessInfo

  /**
   * Must come before accept; without it, accept throws ClosedChannelException in both end points
   * here.
   */
  fun open()

  fun isOpen(): Boolean

  /** Waits for the next connection; throws [java.nio.channels.ClosedChannelException] once [close]d. */
  fun accept(): Streams

  /**
   * A pending accept then ends with ClosedChannelException instead of waiting on.
   */
  fun close()

  /** Removes what [open] left behind. */
  fun cleanup()

  /** The two directions of one accepted connection; closing it ends the connection. */
  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val onClose: () -> Unit) : Closeable {
    override fun close() = onClose()
  }
}

interface SshAgentIpcFactory {
  /** A new key that no end point uses yet. */
  fun generateKey(): String

  /** Whether an end point with [key] is there already. */
  fun exists(key: String): Boolean

  fun create(key: String): SshAgentIpc
}

/** Flags that steer the forwarder; by default forwarding is on. */
object SshAgentIpcService {
  /**
   * Volatile, so a change made on one thread is seen by the forwarding threads.
   */
  @Volatile
  @JvmStatic
  var forwardingEnabled: Boolean = true

  @JvmStatic
  fun isForwardingEnabled(): Boolean = forwardingEnabled

  @JvmStatic
  fun isForwardingDisabled(): Boolean = !forwardingEnabled
}

/**
 * What the end points report when the peer's process cannot be told; every field is null.
 */
internal val unknownRequester = SshRequesterProcessInfo(null, null, null, null)
