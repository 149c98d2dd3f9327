/*
 * Wraps a channel that supports both plain and gathering writes so that write() only queues the
 * caller's bytes and returns at once, while a dedicated daemon thread writes them to the
 * underlying channel in batches. That thread waits up to a second for the first queued buffer,
 * sleeps flushTimeout so that more writes can pile up, then drains everything queued into one
 * array and writes it until no bytes remain. The two sides share an unbounded queue and an atomic
 * failure slot: a recorded failure ends the flush loop and is rethrown by later write() calls.
 * Reads and close() go straight through, and termination of the lifetime schedules a pooled task
 * that joins, interrupts and joins the flush thread again.
 */
package com.intellij.platform.split.connection.buffered

import com.intellij.platform.split.connection.session.Named
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import tlschannel.NeedsWriteException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * T must be both a ByteChannel and a GatheringByteChannel so that drainAndWrite can hand a whole
 * array of buffers to a single write call; label is appended to the display name and the thread
 * name.
 */
internal class BufferedWriteChannel<T>(
  private val lifetime: Lifetime,
  private val label: String,
  private val channel: T,
  private val flushTimeout: Duration,
) : Named, ByteChannel where T : ByteChannel, T : GatheringByteChannel {
  /**
   * Unbounded, so put() in write() never waits for capacity; buffers leave in FIFO order, which
   * keeps the bytes in the order they were written.
   */
  private val queue: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  /**
   * Only handleError sets this; once it is non-null the flush loop stops and write() rethrows the
   * stored throwable.
   */
  private val failure = AtomicReference<Throwable?>()

  /**
   * Computed once; getName() returns it and it prefixes every log line.
   */
  private val displayName: String = decode(-663869550 - -19489, -663869550 - 5891, 119103074219072L.toInt()) + label

  init {
    // Started from the constructor, so flushing is live as soon as the object exists; as a daemon
    // it does not keep the JVM running.
    val flushThread = thread(start = true, isDaemon = true, priority = Thread.MAX_PRIORITY,
                             name = decode(-663869550 - -19490, -663869550 - -17242, 119103074219072L.toInt()) + label) {
      val key = 137533931828568L
      ConnectionSlot.logger().debug(decode(489153240 - (-4071).toChar().code, 489022170 + (-16100).toChar().code, key.toInt()) + label +
                                    decode(489153240 - (-4056).toChar().code, -489022170 + -(-14086).toChar().code, key.toInt()))
      try {
        // Ends when a failure is recorded or the thread is interrupted; an interrupt during poll
        // or sleep surfaces as InterruptedException, caught below.
        while (failure.get() == null && !Thread.currentThread().isInterrupted) {
          val pollLog = ConnectionSlot.logger()
          if (pollLog.isTraceEnabled) {
            pollLog.trace(getName() + decode(489153240 - (-4057).toChar().code, 489022170 + (-17501).toChar().code, key.toInt()))
          }
          // The one-second timeout makes an idle loop recheck the failure slot and the interrupt
          // flag at least once a second; element is null on timeout.
          val element = queue.poll(1000, TimeUnit.MILLISECONDS)
          val queueLog = ConnectionSlot.logger()
          if (queueLog.isTraceEnabled) {
            queueLog.trace(getName() + decode(489153240 - (-4058).toChar().code, 489022170 + (-19551).toChar().code, key.toInt()) + queue.size)
          }
          // This sleep batches writes: with flushTimeout of 10 ms, three writes made within that
          // window reach the channel in one gathering write. It also runs after a timed-out poll.
          Thread.sleep(flushTimeout.toLong(DurationUnit.MILLISECONDS))
          // A null element is fine: drainAndWrite then writes only what drainTo finds.
          drainAndWrite(element)
          // keep flushing while more data arrives and no failure was recorded
          while (!queue.isEmpty() && failure.get() == null) {
            drainAndWrite()
          }
        }
      }
      catch (e: InterruptedException) {
        val log = ConnectionSlot.logger()
        if (log.isDebugEnabled) {
          log.debug(getName() + decode(489153240 - (-4059).toChar().code, -489022170 + -(-8322).toChar().code, key.toInt()), null as Throwable?)
        }
      }
      catch (t: Throwable) {
        ConnectionSlot.logger().error(getName() + decode(489153240 - (-4060).toChar().code, 489022170 + (-23843).toChar().code, key.toInt()) + t.message, t)
      }

      val stopLog = ConnectionSlot.logger()
      if (stopLog.isDebugEnabled) {
        stopLog.debug(getName() + decode(489153240 - (-4061).toChar().code, 489022170 + (-318).toChar().code, key.toInt()), null as Throwable?)
      }
    }

    // The stop task is registered only while the lifetime is still alive.
    lifetime.onTerminationIfAlive {
      stopFlushThread(flushThread)
    }
  }

  override fun getName(): String = displayName

  /**
   * Reflects the underlying channel only, not the lifetime or a recorded failure.
   */
  override fun isOpen(): Boolean {
    return channel.isOpen
  }

  /**
   * Closes the underlying channel without stopping the flush thread or draining the queue.
   */
  override fun close() {
    val key = 40450807004639L
    val log = ConnectionSlot.logger()
    if (log.isTraceEnabled) {
      log.trace(getName() + decode(805031940 - (-27173).toChar().code, 805031940 - 28033, key.toInt()))
    }
    channel.close()
  }

  /**
   * Reads are not buffered and run on the caller's thread.
   */
  override fun read(dst: ByteBuffer): Int {
    return channel.read(dst)
  }

  /**
   * Checks run in a fixed order: a closed channel or dead lifetime gives ClosedChannelException,
   * then a recorded failure is rethrown as is, then an empty buffer returns 0 without queueing.
   * Otherwise the full remaining count is reported as written before any byte reaches the channel;
   * a buffer with position 4 and limit 20 returns 16.
   */
  override fun write(src: ByteBuffer): Int {
    val key = 35379272573240L
    if (!isOpen() || lifetime.isNotAlive) {
      val log = ConnectionSlot.logger()
      if (log.isTraceEnabled) {
        log.trace(getName() + decode(1626971910 - 30789, 1626971910 - 10003, key.toInt()) + isOpen() +
                  decode(1626971910 - 30788, -1626971910 - -(-27896).toChar().code, key.toInt()) + lifetime.isAlive)
      }
      throw ClosedChannelException()
    }
    val e = failure.get()
    if (e != null) {
      val log = ConnectionSlot.logger()
      if (log.isTraceEnabled) {
        log.trace(getName() + decode(1626971910 - 30787, 1626971910 - 30955, key.toInt()))
      }
      throw e
    }
    val remaining = src.remaining()
    if (remaining <= 0) {
      return 0
    }
    // The queued element wraps the byte array that copyRemaining returns, not src itself.
    queue.put(src.copyRemaining().let { ByteBuffer.wrap(it) })
    val logger = ConnectionSlot.logger()
    if (logger.isTraceEnabled) {
      logger.trace(getName() + decode(1626971910 - 30786, -1626971910 - -18445, key.toInt()) + remaining +
                   decode(1626971910 - 30785, -1626971910 - -16520, key.toInt()))
    }
    return remaining
  }

  /**
   * The element taken by poll goes first and drainTo appends the rest in queue order, so the byte
   * order is kept; an empty batch returns without touching the channel.
   */
  private fun drainAndWrite(element: ByteBuffer? = null) {
    val key = 57690642318445L
    val elements = ArrayList<ByteBuffer>()
    if (element != null) {
      elements.add(element)
    }
    queue.drainTo(elements)
    if (elements.isEmpty()) {
      return
    }

    try {
      val array = elements.toTypedArray()
      val logger = ConnectionSlot.logger()
      if (logger.isTraceEnabled) {
        logger.trace(getName() + decode(641587650 + 27089, 641587650 + 26768, key.toInt()) + elements.sumOf { it.remaining() } +
                     decode(641587650 + 27088, -641587650 + -(-28641).toChar().code, key.toInt()))
      }
      // A gathering write may take only part of the bytes; each call resumes from every buffer's
      // current position until none has any left.
      while (elements.any { it.hasRemaining() }) {
        channel.write(array)
      }
    }
    catch (e: ClosedByInterruptException) {
      handleWriteError(e, elements)
    }
    catch (e: InterruptedException) {
      handleWriteError(e, elements)
    }
    catch (e: ClosedChannelException) {
      handleWriteError(e, elements)
    }
    catch (e: NeedsWriteException) {
      handleWriteError(e, elements)
    }
    catch (e: Throwable) {
      handleError(e)
      handleWriteError(e, elements)
    }
  }

  /**
   * Runs on the application executor so the termination callback does not block. The task gives
   * the thread up to 500 ms to end on its own, interrupts it, waits 500 ms more and warns if it is
   * still alive.
   */
  private fun stopFlushThread(flushThread: Thread) {
    val key = 116816876625186L
    val log = ConnectionSlot.logger()
    if (log.isTraceEnabled) {
      log.trace(getName() + decode(-1938918510 - -(-22736).toChar().code, -1938918510 - -(-28304).toChar().code, key.toInt()))
    }
    AppExecutorUtil.getAppExecutorService().execute {
      val lambdaKey = 75538637035396L
      val defaultErrorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
      try {
        flushThread.join(500L)
        flushThread.interrupt()
        flushThread.join(500L)
        if (flushThread.isAlive) {
          ConnectionSlot.logger().warn(getName() + decode(-1247786400 - -(-31222).toChar().code, -1247786400 - -(-29297).toChar().code, lambdaKey.toInt()))
        }
      }
      catch (t: Throwable) {
        // Errors from the stop task go to the rd default error logger.
        defaultErrorLogger.error(decode(-1247786400 - -(-31221).toChar().code, 1247786400 - (-23897).toChar().code, lambdaKey.toInt()) +
                                 "${t.javaClass.name} ${t.message}", t)
      }
    }
  }

  /**
   * Logs the error and warns again if any buffer of the failed batch still holds bytes; those
   * bytes are not requeued. It then closes the channel if it is open, so later write() calls throw
   * ClosedChannelException.
   */
  private fun handleWriteError(t: Throwable, buffers: List<ByteBuffer>) {
    val key = 37214320319759L
    ConnectionSlot.logger().warn(getName() + decode(-1571267160 + -(-15686).toChar().code, 1571267160 + (-12076).toChar().code, key.toInt()), t)
    if (buffers.any { it.hasRemaining() }) {
      ConnectionSlot.logger().warn(getName() + decode(-1571267160 + -(-15685).toChar().code, 1571267160 + (-23494).toChar().code, key.toInt()))
    }
    if (!isOpen()) {
      return
    }
    ConnectionSlot.logger().info(getName() + decode(-1571267160 + -(-15684).toChar().code, -1571267160 - 24816, key.toInt()))
    close()
  }

  /**
   * Records the failure unless the message contains a particular substring, ignoring case; a null
   * message counts as not containing it, so it is recorded.
   */
  private fun handleError(t: Throwable) {
    val key = 77149260955225L
    if (t.message?.contains(decode(-1236514380 + -(-12297).toChar().code, 1236645450 - (-5203).toChar().code, key.toInt()), ignoreCase = true) == true) {
      val open = isOpen()
      ConnectionSlot.logger().warn(getName() + decode(-1236514380 + -(-12296).toChar().code, 1236514380 + (-12857).toChar().code, key.toInt()) + open)
    }
    else {
      ConnectionSlot.logger().warn(getName() + decode(-1236514380 + -(-12299).toChar().code, -1236645450 - -(-5783).toChar().code, key.toInt()), t)
      failure.set(t)
    }
  }

  /**
   * Builds the string table once per class load; decode resolves entries into a cache of the same
   * size on first use.
   */
  private companion object {
    private val stringTable: Array<String?>
    private val stringCache: Array<String?>

    init {
      // Holds at most 32 entries; a 33rd would overflow the array.
      val strings = arrayOfNulls<String>(32)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = '\b'.code
      var position = -1
      var seed = 34
      var lastPart = false
      // the encoded table is stored as two length-prefixed blobs
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        if (chars.size <= 1) {
          chars[index] = maskChar(chars[index], index, seed)
          index++
        }
        while (index < chars.size) {
          chars[index] = maskChar(chars[index], index, seed)
          index++
        }
        // Each decoded chunk is interned and stored in the next free slot.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          chunkLength = data[position].code
          continue
        }
        if (lastPart) {
          break
        }
        data = ""
        length = data.length
        chunkLength = '7'.code
        position = -1
        seed = 120
        lastPart = true
      }
      stringTable = strings
      stringCache = arrayOfNulls(32)
    }

    /**
     * XORs the char with seed XOR a mask that cycles with period 7 over the index; applying it
     * twice with the same arguments restores the char.
     */
    private fun maskChar(c: Char, index: Int, seed: Int): Char {
      val mask = when (index % 7) {
        0 -> 26
        1 -> 76
        2 -> 80
        3 -> 124
        4 -> 28
        5 -> 127
        else -> 78
      }
      return (c.code xor (seed xor mask)).toChar()
    }

    // Resolves an encoded message from the string table and caches it.
    private fun decode(indexSeed: Int, keySeed: Int, methodKey: Int): String {
      // The two arguments XORed with a constant and cut to 16 bits give the slot; any result above
      // 31 fails on the 32-slot arrays.
      val index = (indexSeed xor methodKey xor 0x47f0) and 0xffff
      if (stringCache[index] == null) {
        val chars = stringTable[index]!!.toCharArray()
        // The low byte of the entry's first char picks a shift from a fixed 256-entry table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 148; 1 -> 59; 2 -> 102; 3 -> 74; 4 -> 81; 5 -> 239; 6 -> 21; 7 -> 130; 8 -> 56; 9 -> 97
          10 -> 151; 11 -> 179; 12 -> 253; 13 -> 72; 14 -> 62; 15 -> 36; 16 -> 86; 17 -> 194; 18 -> 193; 19 -> 128
          20 -> 131; 21 -> 135; 22 -> 104; 23 -> 241; 24 -> 212; 25 -> 60; 26 -> 209; 27 -> 144; 28 -> 236; 29 -> 181
          30 -> 229; 31 -> 249; 32 -> 169; 33 -> 122; 34 -> 28; 35 -> 47; 36 -> 54; 37 -> 38; 38 -> 215; 39 -> 162
          40 -> 205; 41 -> 180; 42 -> 48; 43 -> 1; 44 -> 198; 45 -> 33; 46 -> 108; 47 -> 107; 48 -> 100; 49 -> 92
          50 -> 45; 51 -> 44; 52 -> 26; 53 -> 254; 54 -> 7; 55 -> 10; 56 -> 19; 57 -> 141; 58 -> 88; 59 -> 242
          60 -> 172; 61 -> 84; 62 -> 173; 63 -> 39; 64 -> 34; 65 -> 118; 66 -> 195; 67 -> 251; 68 -> 75; 69 -> 139
          70 -> 32; 71 -> 186; 72 -> 96; 73 -> 94; 74 -> 127; 75 -> 99; 76 -> 171; 77 -> 150; 78 -> 82; 79 -> 208
          80 -> 230; 81 -> 163; 82 -> 248; 83 -> 246; 84 -> 4; 85 -> 153; 86 -> 146; 87 -> 136; 88 -> 103; 89 -> 167
          90 -> 197; 91 -> 119; 92 -> 9; 93 -> 159; 94 -> 149; 95 -> 114; 96 -> 138; 97 -> 57; 98 -> 238; 99 -> 42
          100 -> 219; 101 -> 154; 102 -> 110; 103 -> 214; 104 -> 132; 105 -> 170; 106 -> 52; 107 -> 23; 108 -> 12; 109 -> 129
          110 -> 98; 111 -> 124; 112 -> 95; 113 -> 65; 114 -> 61; 115 -> 156; 116 -> 182; 117 -> 199; 118 -> 53; 119 -> 137
          120 -> 63; 121 -> 18; 122 -> 22; 123 -> 40; 124 -> 143; 125 -> 30; 126 -> 70; 127 -> 0; 128 -> 27; 129 -> 227
          130 -> 184; 131 -> 17; 132 -> 31; 133 -> 152; 134 -> 20; 135 -> 66; 136 -> 142; 137 -> 191; 138 -> 243; 139 -> 224
          140 -> 116; 141 -> 157; 142 -> 121; 143 -> 2; 144 -> 109; 145 -> 213; 146 -> 11; 147 -> 90; 148 -> 101; 149 -> 112
          150 -> 29; 151 -> 147; 152 -> 223; 153 -> 165; 154 -> 218; 155 -> 211; 156 -> 8; 157 -> 41; 158 -> 222; 159 -> 120
          160 -> 77; 161 -> 113; 162 -> 16; 163 -> 176; 164 -> 203; 165 -> 43; 166 -> 175; 167 -> 85; 168 -> 231; 169 -> 217
          170 -> 252; 171 -> 71; 172 -> 68; 173 -> 187; 174 -> 220; 175 -> 73; 176 -> 50; 177 -> 210; 178 -> 183; 179 -> 133
          180 -> 35; 181 -> 240; 182 -> 106; 183 -> 93; 184 -> 174; 185 -> 155; 186 -> 204; 187 -> 80; 188 -> 140; 189 -> 134
          190 -> 78; 191 -> 83; 192 -> 105; 193 -> 164; 194 -> 46; 195 -> 177; 196 -> 192; 197 -> 126; 198 -> 37; 199 -> 24
          200 -> 200; 201 -> 13; 202 -> 145; 203 -> 247; 204 -> 51; 205 -> 232; 206 -> 5; 207 -> 115; 208 -> 245; 209 -> 158
          210 -> 49; 211 -> 160; 212 -> 79; 213 -> 188; 214 -> 67; 215 -> 76; 216 -> 55; 217 -> 228; 218 -> 3; 219 -> 168
          220 -> 196; 221 -> 255; 222 -> 64; 223 -> 6; 224 -> 87; 225 -> 237; 226 -> 117; 227 -> 123; 228 -> 58; 229 -> 234
          230 -> 14; 231 -> 244; 232 -> 225; 233 -> 125; 234 -> 221; 235 -> 89; 236 -> 206; 237 -> 233; 238 -> 189; 239 -> 235
          240 -> 202; 241 -> 25; 242 -> 161; 243 -> 216; 244 -> 207; 245 -> 201; 246 -> 190; 247 -> 69; 248 -> 15; 249 -> 250
          250 -> 111; 251 -> 166; 252 -> 185; 253 -> 226; 254 -> 178
          else -> 91
        }
        val mixedKey = keySeed xor methodKey
        // The even key comes from the low byte and the odd key from the second byte of keySeed XOR
        // methodKey, each minus the shift and wrapped into 0..255 by adding 256.
        var evenKey = (mixedKey and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys: after each char its key is rotated
        // right by 3 within 8 bits and XORed with the char just produced, so each result depends
        // on every earlier char of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached, so later calls with the same slot skip the work.
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }
  }
}
