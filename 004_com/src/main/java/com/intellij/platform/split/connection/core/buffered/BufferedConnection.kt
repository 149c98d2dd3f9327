/*
 * Frames messages over a ByteChannel by putting a 4-byte size in front of each payload. start
 * launches one IO coroutine that loops over readFrame. It pushes each decoded frame into the
 * unbounded inbox and any read failure into errorChannel, then closes both channels when the
 * stream ends. receive takes frames straight from inbox, and it needs start to have run and close
 * not to have run yet. close launches forwarders that drain inbox and errorChannel into the shared
 * flows that subscribe and subscribeErrors collect from. send writes on the caller's thread,
 * reusing a per-thread buffer for small frames.
 */
package com.intellij.platform.split.connection.core.buffered

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.core.buffered.frames.ConnectionResult
import com.intellij.platform.split.connection.core.buffered.frames.Frame
import com.intellij.platform.split.connection.core.buffered.frames.FrameDecoder
import com.intellij.platform.split.connection.core.buffered.frames.FrameException
import com.intellij.platform.split.connection.core.buffered.frames.HeartbeatFrame
import com.intellij.platform.split.connection.session.Named
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * There are simple frame-based connection (built on top of [ByteChannel]).
 */
class BufferedConnection(
  private val lifetime: Lifetime,
  name: String,
  internal val channel: ByteChannel,
) : FrameTransport, Named {
  /**
   * Built once and put in front of every log and exception message from this connection.
   */
  private val name = decryptString(-321252570 - 32317, 321252570 + 23470, 43443272932320L.toInt()) + name + ""
  override fun getName(): String = name
  private val isClosed: Boolean get() = closed.get()
  private val isStarted: Boolean get() = started.get()

  /**
   * A MutableSharedFlow() has no replay and no buffer, so emit suspends until the current
   * collectors take each value, and a value emitted while nobody collects is dropped.
   */
  private val frames = NamedFlow<Frame>(decryptString(-321252570 - 32312, 321252570 + 15049, 43443272932320L.toInt()),
                                        MutableSharedFlow())
  /**
   * The reader coroutine fills this queue. Until close only receive takes from it, and after close
   * the forwarder into frames does. Closing it, which the reader's finally block does, logs the
   * cause at debug level.
   */
  internal val inbox = NamedChannel<Frame>(decryptString(-321252570 - 32311, -321252570 - 23061, 43443272932320L.toInt()),
                                          Channel(Channel.UNLIMITED)).also {
    it.channel.invokeOnClose { cause -> logInputClosed(this, cause) }
  }
  private val errors = NamedFlow<Throwable>(decryptString(-321252570 - 32314, 321252570 + 30628, 43443272932320L.toInt()),
                                            MutableSharedFlow())
  /**
   * The reader coroutine posts the throwable that ended its loop here, before its finally block
   * closes the channel.
   */
  internal val errorChannel = NamedChannel<Throwable>(decryptString(-321252570 - 32313, 321252570 + 25132, 43443272932320L.toInt()),
                                                     Channel(Channel.UNLIMITED)).also {
    it.channel.invokeOnClose { cause -> logOutputClosed(this, cause) }
  }

  /**
   * Both flags flip once through compareAndSet, so repeated start or close calls are reduced to a
   * log line.
   */
  private val closed = AtomicBoolean(false)
  private val started = AtomicBoolean(false)

  /**
   * Blocking method
   */
  override fun send(frame: Frame) {
    val key = 50772416764992L.toInt()
    val transfer = frame.buffer
    // Rewinding sends the whole content from index 0 to the frame buffer's limit, whatever was
    // read before; the put below leaves its position at the limit.
    transfer.rewind()

    val contentSize = transfer.remaining()
    // On the wire a 4-byte big-endian content size comes first, then the content, so 100 content
    // bytes make a 104-byte write.
    val totalSize = HEADER_SIZE + contentSize
    if (LOG.isTraceEnabled) {
      LOG.trace(name + decryptString(1608359970 + 13089, 1608359970 + 18995, key) + contentSize +
                decryptString(1608359970 + 13086, -1608359970 - 19194, key))
    }
    // For example, 65533 content bytes give 65537, which is more than 65536, so a fresh buffer is
    // used; 65532 bytes still fit the per-thread buffer.
    val buffer = if (totalSize > BUFFER_SIZE) {
      // If the packet is too large, allocate a new buffer.
      ByteBuffer.allocate(totalSize)
    }
    else {
      // Slicing leaves the thread-local buffer's own position at zero, so every call writes from
      // its start, and the limit stops writeAll at this frame's end.
      writeBuffers.get().slice().apply { limit(totalSize) }
    }

    buffer.putInt(contentSize)
    buffer.put(transfer)
    // Rewinding is needed because the puts moved the position past the data; without it writeAll
    // would write nothing.
    buffer.rewind()

    // On a closed channel the frame is dropped without an error and only traced.
    if (!channel.isOpen) {
      if (LOG.isTraceEnabled) {
        LOG.trace(name + decryptString(1608359970 + 13087, 1608359970 + 18437, key))
      }
      return
    }
    // If writeAll returns false, check throws IllegalStateException to the sender.
    check(channel.writeAll(buffer)) { name + decryptString(1608359970 + 13092, -1608359970 - 5110, key) }
  }

  override fun subscribe(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit) {
    subscribeTo(lifetime, frames, filter, handler)
  }

  override fun subscribeErrors(lifetime: Lifetime, handler: (Throwable) -> Unit) {
    subscribeTo(lifetime, errors, ::alwaysTrue, handler)
  }

  override fun close() {
    if (!closed.compareAndSet(false, true)) {
      LOG.warn(name + decryptString(-2042725950 - 27612, 2042725950 + 4979, 72462645478141L.toInt()))
      return
    }

    // The byte channel stays open. From here on receive fails its check, and the frames still
    // queued or arriving later go to subscribe handlers. Both forwarders end when the reader
    // closes the channels.
    forward(inbox, frames)
    forward(errorChannel, errors)
  }

  @Throws(FrameException::class)
  override suspend fun receive(): ConnectionResult {
    val key = 83160810728564L.toInt()
    // Calling before start, or after close, throws IllegalStateException.
    check(isStarted) { decryptString(1653972330 - 14846, -1653972330 + 16707, key) }
    check(!isClosed) { decryptString(1653972330 - 14845, 1653972330 - 37376, key) }
    // Suspends until the reader posts a frame. Once inbox is closed and empty, this throws the
    // channel's closed-receive exception.
    val frame = inbox.channel.receive()
    if (frame is ConnectionResult) {
      if (LOG.isTraceEnabled) {
        LOG.trace(name + decryptString(1653972330 - 14848, 1653972330 - 15310, key) + frame)
      }
      return frame
    }

    if (frame is HeartbeatFrame) {
      // Heartbeats are skipped by recursion, one nested call per heartbeat in a row.
      return receive()
    }

    // Any other frame type is reported to the caller as a protocol mismatch.
    throw FrameException(ConnectionResult::class.java, frame)
  }

  override fun start() {
    val key = 31852451916973L.toInt()
    if (LOG.isDebugEnabled) {
      LOG.debug(name + decryptString(974374380 + 56773, 974374380 + 49018, key), null)
    }
    // The open check comes before the flag, so a failed start leaves the connection not started.
    if (!channel.isOpen) {
      throw IllegalStateException(name + decryptString(974374380 + 56772, -974505450 + 65155, key) + channel + "")
    }
    if (!started.compareAndSet(false, true)) {
      LOG.info(name + decryptString(974374380 + 56787, 974505450 - 60479, key))
      return
    }

    // The reader runs on the IO dispatcher and is cancelled when the constructor's lifetime ends.
    lifetime.launch(Dispatchers.IO) {
      try {
        while (true) {
          // A frame is null if the channel is closed.
          val frame = readFrame() ?: break
          // inbox is unlimited, so this send does not suspend while the channel is open.
          sendTo(frame)
        }
      }
      catch (e: CancellationException) {
        // Cancellation is rethrown, so the end of a lifetime is not reported as a connection
        // error.
        throw e
      }
      catch (e: Throwable) {
        // Negative, oversized or truncated frames and decoder failures end the loop here and are
        // posted once.
        sendError(e)
      }
      finally {
        // Closing both channels ends the forwarder loops and makes a waiting receive fail instead
        // of hanging.
        inbox.channel.close()
        errorChannel.channel.close()
      }
    }
  }

  /**
   * Reads one frame prefixed by its size from the channel.
   * Returns null if the channel is closed or the size can't be read completely.
   */
  internal fun readFrame(): Frame? {
    val key = 107152894729166L.toInt()
    // The coroutine may change threads between calls, so each call uses the buffer of whichever IO
    // thread runs it.
    val readBuffer = readBuffers.get()
    readBuffer.rewind()

    val frameSizeBuffer = readBuffer.slice().apply {
      limit(HEADER_SIZE)
    }
    if (!channel.isOpen) {
      LOG.warn(name + decryptString(2050590150 + 53015, -2050590150 - 44658, key))
      return null
    }

    // An incomplete header is treated as a normal end of stream at a frame boundary.
    val hasAllFrameSizeBytes = channel.readAll(frameSizeBuffer)
    if (!hasAllFrameSizeBytes) {
      LOG.warn(name + decryptString(2050590150 + 53016, 2050590150 + 45533, key))
      return null
    }

    // The slice shares its bytes with readBuffer, so reading an int from index 0 decodes the size
    // big-endian: 00 00 01 00 gives 256.
    readBuffer.rewind()
    val frameSize = readBuffer.int

    // Accepted sizes run from 0 to 300,000,000 inclusive; a size of 0 hands an empty slice to the
    // decoder.
    if (frameSize < 0) {
      throw IllegalStateException(name + decryptString(2050590150 + 53017, 2050590150 + 38121, key) + frameSize)
    }
    if (frameSize > MAX_FRAME_SIZE) {
      throw IllegalStateException(name + decryptString(2050590150 + 53010, -2050590150 - 34485, key) + frameSize +
                                  decryptString(2050590150 + 53011, -2050590150 - 53766, key))
    }

    // Reusing the read buffer overwrites the header bytes, which is harmless because the size has
    // already been taken out.
    val buffer = if (frameSize <= BUFFER_SIZE) {
      readBuffer.rewind()
      readBuffer
    }
    else {
      ByteBuffer.allocate(frameSize)
    }
    val frameBuffer = buffer.slice().apply {
      limit(frameSize)
    }

    // Unlike a short header, a payload cut off mid-frame is an error, and it reaches errorChannel
    // through start's catch.
    val hasAllReadPacketBytes = channel.readAll(frameBuffer)
    if (!hasAllReadPacketBytes) {
      error(name + decryptString(2050590150 + 53013, -2050590150 - 50221, key) + frameSize)
    }
    buffer.rewind()
    // For frames up to 64 KiB this slice is backed by the thread-local buffer, so the next
    // readFrame on the same thread overwrites those bytes.
    val packet = buffer.slice().apply {
      limit(frameSize)
    }

    val frame = FrameDecoder.decode(packet)

    if (LOG.isTraceEnabled) {
      LOG.trace(name + decryptString(2050590150 + 53022, -2050590150 - 55757, key) + frame + "")
    }

    return frame
  }

  internal suspend fun sendTo(frame: Frame) {
    sendValueOf(inbox, frame)
  }

  internal suspend fun sendError(error: Throwable) {
    sendValueOf(errorChannel, error)
  }

  private suspend fun <T : Any> sendValueOf(channel: NamedChannel<T>, entry: T) {
    val key = 84029719847606L.toInt()
    if (LOG.isTraceEnabled) {
      LOG.trace(name + decryptString(-1315287450 + 7991, 1315287450 - 10265, key) + channel.name +
                decryptString(-1315287450 + 7992, -1315287450 - 19563, key) + entry)
    }
    // On an unlimited channel this returns without suspending; it throws if the channel is already
    // closed.
    channel.channel.send(entry)
  }

  private fun <T : Any> subscribeTo(
    lifetime: Lifetime,
    flow: NamedFlow<T>,
    filter: (T) -> Boolean,
    handler: (T) -> Unit,
  ) {
    val key = 100777479367169L.toInt()
    if (LOG.isDebugEnabled) {
      LOG.debug(decryptString(366733860 - 17660, 366733860 - 475, key) + flow.name, null)
    }
    // This only warns; the collector below is still launched.
    if (isClosed) {
      LOG.warn(name + decryptString(366733860 - 17653, 366733860 - 20777, key))
    }
    // The collector lasts for the given lifetime and calls handler on an IO thread. Because the
    // flow has no buffer, a slow handler holds up the forwarder's emit.
    lifetime.launch(Dispatchers.IO) {
      flow.channel
        .filter { filter(it) }
        .collect {
          handler(it)
        }
    }
  }

  private fun <T : Any> forward(
    channel: NamedChannel<T>,
    flow: NamedFlow<T>,
  ) {
    // Drains until the channel is closed and empty; entries sent before the first subscriber
    // collects are dropped by the flow.
    lifetime.launch(Dispatchers.IO) {
      for (entry in channel.channel) {
        flow.channel.emit(entry)
      }
    }
  }

  companion object {
    // Mask for unpacking the string table.
    private val UNPACK_MASK = intArrayOf(120, 79, 25, 91, 79, 87, 113)

    // Start offsets for decrypting a string, chosen by its first character.
    private val DECRYPT_SHIFTS = intArrayOf(
      47, 2, 213, 93, 214, 178, 161, 227, 9, 205,
      80, 20, 157, 46, 241, 184, 4, 174, 26, 37,
      192, 3, 202, 25, 10, 65, 17, 22, 111, 128,
      224, 114, 71, 132, 236, 5, 68, 81, 82, 123,
      34, 199, 1, 98, 112, 177, 190, 222, 62, 189,
      11, 53, 237, 113, 159, 74, 70, 204, 169, 156,
      144, 136, 95, 142, 153, 160, 49, 86, 102, 151,
      38, 50, 19, 225, 253, 191, 137, 172, 124, 180,
      73, 206, 197, 116, 84, 67, 201, 60, 0, 13,
      209, 40, 36, 186, 64, 164, 154, 168, 166, 249,
      104, 228, 221, 129, 245, 27, 90, 208, 173, 239,
      24, 185, 219, 196, 30, 244, 170, 243, 96, 255,
      133, 251, 171, 238, 220, 149, 183, 108, 6, 72,
      31, 165, 43, 78, 158, 246, 200, 76, 56, 231,
      32, 167, 103, 99, 139, 18, 254, 218, 101, 63,
      15, 12, 79, 119, 140, 250, 181, 97, 163, 150,
      235, 232, 127, 230, 179, 126, 242, 77, 54, 212,
      135, 145, 247, 187, 143, 211, 83, 118, 115, 42,
      58, 120, 223, 131, 215, 51, 88, 75, 148, 130,
      121, 28, 125, 107, 59, 155, 203, 198, 138, 92,
      233, 89, 23, 94, 252, 85, 45, 106, 100, 194,
      66, 229, 61, 195, 16, 21, 175, 41, 248, 52,
      87, 48, 134, 7, 29, 146, 33, 105, 39, 55,
      193, 188, 122, 35, 162, 117, 176, 57, 217, 8,
      234, 152, 182, 14, 109, 240, 210, 69, 141, 110,
      207, 216, 44, 147, 226, 91,
    )

    /**
     * Filled once, when the companion object is initialised.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded entries, filled lazily by decryptString and indexed like encryptedStrings.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(40)

    private val LOG: Logger = Logger.getInstance(BufferedConnection::class.java)
    internal val log: Logger get() = LOG

    private const val BUFFER_SIZE = 64 * 1024

    private const val HEADER_SIZE = 4

    private const val NONE = 0

    private const val MAX_FRAME_SIZE = 300 * 1000 * 1000

    /**
     * Used as the filter for error subscriptions, so every throwable reaches the handler.
     */
    private fun alwaysTrue(@Suppress("unused") any: Any): Boolean = true

    /**
     * Each thread gets its own 64 KiB buffer on first use.
     */
    private val readBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial {
      ByteBuffer.allocate(BUFFER_SIZE)
    }

    private val writeBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial {
      ByteBuffer.allocate(BUFFER_SIZE)
    }

    private fun logInputClosed(connection: BufferedConnection, e: Throwable?) {
      if (LOG.isDebugEnabled) {
        LOG.debug(connection.name + decryptString(1721473380 + 33544, -1721473380 - 35309, 1500665107267L.toInt()) + e, null)
      }
    }

    private fun logOutputClosed(connection: BufferedConnection, e: Throwable?) {
      if (LOG.isDebugEnabled) {
        LOG.debug(connection.name + decryptString(898484850 - 33054, -898484850 + 22001, 69338850461304L.toInt()) + e, null)
      }
    }

    // Splits the packed data into length-prefixed chunks and unmasks each of them.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(40)
      var count = 0
      var data = ""
      var dataLength = "".length
      var chunkLength = 8
      var position = -1
      var seed = 73
      var secondPart = false
      // Each chunk is preceded by a character that holds the next chunk's length. The first pass
      // starts with a chunk length of 8 and seed 73, and the second pass restarts with 42 and seed
      // 80. Each character is XORed with seed xor UNPACK_MASK[index % 7].
      while (true) {
        // Starting at -1 and incrementing first skips the length character in front of each chunk.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (seed xor UNPACK_MASK[index % 7])).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondPart) {
          return strings
        }
        secondPart = true
        data = ""
        dataLength = "".length
        chunkLength = 42
        position = -1
        seed = 80
      }
    }

    // Decrypts an entry of the string table once and caches the result.
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The slot comes from XORing id, key and a constant, then keeping the low 16 bits.
      val index = (id xor key xor 0x4f0a) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The shift is picked by the low byte of the entry's first character.
        val shift = DECRYPT_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // A negative result wraps into 0..255: a low byte of 10 and a shift of 47 give -37, then
        // 219.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor even).toChar()
            // Rotates the 8-bit key right by 3 (0x01 becomes 0x20), then mixes in the decoded
            // character, so each key depends on the text decoded before it.
            even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
