/*
 * Serves a local SSH agent endpoint (a Unix domain socket or a Windows named pipe) and answers
 * agent requests by passing them to a remote agent connection. A daemon thread opens the endpoint,
 * accepts clients one at a time, reads length-prefixed messages and handles the extension,
 * identity and sign message types, writing each reply as a length-prefixed frame. start launches
 * that thread and suspends until the endpoint has opened or failed, and ending the lifetime closes
 * the endpoint. Log and error texts are kept encoded in a packed table and decoded on first use
 * through a cached lookup.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlin.concurrent.thread
import kotlin.io.use
import kotlinx.coroutines.CompletableDeferred
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import org.jetbrains.annotations.TestOnly

/**
 * lifetime controls shutdown, and ipcKeyToReuse, when given, is tried as the endpoint key before a
 * fresh key is generated.
 */
class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?,
) {
  companion object {
    // Start values of the string decoding keys, chosen by the first char of an entry
    private val CHAR_SHIFTS = intArrayOf(
      59, 139, 51, 134, 219, 254, 128, 146, 54, 225,
      222, 153, 21, 252, 200, 28, 27, 30, 103, 46,
      231, 187, 174, 45, 70, 204, 145, 106, 170, 101,
      213, 91, 203, 129, 96, 15, 147, 248, 214, 241,
      69, 206, 137, 125, 237, 176, 235, 251, 114, 98,
      207, 14, 199, 11, 197, 94, 37, 161, 164, 157,
      38, 175, 177, 255, 131, 158, 184, 138, 118, 44,
      124, 74, 149, 142, 26, 56, 61, 68, 162, 180,
      182, 42, 151, 169, 185, 224, 193, 4, 216, 122,
      130, 201, 100, 76, 218, 221, 83, 19, 36, 121,
      123, 7, 53, 75, 127, 132, 116, 99, 212, 109,
      73, 72, 39, 211, 181, 89, 43, 17, 88, 172,
      226, 195, 183, 33, 228, 49, 78, 92, 113, 58,
      67, 144, 196, 65, 155, 111, 156, 227, 57, 247,
      18, 93, 80, 192, 102, 154, 5, 112, 141, 249,
      150, 10, 108, 64, 163, 86, 136, 242, 244, 77,
      173, 50, 2, 107, 171, 81, 71, 223, 90, 110,
      232, 52, 160, 115, 82, 191, 240, 32, 63, 135,
      23, 234, 178, 202, 230, 24, 117, 48, 84, 1,
      189, 35, 3, 143, 168, 8, 238, 95, 186, 239,
      133, 119, 55, 126, 246, 152, 148, 22, 0, 236,
      194, 217, 66, 97, 233, 165, 215, 16, 85, 166,
      250, 208, 79, 9, 205, 190, 253, 220, 41, 243,
      140, 188, 245, 167, 198, 34, 105, 13, 12, 87,
      60, 62, 104, 31, 210, 179, 29, 40, 120, 6,
      47, 20, 25, 229, 159, 209
    )

    /**
     * Filled once when the companion initializes. Slots are addressed by the 16-bit index computed
     * in decryptString, so only indices 0 to 33 are valid.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded texts, one slot per entry of encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(34)

    private val logger = logger<SshAgentForwarder>()

    /**
     * Picked once per JVM by operating system. On any other platform, initializing the companion
     * fails with an error.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> error(decryptString(-1082769270 - 19624, -1082769270 - 40479, 20058580084240L.toInt()))
    }

    // Splits the packed string table: each part has its first chunk length and xor key,
    // every later chunk is preceded by a char holding its length
    private fun unpackStrings(): Array<String?> {
      // Entries from both parts land in consecutive slots, so the second part's first entry
      // directly follows the last entry of the first part.
      val strings = arrayOfNulls<String>(34)
      val mask = intArrayOf(105, 32, 91, 56, 53, 85, 84)
      var count = 0
      for ((data, firstLength, partKey) in listOf(Triple("", 8, 25), Triple("", 16, 82))) {
        var length = firstLength
        var position = 0
        while (true) {
          val chars = data.substring(position, position + length).toCharArray()
          for (i in chars.indices) {
            // The key for each char is partKey xored with the mask entry at i mod 7, so it repeats
            // every seven chars. For example, char 9 of a chunk uses mask[2].
            chars[i] = (chars[i].code xor (partKey xor mask[i % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          // The char right after a chunk holds the next chunk's length, and position then skips
          // past it. With a first length of 8, chars 0 to 7 form the first entry, char 8 gives the
          // next length, and that chunk starts at 9.
          length = data[position].code
          position++
        }
      }
      return strings
    }

    // Decodes an entry of the string table once and caches it
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The slot is the id xored with the key and a fixed mask, keeping the low 16 bits. Callers
      // pass arithmetic expressions that must land on an index below 34.
      val index = (id xor key xor 0xffff95d3.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The starting shift comes from the low byte of the entry's first encoded char.
      val shift = CHAR_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Separate keys handle even and odd positions, taken from the low and high bytes of seed xor
      // key and wrapped into 0..255. For example, a low byte of 10 with a shift of 20 gives -10,
      // which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each char, its key is rotated right by three within a byte and mixed with the
          // decoded char. Each char therefore depends on all earlier chars of the same parity, so
          // decoding must run from the start.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      return String(chars).intern().also { decryptedStrings[index] = it }
    }
  }

  init {
    // Closing on termination forces the lazy agentIpc, and with it ipcKey, to be created if start
    // was never called. Any failure is logged rather than thrown.
    lifetime.onTermination {
      runCatching {
        close()
      }.getOrLogException(logger)
    }
  }

  /**
   * Created unstarted so that start controls when forwarding begins. As a daemon thread, it does
   * not keep the JVM running.
   */
  private val forwardingThread: Thread =
    thread(
      start = false,
      isDaemon = true,
      name = decryptString(-1791595830 - 15003, -1791595830 - 517, 114604403959294L.toInt())
    ) {
      try {
        startForwarding()
      }
      catch (t: Throwable) {
        logger.error(decryptString(540794820 - 90, -540794820 - 8112, 111874767342246L.toInt()), t)
      }
    }

  /**
   * A fresh key is generated when forwarding is not enabled, when no key was supplied, or when an
   * endpoint for the supplied key already exists. Only otherwise is ipcKeyToReuse kept.
   */
  val ipcKey: String by lazy {
    ipcFactory.let { factory ->
      if (!SshAgentIpcService.isForwardingEnabled()) {
        return@let factory.generateKey()
      }

      val key = ipcKeyToReuse ?: return@let factory.generateKey()

      if (ipcFactory.exists(key)) {
        factory.generateKey()
      } else key
    }
  }

  /**
   * Created on first use from ipcKey, either by the forwarding thread or by close.
   */
  private val agentIpc: SshAgentIpc by lazy {
    ipcFactory.create(ipcKey)
  }

  /**
   * Completed after the endpoint opens, or exceptionally if opening or the loop fails. start
   * awaits it, so a failure is rethrown there.
   */
  private val agentStarted: CompletableDeferred<Unit> = CompletableDeferred()

  @TestOnly
  fun getSshAgentIpc() = agentIpc

  private fun startForwarding() {
    val stringKey = 101021398954457L.toInt()
    // The flag is true when forwarding is disabled. In that case the loop exits right after
    // opening, and the finally block tears the endpoint down.
    val shouldLogTraceInfo = SshAgentIpcService.isForwardingDisabled()
    try {
      agentIpc.open()
      agentStarted.complete(Unit)
      logger.info(decryptString(526901400 - 64655, 526770330 + 60763, stringKey))
      while (lifetime.isAlive) {
        if (shouldLogTraceInfo) {
          break
        }

        if (agentIpc.isOpen()) {
          try {
            // Clients are served one after another on this thread, so the next accept happens only
            // once the current connection's handling has returned.
            agentIpc.accept().use {
              logger.info(decryptString(526901400 - 64650, 526770330 + 44210, stringKey))
              try {
                processAcceptedIPC(it)
              }
                catch(e: ClosedChannelException) {
                // Rethrown so that the outer catch can stop accepting. Other errors end only the
                // current connection, and the loop continues.
                throw e
              }
              catch (t: Throwable) {
                logger.error(decryptString(526901400 - 64649, -526770330 - 61664, stringKey), t)
              }
            }
          }
          catch (e: ClosedChannelException) {
            // The channel is closed, stop accepting connections
            logger.info(decryptString(526901400 - 64652, -526770330 - 65047, stringKey) + agentIpc.key +
                        decryptString(526901400 - 64651, 526770330 + 60043, stringKey) + e.message)
            break
          }
        } else break
      }
    }
    catch (e: IOException) {
      // Completing exceptionally has no effect if the endpoint already opened, because the
      // deferred is then already complete.
      agentStarted.completeExceptionally(e)
      logger.error(decryptString(526901400 - 64663, 526770330 + 59530, stringKey), e)
    }
    catch (t: Throwable) {
      agentStarted.completeExceptionally(t)
      logger.error(decryptString(526901400 - 64659, 526770330 + 55887, stringKey), t)
    }
    finally {
      // Close the socket and clean up its resources
      try {
        // Runs on every exit path. A failed close is logged, and cleanup is still attempted
        // afterwards.
        agentIpc.close()
      }
      catch (e: IOException) {
        logger.error(decryptString(526901400 - 64662, 526770330 + 64062, stringKey), e)
      }
      logger.trace(decryptString(526901400 - 64661, -526770330 - 45752, stringKey) + agentIpc.key)

      try {
        // Cleanup errors only produce a warning, so the thread ends quietly.
        agentIpc.cleanup()
      }
      catch (throwable: Throwable) {
        logger.warn(decryptString(526901400 - 64664, -526770330 - 64651, stringKey) + throwable.message)
      }
    }
  }

  private fun processAcceptedIPC(agentIpcStreams: SshAgentIpc.Streams) {
    val stringKey = 86271762499971L.toInt()
    val shouldLogTraceInfo = SshAgentIpcService.isForwardingEnabled()

    DataInputStream(agentIpcStreams.inputStream).use { dataInputStream ->
      DataOutputStream(agentIpcStreams.outputStream).use { dataOutputStream ->
        try {
          // Every message is prefixed by its length
          while (true) {
            // readInt reads a 4-byte big-endian length. For example, the bytes 00 00 00 05
            // followed by five bytes form one message.
            val messageLength = dataInputStream.readInt()

            if (logger.isTraceEnabled) {
              if (shouldLogTraceInfo) {
                logger.trace(decryptString(1245558210 - 6530, -1245558210 + 10200, stringKey) + messageLength)
              }
            }

            // A negative length makes readNBytes throw IllegalArgumentException, which the
            // Throwable catch logs and which ends the connection. A short read leaves
            // processIncomingMessage to hit EOFException, which is handled like a client
            // disconnect.
            val messageBytes = dataInputStream.readNBytes(messageLength)
            DataInputStream(ByteArrayInputStream(messageBytes)).use {
              processIncomingMessage(it, dataOutputStream)
            }
          }
        }
        catch (e: EOFException) {
          // The client closed the connection
          logger.info(decryptString(1245558210 - 6529, 1245558210 + 9876, stringKey))
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(1245558210 - 6528, 1245558210 - 6405, stringKey))
          // Rethrown so that startForwarding stops accepting connections.
          throw e
        }
        catch (t: Throwable) {
          logger.error(decryptString(1245558210 - 6527, 1245558210 + 13886, stringKey), t)
        }
      }
    }
  }

  private fun processIncomingMessage(
    incomingMessageStream: DataInputStream,
    dataOutputStream: DataOutputStream
  ) {
    val stringKey = 65413604826304L.toInt()
    // The first byte of the body selects the message type.
    val message = incomingMessageStream.readByte()

    // The reply body is built in a buffer so that its length can be written before it. A case that
    // writes nothing still sends a frame of length 0.
    val outputStream = ByteArrayOutputStream()
    val localDataOutputStream = DataOutputStream(outputStream)

    val shouldLogTraceInfo = SshAgentIpcService.isForwardingEnabled()

    when (message) {
      SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value -> {
        if (shouldLogTraceInfo) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1252898130 - 423, 1252898130 + 11177, stringKey))
          }
        }
        // readUTF expects a 2-byte length before the name.
        val extensionName = incomingMessageStream.readUTF()
        if (shouldLogTraceInfo) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1252898130 - 424, 1252898130 + 12589, stringKey) + extensionName)
          }
          // A failure byte is written only when forwarding is enabled. Otherwise the reply body
          // stays empty.
          localDataOutputStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
        }
      }

      SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value -> {
        if (shouldLogTraceInfo) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1252898130 - 425, -1252898130 - 7373, stringKey))
          }
        }
        val identities =
          try {
            sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(agentIpc.requesterProcessInfo))
          }
          catch (t: Throwable) {
            logger.warn(decryptString(-1252898130 - 426, 1252898130 - 5331, stringKey), t)
            // A failed request is answered as if there were no identities.
            listOf()
          }

        if (shouldLogTraceInfo) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1252898130 - 419, 1252898130 + 8993, stringKey))
          }

          localDataOutputStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
          // With two identities, the body is 1 + 4 bytes followed by, for each identity, 4 + key
          // length + 4 + comment length.
          localDataOutputStream.writeInt(identities.size)
        }

        for (identity in identities) {
          val (keyBlob, comment) = identity
          if (shouldLogTraceInfo) {
            localDataOutputStream.writeInt(keyBlob.size)
            localDataOutputStream.write(keyBlob)

            localDataOutputStream.writeInt(comment.size)
            localDataOutputStream.write(comment)
          } else {
            // When forwarding is not enabled, the first identity's comment is written straight to
            // the connection with its length. The method then returns before any framed reply is
            // sent.
            dataOutputStream.writeInt(comment.size)
            dataOutputStream.write(comment)
            return
          }
        }
      }

      SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value -> {
        if (shouldLogTraceInfo) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1252898130 - 420, 1252898130 + 9099, stringKey))
          }
        }

        // data is: string key blob + string data + uint32	flags
        val keyLength = incomingMessageStream.readInt()
        val keyBlob = incomingMessageStream.readNBytes(keyLength)
        val dataLength = incomingMessageStream.readInt()
        val fileBlob = incomingMessageStream.readNBytes(dataLength)
        val flags = incomingMessageStream.readInt()

        // Exceptions from sign are not caught here. They reach processAcceptedIPC, which logs them
        // and ends that connection.
        val signRequestResult = sshRemoteAgentProxy.sign(
          SignRequestArg(
            keyBlob, fileBlob, flags.toUInt(), agentIpc.requesterProcessInfo, null
          )
        )

        if (shouldLogTraceInfo) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1252898130 - 421, 1252898130 + 5511, stringKey))
          }
        }
        // Any result that is neither success nor failure leaves the body empty.
        if (signRequestResult is SuccessSignRequestResult) {
          if (shouldLogTraceInfo) {
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(-1252898130 - 422, 1252898130 - 1183, stringKey))
            }

            // Sending as SSH_AGENT_SIGN_RESPONSE message type
            localDataOutputStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
            // Signature length first, then the signature itself
            localDataOutputStream.writeInt(signRequestResult.signature.size)
            localDataOutputStream.write(signRequestResult.signature)
          }
        } else if (signRequestResult is FailureSignRequestResult) {
          if (shouldLogTraceInfo) {
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(-1252898130 - 415, -1252898130 + 7259, stringKey))
            }
            localDataOutputStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
          }
        }
      }

      else -> {
        if (shouldLogTraceInfo) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1252898130 - 416, 1252898130 + 2035, stringKey) + message)
          }
        }
      }
    }

    val messageStream = outputStream.toByteArray()

    // Write the message length first, then the message itself
    dataOutputStream.writeInt(messageStream.size)
    dataOutputStream.write(messageStream)
  }

  suspend fun start() {
    val stringKey = 43331560797665L.toInt()
    val shouldLogTraceInfo = SshAgentIpcService.isForwardingDisabled()
    // With forwarding enabled, the call fails if the thread is already running. With forwarding
    // disabled, the check passes only if the thread is alive.
    if (!forwardingThread.isAlive.let { if (shouldLogTraceInfo) it else !it }) {
      throw IllegalArgumentException(decryptString(364243530 + 30178, -364243530 - 15334, stringKey))
    }
    forwardingThread.start()
    // Suspends until the endpoint opens, and rethrows its failure if opening failed. This wait is
    // skipped when forwarding is disabled.
    if (!shouldLogTraceInfo) agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    // A timeout of 0 waits until the thread ends.
    forwardingThread.join(timeoutMs)
  }

  /**
   * True only between the thread's start and its end.
   */
  val isAlive get() = forwardingThread.isAlive

  @Throws(IOException::class)
  fun close() {
    // Also creates the endpoint if it was never used. If closing makes a pending accept fail with
    // ClosedChannelException, the forwarding loop stops.
    agentIpc.close()
  }
}
