/*
 * Runs a client-side QUIC connection through the quiche native library over a datagram socket
 * shared with other traffic, and bridges it to byte-array queues. The init block subscribes to the
 * peer's datagrams, creates the native connection and starts a daemon thread running quicThread;
 * lifetime termination joins that thread and then sets the state to ServerRole. Each loop pass
 * waits on wakeupQueue for at most the connection's timer, then feeds queued datagrams to quiche
 * and updates myConnectionState from the handshake and close status. It then drains readable
 * streams into receivedQueue, writes toSendQueue into stream 4 and flushes the produced packets to
 * the peer. The native connection is freed in the thread's finally block.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.core.ConnectingState
import com.intellij.platform.split.connection.core.ConnectionError
import com.intellij.platform.split.connection.core.ClientRole
import com.intellij.platform.split.connection.core.ServerRole
import com.intellij.platform.split.connection.core.SynchronizedProperty
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.quic.QuicheCommon.assertQuicheError
import com.intellij.platform.split.connection.network.quic.QuicheCommon.getQuicheErrorName
import com.intellij.platform.split.connection.network.quic.QuicheCommon.isQuicheErrDone
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toBoolean
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toByte
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * hostName is passed to quiche_connect as the server name, and idleTimeout goes into the
 * connection config; peer is the only address whose datagrams reach quiche.
 */
internal class QuicClientStreamTransport(private val lifetime: Lifetime,
                                         private val localSocket: IDatagramSocketWrapper,
                                         private val peer: InetSocketAddress,
                                         private val hostName: String,
                                         private val idleTimeout : Duration) : QuicStreamTransport() {
  /**
   * Used as the prefix of every log line this class writes; the thread name is built separately
   * from another decoded prefix plus peer.
   */
  override val name: String = "${decodeString(491561071, 491558067, 114379765638322L.toInt())}$peer"
  /**
   * Assigned in init only after both socket subscriptions exist, so datagrams that arrive early
   * wait in socketReceivedDatagrams until the thread runs.
   */
  private val connection: PointerByReference

  /**
   * Moves through ConnectingState, ClientRole, ServerRole or ConnectionError; quicThread writes
   * it, and the termination handler writes it after the thread is joined.
   */
  private val myConnectionState = SynchronizedProperty()
  override val connected: SynchronizedProperty
    get() = myConnectionState

  /**
   * Filled by the socket callback and drained only by quicThread; the address half of each pair is
   * always peer.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()

  /**
   * Receives one copied chunk for each successful stream read; the bytes are not framed, so chunk
   * boundaries follow quiche's reads.
   */
  override val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  /**
   * Consumed only by quicThread; data that could not be fully written is pushed back to the front,
   * so the byte order is kept.
   */
  override val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()

  /**
   * The values only act as signals: each loop pass takes at most one, so several signals just
   * cause extra passes.
   */
  override val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()

  /**
   * Converted once to quiche's sockaddr form and reused for quiche_connect and for every
   * recv_info.
   */
  private val localSockAddress: SockAddrI
  private val peerSockAddr: SockAddrI

  init {
    // The !! makes construction throw when the socket has no local address, before any
    // subscription is made.
    localSockAddress = localSocket.getLocalAddress()!!.getQuicheSockAddr()
    peerSockAddr = peer.getQuicheSockAddr()
    // Logs every transition; prev is nullable because the first call reports the initial value.
    myConnectionState.adviseWithPrev(lifetime) { prev, new ->
      logger.info(stateChangeMessage(prev.asNullable, new))
    }

    // Runs on the socket's receiving side for each datagram from peer; the datagram is queued
    // before the signal, so the woken loop always finds it.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes ->
      if (logger.isTraceEnabled) {
        logger.trace(name + decodeString(-766890570 - -22953, 766847969, 87650925724593L.toInt()) + peer.printToString() + decodeString(-766890570 - -22952, -766890570 - -27161, 87650925724593L.toInt()) + datagramBytes.size)
      }
      socketReceivedDatagrams.add(peer to datagramBytes)
      wakeupQueue.add(true)
    }

    // Datagrams from any other sender are only traced and then dropped.
    localSocket.adviseOnRemainingPackets(lifetime) { otherPeer, datagramBytes ->
      if (logger.isTraceEnabled) {
        logger.trace(name+ decodeString(1349815016, -1349821184, 105691905052170L.toInt()) + otherPeer.printToString() + decodeString(1349815013, 1349818996, 105691905052170L.toInt()) +datagramBytes.size)
      }
    }
    // This initial signal makes the first poll return at once, so the first handshake packet is
    // sent without waiting for a timer.
    wakeupQueue.add(true)

    connection = quicConnection()

    if (logger.isTraceEnabled) {
      logger.trace(name + decodeString(491561068, 491560723, 114379765638322L.toInt()))
    }

    // Priority 10 is Thread.MAX_PRIORITY; as a daemon thread it does not keep the JVM alive.
    val thread = thread(isDaemon = true,
                        name = decodeString(491561069, 491583892, 114379765638322L.toInt()) + peer,
                        priority = 10) {
      quicThread()
    }
    // The loop notices termination only after its poll returns, so the join can wait up to the
    // current timer, or 1 second when none is armed.
    lifetime.onTermination {
      if (logger.isTraceEnabled) {
        logger.trace(this@QuicClientStreamTransport.name + decodeString(2126872890 + 25254, -2126872890 - 28447, 43467195918083L.toInt()))
      }
      ThreadUtil.gracefullyJoinThread(thread)
      myConnectionState.updateValue(ServerRole)
    }
  }

  /**
   * Builds the config and starts the client handshake; quiche_connect itself sends nothing, and
   * the first packet comes from quiche_conn_send in the loop.
   */
  private fun quicConnection(): PointerByReference {
    val stringKey = 18376941063422L.toInt()
    // A random 16-byte source connection ID; its length is passed separately as a NativeSize.
    val scid = Random.nextBytes(16)

    val config = QuicheConfig().apply {
      setCommonSensibleOptions(idleTimeout)
      // Two ALPN entries are offered, and the handshake needs the server to accept one of them.
      val alpn = arrayOf(decodeString(-1224013778, -1223988445, stringKey), decodeString(-1224013777, 1224013170, stringKey))
      setSupportedProtocols(alpn)
    }

    val connection = Quiche.library.quiche_connect(hostName,
                                                   scid, NativeSize(scid.size.toLong()),
                                                   localSockAddress.QuicheSockAddr, localSockAddress.nativeSize,
                                                   peerSockAddr.QuicheSockAddr, peerSockAddr.nativeSize,
                                                   config.pointer)
    return connection
  }

  /**
   * Owns the native connection for its whole life: every quiche call after construction happens on
   * this thread, and the finally block frees the connection however the loop ends.
   */
  private fun quicThread() {
    val stringKey = 120216179412743L.toInt()
    // Native memory for the quiche_send_info structure, reused for every outgoing packet and
    // cleared in finally.
    val sendInfo = Memory(512L)
    // the regular exit and the failure paths log different messages
    var finishedNormally = false
    try {
      // 65536 bytes covers any UDP payload; the same buffer serves stream reads and outgoing
      // packets, which is why each read is copied out before the send loop reuses it.
      val buf = ByteBuffer.allocate(65536)
      val isFinBuf = ByteBuffer.allocate(1) // For isFin Quiche call.
      logger.info(name + decodeString(44825940 - 12672, 44825940 - 10349, stringKey))
      // Each pass runs in this order: wait, feed datagrams, fire timers, check state, read
      // streams, write queued data, flush packets.
      while (SynchronizedProperty.isRunning(myConnectionState)) {
        if (logger.isTraceEnabled) {
          logger.trace(name + decodeString(44825940 - 12673, 44825940 - 23693, stringKey) + (Quiche.library.quiche_conn_timeout_as_millis(connection)) + decodeString(44825940 - 12674, -44825940 - -9939, stringKey))
        }

        // quiche reports no armed timer as the largest unsigned 64-bit value, which reads as -1 in
        // a Long; the loop then waits 1_000_000_000 ns, that is 1 second.
        var timeoutNanos = Quiche.library.quiche_conn_timeout_as_nanos(connection)
        if (timeoutNanos < 0)
          timeoutNanos = 1_000_000_000

        // Returns early on a signal or after the timeout; which one happened is ignored, because
        // each step below works either way.
        wakeupQueue.poll(timeoutNanos, TimeUnit.NANOSECONDS)

        // Checked again after waking, so a terminated lifetime stops the loop before any further
        // native calls in this pass.
        if (lifetime.isNotAlive || !SynchronizedProperty.isRunning(myConnectionState)) {
          logger.info(name + decodeString(44825940 - 12675, 44825940 - 28736, stringKey) + myConnectionState.value + decodeString(44825940 - 12676, -44825940 - -19146, stringKey) + lifetime.isAlive)
          break
        }

        // Process all datagrams received so far
        while (true) {
          // Drains every datagram queued so far before the timers run, so quiche sees them in
          // arrival order.
          val segment = socketReceivedDatagrams.poll() ?: break

          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(44825940 - 12677, 44825940 - 26890, stringKey) + segment.first.printToString() + decodeString(44825940 - 12678, 44825940 - 28019, stringKey) + segment.second.size.toNativeSize())
          }
          // The addresses come from the stored fields, not from segment.first, which is equal to
          // peer here.
          val recvInfo = quiche_recv_info(
            peerSockAddr.QuicheSockAddr,
            peerSockAddr.size(),
            localSockAddress.QuicheSockAddr,
            localSockAddress.size())
          val recvLen = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(segment.second), segment.second.size.toNativeSize(), recvInfo).toLong()
          // Any exception raised here, as by every step in the loop, leaves through the Throwable
          // handler, which sets ConnectionError.
          assertQuicheError(decodeString(44825940 - 12679, 44825940 - 27116, stringKey), recvLen)
        }

        // Called on every wakeup, whether it came from a datagram or from the timer.
        Quiche.library.quiche_conn_on_timeout(connection)

        // Only the connecting state is promoted to ClientRole, once the handshake completes.
        if (myConnectionState.value == ConnectingState) {
          val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(44825940 - 12680, 44825940 + 383, stringKey) + established)
          }
          if (established) {
            myConnectionState.set(ClientRole)
          }
        }

        val connectionClosed = Quiche.library.quiche_conn_is_closed(connection).toBoolean()
        // A close seen in ClientRole is a normal end and becomes ServerRole; a close before the
        // handshake becomes a QuicTimeoutException error; any other state lets the loop go on.
        if (connectionClosed) {
          val state = myConnectionState.value
          if (state == ClientRole) {
            myConnectionState.set(ServerRole)
            break
          }
          else if (state == ConnectingState) {
            myConnectionState.set(ConnectionError(QuicTimeoutException(decodeString(44825940 - 12681, -44825940 - -27693, stringKey))))
            break
          }
        }

        if (SynchronizedProperty.hasValue(myConnectionState)) {
          // The iterator lists streams with readable data and is freed in finally, even on an
          // exception or break.
          val streamIterator = Quiche.library.quiche_conn_readable(connection)
          try {
            while (true) {
              val streamId = LongByReference()
              val hasNextStream = Quiche.library.quiche_stream_iter_next(streamIterator, streamId).toBoolean()
              if (!hasNextStream) break

              // Reads at most one 65536-byte chunk per stream per pass; isFinBuf receives the fin
              // flag of that read.
              val recvLen = Quiche.library.quiche_conn_stream_recv(connection, streamId.value, buf, buf.capacity().toNativeSize(), isFinBuf).toLong()
              assertQuicheError(decodeString(44825940 - 12682, -44825940 - -2518, stringKey), recvLen)
              if (logger.isTraceEnabled) {
                logger.trace(name + decodeString(44825940 - 12683, 44825940 - 24841, stringKey) + streamId.value + " " + recvLen + decodeString(44825940 - 12684, -44825940 - -7494, stringKey))
              }
              // copyOf trims the chunk to recvLen bytes, so later reuse of buf cannot change
              // queued data.
              receivedQueue.add(buf.array().copyOf(recvLen.toInt()))

              val lastStream = isFinBuf.get(0).toBoolean()
              // When the peer finishes its stream, the connection is closed as an application
              // close with code 0 and no reason; the send loop below flushes that close in the
              // same pass.
              if (lastStream) {
                logger.info(name + decodeString(44825940 - 12685, 44825940 - 15702, stringKey))
                val result = Quiche.library.quiche_conn_close(connection, true.toByte(), 0, Pointer.NULL, 0.toNativeSize())
                // A failed close is only logged; the state still becomes ServerRole.
                if (result < 0)
                  logger.warn(decodeString(44825940 - 12686, 44825940 - 26441, stringKey) + getQuicheErrorName(result))
                myConnectionState.set(ServerRole)
                break
              }
            }
          }
          finally {
            Quiche.library.quiche_stream_iter_free(streamIterator)
          }
        }

        // Queried again because the reads and timers above may have changed the handshake state.
        val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
        val inEarlyData = Quiche.library.quiche_conn_is_in_early_data(connection).toBoolean()
        if (logger.isTraceEnabled) {
          logger.trace(name + decodeString(44825940 - 12687, 44825940 - 13471, stringKey) + established + decodeString(44825940 - 12688, -44825940 - -16755, stringKey) + inEarlyData)
        }

        // ----------------------- send ----------------------------------------

        if (established || inEarlyData) {
          // Writes only once the handshake is done or 0-RTT early data is allowed; until then the
          // data stays queued.
          while (true) {
            // Manage send queue

            val data = toSendQueue.poll()
            if (data == null) break

            // In QUIC, stream ID 4 is a client-initiated bidirectional stream; all outgoing data
            // goes to this one stream.
            val streamForSending: Long = 4

            // fin is false, so this side never finishes the stream through this call.
            val _sentLen = Quiche.library.quiche_conn_stream_send(connection, streamForSending, data, data.size.toNativeSize(), false.toByte())
            val sentLen = _sentLen.toLong()

            // Done means the stream has no send capacity now; re-queueing also signals
            // wakeupQueue, so the next pass starts without waiting for the timer.
            if (isQuicheErrDone(sentLen)) {
              if (logger.isTraceEnabled) {
                logger.trace(decodeString(44825940 - 12689, 44825940 - 20826, stringKey) + data.size + "")
              }
              // Add it back to queue.
              this@QuicClientStreamTransport.addToSendQueue(data)
              break
            }

            assertQuicheError(decodeString(44825940 - 12690, 44825940 - 8100, stringKey), sentLen)

            // A count larger than the data given is treated as an I/O failure and ends the loop.
            if (sentLen > data.size) throw IOException(decodeString(44825940 - 12691, -44825940 - -22496, stringKey) + sentLen + decodeString(44825940 - 12692, 44825940 - 24937, stringKey)+ data.size + "")
            // For example, with 1000 bytes queued and sentLen 600, bytes 600 to 999 (400 bytes) go
            // back to the front and are polled next; a write of 0 bytes stops the loop so it does
            // not spin.
            if (sentLen < data.size) {
              if (logger.isTraceEnabled) {
                logger.trace(name + decodeString(44825940 - 12629, -44825940 - -18735, stringKey) + sentLen + decodeString(44825940 - 12630, 44825940 - 31344, stringKey) + data.size + "")
              }
              val dataNotSent = data.copyOfRange(sentLen.toInt(), data.size)
              this@QuicClientStreamTransport.addToSendQueue(dataNotSent)
              if (sentLen == 0L) break
            }
          }
        }

        // Send the packets produced by the connection
        while (true) {
          // rewind resets the position, so quiche writes each packet from the start of buf.
          buf.rewind()
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(44825940 - 12631, -44825940 - -12062, stringKey) + buf.capacity() + decodeString(44825940 - 12632, 44825940 - 6692, stringKey) + buf.printToString())
          }
          // A structure view over the sendInfo memory, created for each packet and filled by
          // quiche_conn_send.
          val sendInfoStruct = quiche_send_info(sendInfo)
          // Returns the packet length, or Done when the connection has nothing more to send.
          val sentLen = Quiche.library.quiche_conn_send(connection, buf, buf.capacity().toNativeSize(), sendInfoStruct).toLong()
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(44825940 - 12633, -44825940 - -12954, stringKey) + sentLen + decodeString(44825940 - 12634, 44825940 - 26955, stringKey))
          }
          if (isQuicheErrDone(sentLen)) break
          assertQuicheError(decodeString(44825940 - 12635, -44825940 - -21432, stringKey), sentLen)
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(44825940 - 12636, -44825940 - -19050, stringKey) + sentLen + decodeString(44825940 - 12637, 44825940 - 28247, stringKey))
          }
          try {
            if (logger.isTraceEnabled) {
              logger.trace(name + decodeString(44825940 - 12638, -44825940 - -26745, stringKey) + sentLen + decodeString(44825940 - 12639, 44825940 - 13425, stringKey) + localSocket.getLocalAddress().printToString() + decodeString(44825940 - 12640, 44825940 - 31406, stringKey) + peer.printToString())
            }
            // Copies only the packet's bytes and sends them to peer.
            val packet = buf.array().copyOf(sentLen.toInt())
            // Send quic packet
            localSocket.send(packet, peer)
          }
          catch (e: IOException) {
            // A failed socket send is logged and the loop moves on to the next packet.
            logger.warn(name + decodeString(44825940 - 12643, -44825940 - -32024, stringKey) + e.message, e)
          }
        }
      }
      // Reached only when the loop ends by a break or by isRunning turning false.
      finishedNormally = true
    }
    catch (e: InterruptedException) {
      // An interrupt, as during the poll, ends the thread without changing the connection state.
      logger.info(name + decodeString(44825940 - 12645, 44825940 - 31135, stringKey))
    }
    catch (e: Throwable) {
      logger.warn(name + decodeString(44825940 - 12647, -44825940 - -23757, stringKey) + e.message, e)
      // Any other failure is published as ConnectionError before the connection is freed.
      myConnectionState.set(ConnectionError(e))
    }
    finally {
      // The only place the native connection is freed; nothing after the thread ends uses it.
      Quiche.library.quiche_conn_free(connection)
      sendInfo.clear()
      if (finishedNormally) {
        logger.info(name + decodeString(44825940 - 12644, -44825940 - -9866, stringKey))
      }
      else {
        logger.info(name + decodeString(44825940 - 12646, 44825940 - 10307, stringKey))
      }
    }
  }

  /**
   * Adding to the front keeps unsent bytes ahead of newer data, and the signal wakes the loop at
   * once.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  /**
   * Holds the string tables behind decodeString, shared by every instance.
   */
  private companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Fills encodedStrings by cutting data into chunks: each chunk's length is the character in
     * front of it, and each character is XORed with the seed and a seven-step shift cycle. A
     * second pass runs with another seed and starting length.
     */
    init {
      val strings = arrayOfNulls<String>(60)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var position = -1
      var seed = 102
      var secondPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          val shift = when (index % 7) {
            0 -> 96
            1 -> 120
            2 -> 39
            3 -> 112
            4 -> 6
            5 -> 80
            else -> 116
          }
          chars[index] = (chars[index].code xor (seed xor shift)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          // the next chunk length is stored in front of the chunk
          chunkLength = data[position].code
          continue
        }
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = 33
        position = -1
        seed = 60
        secondPart = true
      }
      encodedStrings = strings
      // A cache with one slot per encoded string, filled lazily by decodeString.
      decodedStrings = arrayOfNulls(60)
    }

    // Decodes the encoded string constants of this class on first use
    fun decodeString(encodedIndex: Int, encodedKey: Int, classKey: Int): String {
      // Only the low 16 bits are kept, and the result must be below 60 or the array access throws.
      val index = (encodedIndex xor classKey xor 0x44d8) and 0xffff
      // A decoded value is cached, so each string is decoded only once.
      var value = decodedStrings[index]
      if (value == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character selects the shift from the table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 198
          1 -> 19
          2 -> 193
          3 -> 28
          4 -> 84
          5 -> 213
          6 -> 138
          7 -> 224
          8 -> 157
          9 -> 212
          10 -> 101
          11 -> 214
          12 -> 204
          13 -> 79
          14 -> 178
          15 -> 242
          16 -> 159
          17 -> 202
          18 -> 70
          19 -> 145
          20 -> 73
          21 -> 129
          22 -> 126
          23 -> 81
          24 -> 149
          25 -> 59
          26 -> 255
          27 -> 92
          28 -> 143
          29 -> 189
          30 -> 216
          31 -> 197
          32 -> 30
          33 -> 209
          34 -> 54
          35 -> 31
          36 -> 168
          37 -> 215
          38 -> 206
          39 -> 150
          40 -> 102
          41 -> 225
          42 -> 177
          43 -> 45
          44 -> 14
          45 -> 238
          46 -> 39
          47 -> 91
          48 -> 241
          49 -> 121
          50 -> 155
          51 -> 51
          52 -> 184
          53 -> 107
          54 -> 153
          55 -> 67
          56 -> 230
          57 -> 235
          58 -> 90
          59 -> 190
          60 -> 231
          61 -> 132
          62 -> 252
          63 -> 22
          64 -> 134
          65 -> 194
          66 -> 179
          67 -> 191
          68 -> 205
          69 -> 169
          70 -> 161
          71 -> 11
          72 -> 247
          73 -> 229
          74 -> 166
          75 -> 251
          76 -> 167
          77 -> 53
          78 -> 192
          79 -> 147
          80 -> 100
          81 -> 140
          82 -> 222
          83 -> 185
          84 -> 86
          85 -> 152
          86 -> 144
          87 -> 82
          88 -> 6
          89 -> 99
          90 -> 26
          91 -> 127
          92 -> 170
          93 -> 162
          94 -> 97
          95 -> 111
          96 -> 156
          97 -> 118
          98 -> 146
          99 -> 37
          100 -> 65
          101 -> 201
          102 -> 85
          103 -> 20
          104 -> 55
          105 -> 125
          106 -> 165
          107 -> 236
          108 -> 243
          109 -> 200
          110 -> 171
          111 -> 74
          112 -> 98
          113 -> 17
          114 -> 119
          115 -> 154
          116 -> 34
          117 -> 104
          118 -> 135
          119 -> 227
          120 -> 88
          121 -> 56
          122 -> 163
          123 -> 38
          124 -> 158
          125 -> 122
          126 -> 139
          127 -> 72
          128 -> 5
          129 -> 219
          130 -> 24
          131 -> 105
          132 -> 249
          133 -> 210
          134 -> 96
          135 -> 8
          136 -> 40
          137 -> 0
          138 -> 175
          139 -> 7
          140 -> 36
          141 -> 18
          142 -> 237
          143 -> 248
          144 -> 52
          145 -> 160
          146 -> 46
          147 -> 93
          148 -> 35
          149 -> 223
          150 -> 1
          151 -> 148
          152 -> 234
          153 -> 71
          154 -> 44
          155 -> 130
          156 -> 164
          157 -> 245
          158 -> 48
          159 -> 75
          160 -> 196
          161 -> 244
          162 -> 240
          163 -> 114
          164 -> 180
          165 -> 108
          166 -> 103
          167 -> 183
          168 -> 2
          169 -> 253
          170 -> 106
          171 -> 172
          172 -> 12
          173 -> 49
          174 -> 87
          175 -> 207
          176 -> 203
          177 -> 64
          178 -> 239
          179 -> 57
          180 -> 142
          181 -> 113
          182 -> 128
          183 -> 173
          184 -> 123
          185 -> 120
          186 -> 181
          187 -> 43
          188 -> 109
          189 -> 47
          190 -> 32
          191 -> 116
          192 -> 137
          193 -> 50
          194 -> 76
          195 -> 228
          196 -> 141
          197 -> 188
          198 -> 23
          199 -> 182
          200 -> 61
          201 -> 89
          202 -> 133
          203 -> 25
          204 -> 83
          205 -> 211
          206 -> 124
          207 -> 195
          208 -> 33
          209 -> 58
          210 -> 187
          211 -> 4
          212 -> 77
          213 -> 21
          214 -> 221
          215 -> 63
          216 -> 232
          217 -> 254
          218 -> 69
          219 -> 115
          220 -> 208
          221 -> 218
          222 -> 68
          223 -> 226
          224 -> 3
          225 -> 27
          226 -> 41
          227 -> 95
          228 -> 176
          229 -> 136
          230 -> 250
          231 -> 80
          232 -> 217
          233 -> 131
          234 -> 186
          235 -> 42
          236 -> 29
          237 -> 112
          238 -> 15
          239 -> 110
          240 -> 60
          241 -> 9
          242 -> 94
          243 -> 10
          244 -> 66
          245 -> 13
          246 -> 233
          247 -> 78
          248 -> 117
          249 -> 62
          250 -> 151
          251 -> 16
          252 -> 220
          253 -> 199
          254 -> 246
          else -> 174
        }
        // Both keys come from mixedKey: evenKey from its low byte and oddKey from its second byte,
        // each minus shift and wrapped into 0..255. For example, a byte of 10 with shift 20 gives
        // -10 + 256 = 246.
        val mixedKey = encodedKey xor classKey
        var evenKey = (mixedKey and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within 8 bits and XORed with the decoded character, so each key depends on every
        // earlier character at that parity.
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
        // The interned result is stored so later calls with the same index return it directly.
        value = String(chars).intern()
        decodedStrings[index] = value
      }
      return value
    }
  }
}
