/*
 * Tracks one connection request across every wire that offers it, choosing the wire that becomes
 * the response and telling each wire its own answer. Each connect call records a wire, asks the
 * host for confirmation at most once, and returns a future that maps one shared outcome,
 * connectedFuture, to an x value for that wire. The host resolves stateFuture, and onStateChanged
 * then completes connectedFuture with the chosen wire and state. onWireConnected ties the lifetime
 * to that wire, and terminating the lifetime reports the closure to the host on the application
 * thread.
 */
package com.jetbrains.rdserver.connection2

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.Y.NotEstablished
import com.intellij.platform.split.connection.Y.Connected
import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.Y.x
import com.intellij.util.application
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.ConnectionRequest
import com.jetbrains.rdserver.connection.ResourceKeys
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

class WireConnection(
  val host: ResourceKeys,
  val request: ConnectionRequest,
  private val confirmationRequired: Boolean
) {
  val localName = request.localName
  val remoteName = request.remoteName
  private val lifetime = LifetimeDefinition()
  /**
   * The first wire that needs confirmation; once it is set, handleState picks it over
   * wires.first().
   */
  private var currentWire: t? = null
  private val stateFuture = CompletableFuture<ConnectionState>() // handed to the host to resolve
  /**
   * Completes at most once; a null first component means no response wire, as for Declined and
   * GuestLimitReached.
   */
  private val connectedFuture = CompletableFuture<Pair<t?, ConnectionState>>()
  /**
   * Every wire passed to connect, in arrival order; handleState falls back to the first entry when
   * no confirming wire has appeared.
   */
  private val wires = mutableListOf<t>()
  private val confirmationStarted = AtomicBoolean() // asks the host only once

  /**
   * These callbacks run when their futures complete, or at once if they have already completed.
   */
  init {
    stateFuture.thenAccept(::onStateChanged)
    lifetime.onTermination(::onLifetimeTerminated)
    connectedFuture.handle(::onWireConnected)
  }

  fun close() = lifetime.terminate()

  private fun handleState(state: ConnectionState) {
    // Both connect and the delayed path in onStateChanged can reach this, so the guard keeps an
    // outcome that is already settled from being logged or re-chosen.
    if (connectedFuture.isDone) return

    val seed = 72793088529281L.toInt()
    // Throws NoSuchElementException if no wire has been added yet.
    val connectionWire = currentWire ?: wires.first()
    log.debug {
      decryptString(-1982826960 + 25494, -1982826960 + 33808, seed) + connectionWire.Z() +
      decryptString(-1982826960 + 25495, 1982826960 - 15832, seed) + localName
    }

    connectedFuture.complete(connectionWire to state)
  }

  private fun requestConfirmation(connectionRequest: ConnectionRequest, wire: t) {
    // compareAndSet lets only the first caller through, so later wires share the outcome of the
    // single host prompt.
    if (!confirmationStarted.compareAndSet(false, true)) return
    host.askForConfirmationIfNeeded(localName, connectionRequest, wire, stateFuture)
  }

  /**
   * False when either call in the chain yields null.
   */
  private fun t.isConfirmationNeeded(): Boolean = Z()?.Z()?.carriesClientToConfirm() ?: false

  fun connect(wire: t, connectionRequest: ConnectionRequest): CompletableFuture<x> {
    val seed = 60757210736778L.toInt()
    // Only the first confirming wire becomes currentWire; if the host has already answered, the
    // state is settled here, because onStateChanged may have deferred it while no wire existed.
    if (wire.isConfirmationNeeded() && currentWire == null) {
      log.debug {
        decryptString(-603315210 - 49453, 603315210 + 58828, seed) + wire.Z() +
        decryptString(-603315210 - 49454, -603315210 - 58230, seed)
      }
      currentWire = wire
      if (stateFuture.isDone) {
        log.debug { decryptString(-603315210 - 49455, -603315210 - 54644, seed) + stateFuture.get() }
        handleState(stateFuture.get())
      }
    }

    synchronized(wires) {
      wires.add(wire)
    }

    log.debug {
      decryptString(-603315210 - 49457, 603315210 + 48873, seed) + wire.Z() +
      decryptString(-603315210 - 49458, -603315210 - 43205, seed) + localName
    }
    requestConfirmation(connectionRequest, wire)

    // Each caller gets its own derived future, so one shared outcome yields a different answer per
    // wire.
    val future = connectedFuture.handle { (responseWire, state), _ ->
      resolveAcceptance(wire, responseWire, state)
    }
    return future
  }

  private fun onWireConnected(result: Pair<t?, ConnectionState>, exception: Throwable?) {
    // A null wire (declined or guest limit) ends the lifetime at once, which closes the
    // connection.
    val responseWire = result.first?.Z()
    if (responseWire != null) {
      // The subscription is bound to the lifetime, so it ends with it; any state other than
      // Connected or NotEstablished closes the connection.
      responseWire.advise(lifetime.lifetime) { state ->
        if (state != Connected.state && state != NotEstablished.state) {
          lifetime.terminate()
        }
      }
    } else {
      lifetime.terminate()
    }
  }

  private fun onStateChanged(state: ConnectionState?) {
    when (state) {
      // These outcomes complete without a wire, so resolveAcceptance accepts them on the null
      // branch and maps them to USER_DECLINED or GUEST_LIMIT_REACHED.
      ConnectionState.GuestLimitReached -> {
        connectedFuture.complete(null to state!!)
        return
      }
      ConnectionState.Declined -> {
        connectedFuture.complete(null to state!!)
        return
      }
      else ->
        if (currentWire == null) {
          // no main wire yet, give it a moment to appear
          delayFuture(Duration.ofSeconds(2)).thenAccept { handleState(state!!) }
          return
        }
    }
    // A confirming wire is already known, so the state is settled immediately.
    handleState(state!!)
  }

  private fun onLifetimeTerminated() {
    val seed = 66551869164902L.toInt()
    log.debug {
      decryptString(-1350938490 + 13991, -1350938490 + 38772, seed) + localName +
      decryptString(-1350938490 + 13990, 1350938490 - 18084, seed)
    }
    // invokeLater runs the host callback later on the application thread, not inside the call that
    // terminated the lifetime.
    application.invokeLater { host.onConnectionClosed(this) }
  }

  private fun resolveAcceptance(wire: t, responseWire: t?, completion: ConnectionState): x {
    val seed = 76212066381201L.toInt()
    log.debug {
      decryptString(2128314660 - 22879, -2128314660 + 26998, seed) + wire.Z() +
      decryptString(2128314660 - 22878, 2128314660 - 3055, seed) + responseWire?.Z() +
      decryptString(2128314660 - 22877, 2128314660 - 27573, seed) + completion
    }

    // A wire is accepted only if it is the chosen response wire (by identity) or if there is no
    // response wire. Example: with wires A and B, A chosen and state Accepted, A gets ACCEPTED and
    // B gets DECLINED.
    val accepted = responseWire === wire || responseWire == null
    log.debug { decryptString(2128314660 - 22884, 2128314660 - 310, seed) + accepted }
    if (!accepted) {
      return x.DECLINED
    }
    // The when is exhaustive over ConnectionState, so a new state needs a branch here.
    return when (completion) {
      ConnectionState.Declined -> x.USER_DECLINED
      ConnectionState.GuestLimitReached -> x.GUEST_LIMIT_REACHED
      ConnectionState.Accepted -> x.ACCEPTED
      ConnectionState.PasswordRequired -> x.PASSWORD_REQUIRED
    }
  }

  companion object {
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded entries, the same size as encodedStrings, filled lazily by decryptString.
     */
    private val decodedStrings = arrayOfNulls<String>(22)
    private val log = Logger.getInstance(WireConnection::class.java)

    // Fills the encoded string table from the length-prefixed packed data
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(22)
      // The second call starts at the index returned by the first, so both chunk runs fill one
      // table.
      val count = unpackChunks("", 17, 106, strings, 0)
      unpackChunks("", 36, 85, strings, count)
      return strings
    }

    /**
     * The first chunk's length is given; each later chunk is preceded by one character whose code
     * is its length. Each character is XORed with base and a mask chosen by its index mod 7.
     * Returns the next free table index.
     */
    private fun unpackChunks(data: String, firstLength: Int, base: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (base xor positionMask(index % 7))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    /**
     * Mask for an index in the range 0 to 6; any other value gets 68.
     */
    private fun positionMask(position: Int): Int = when (position) {
      0 -> 31
      1 -> 48
      2 -> 79
      3 -> 55
      4 -> 125
      5 -> 71
      else -> 68
    }

    // Decodes and caches the table entry selected by id and seed
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // The index is the low 16 bits of id XOR seed XOR a constant, and it must land within the 22
      // table slots.
      val index = (id xor seed xor 0xffffca45.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The offset comes from passing the first character's low byte through substitute.
        val offset = substitute(chars[0].code and 0xff)
        val mixed = key xor seed
        // Even and odd positions use separate keys, taken from the low byte and the second byte of
        // key XOR seed, minus the offset and wrapped back into 0 to 255.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Each key rotates right by 3 within 8 bits and mixes in the decoded character, so
            // every output depends on the earlier characters of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Once cached, later calls for this index return the cached entry without using key again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Substitution for byte values 0 to 254; any other value, 255 included, maps to 76.
     */
    private fun substitute(value: Int): Int = when (value) {
      0 -> 252; 1 -> 18; 2 -> 220; 3 -> 232; 4 -> 171; 5 -> 164; 6 -> 249; 7 -> 10
      8 -> 224; 9 -> 109; 10 -> 80; 11 -> 230; 12 -> 254; 13 -> 238; 14 -> 172; 15 -> 28
      16 -> 103; 17 -> 191; 18 -> 242; 19 -> 200; 20 -> 56; 21 -> 47; 22 -> 58; 23 -> 193
      24 -> 151; 25 -> 70; 26 -> 216; 27 -> 38; 28 -> 225; 29 -> 180; 30 -> 231; 31 -> 192
      32 -> 78; 33 -> 121; 34 -> 86; 35 -> 4; 36 -> 97; 37 -> 64; 38 -> 1; 39 -> 157
      40 -> 0; 41 -> 34; 42 -> 154; 43 -> 120; 44 -> 134; 45 -> 201; 46 -> 165; 47 -> 208
      48 -> 196; 49 -> 181; 50 -> 205; 51 -> 248; 52 -> 170; 53 -> 112; 54 -> 244; 55 -> 19
      56 -> 101; 57 -> 145; 58 -> 130; 59 -> 118; 60 -> 55; 61 -> 44; 62 -> 51; 63 -> 45
      64 -> 218; 65 -> 9; 66 -> 83; 67 -> 123; 68 -> 167; 69 -> 63; 70 -> 60; 71 -> 31
      72 -> 94; 73 -> 116; 74 -> 161; 75 -> 212; 76 -> 237; 77 -> 24; 78 -> 37; 79 -> 122
      80 -> 155; 81 -> 247; 82 -> 144; 83 -> 115; 84 -> 54; 85 -> 202; 86 -> 209; 87 -> 20
      88 -> 128; 89 -> 30; 90 -> 62; 91 -> 137; 92 -> 166; 93 -> 132; 94 -> 198; 95 -> 251
      96 -> 75; 97 -> 236; 98 -> 36; 99 -> 71; 100 -> 87; 101 -> 142; 102 -> 241; 103 -> 126
      104 -> 13; 105 -> 11; 106 -> 29; 107 -> 7; 108 -> 102; 109 -> 52; 110 -> 48; 111 -> 84
      112 -> 43; 113 -> 14; 114 -> 190; 115 -> 194; 116 -> 169; 117 -> 111; 118 -> 95; 119 -> 77
      120 -> 178; 121 -> 79; 122 -> 106; 123 -> 127; 124 -> 199; 125 -> 91; 126 -> 206; 127 -> 81
      128 -> 163; 129 -> 175; 130 -> 131; 131 -> 234; 132 -> 5; 133 -> 152; 134 -> 148; 135 -> 105
      136 -> 203; 137 -> 40; 138 -> 147; 139 -> 173; 140 -> 12; 141 -> 68; 142 -> 125; 143 -> 210
      144 -> 67; 145 -> 65; 146 -> 183; 147 -> 17; 148 -> 25; 149 -> 214; 150 -> 153; 151 -> 139
      152 -> 8; 153 -> 255; 154 -> 138; 155 -> 160; 156 -> 246; 157 -> 129; 158 -> 245; 159 -> 82
      160 -> 187; 161 -> 46; 162 -> 182; 163 -> 136; 164 -> 32; 165 -> 149; 166 -> 61; 167 -> 253
      168 -> 156; 169 -> 219; 170 -> 159; 171 -> 176; 172 -> 235; 173 -> 117; 174 -> 69; 175 -> 88
      176 -> 226; 177 -> 41; 178 -> 33; 179 -> 85; 180 -> 229; 181 -> 195; 182 -> 184; 183 -> 73
      184 -> 113; 185 -> 74; 186 -> 3; 187 -> 221; 188 -> 26; 189 -> 158; 190 -> 72; 191 -> 197
      192 -> 21; 193 -> 6; 194 -> 135; 195 -> 189; 196 -> 222; 197 -> 243; 198 -> 119; 199 -> 188
      200 -> 110; 201 -> 96; 202 -> 92; 203 -> 133; 204 -> 168; 205 -> 215; 206 -> 57; 207 -> 27
      208 -> 223; 209 -> 93; 210 -> 89; 211 -> 90; 212 -> 59; 213 -> 42; 214 -> 107; 215 -> 99
      216 -> 15; 217 -> 177; 218 -> 23; 219 -> 179; 220 -> 66; 221 -> 211; 222 -> 140; 223 -> 39
      224 -> 162; 225 -> 186; 226 -> 108; 227 -> 53; 228 -> 98; 229 -> 217; 230 -> 227; 231 -> 22
      232 -> 124; 233 -> 204; 234 -> 50; 235 -> 239; 236 -> 146; 237 -> 233; 238 -> 141; 239 -> 16
      240 -> 100; 241 -> 174; 242 -> 104; 243 -> 35; 244 -> 228; 245 -> 240; 246 -> 150; 247 -> 250
      248 -> 49; 249 -> 2; 250 -> 213; 251 -> 143; 252 -> 185; 253 -> 207; 254 -> 114
      else -> 76
    }
  }
}
