/*
 * Holds one connection state that moves from connecting to a client role, server role, error or
 * cancellation, and broadcasts each accepted change to subscribers through a signal. Every write
 * goes through assignValue, which checks the transition under a reentrant lock and then stores the
 * value, ignores it, or throws; the signal is fired only after that lock is released. updateValue
 * further limits changes to the connecting and client states, and setWithAction builds on it.
 * Error messages come from a string table in the companion that is unpacked once and decoded
 * lazily with a cache.
 */
package com.intellij.platform.split.connection.core

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Implements both the rd property interface and a flow view, so the same state can be observed
 * through advise or as a coroutine Flow.
 */
class ConnectionSlot : IProperty<ConnectionState>, IPropertyViewWithFlow<ConnectionState> {
  // Guards reads and transitions of the current state.
  private val lock = ReentrantLock()
  /**
   * Starts in ConnectingState and only returns there through reset, since assignValue throws for
   * any transition to ConnectingState.
   */
  private var currentValue: ConnectionState = ConnectingState
  private val changeSignal = Signal<ConnectionState>()

  override var value: ConnectionState
    get() = currentValue
    set(newValue) {
      // Returning early when assignValue reports false means ignored transitions, including
      // setting the current state again, fire nothing.
      if (!assignValue(newValue)) return
      changeSignal.fire(newValue)
    }

  override fun set(newValue: ConnectionState) {
    value = newValue
  }

  /**
   * Applies [newValue] only while connecting or in the client role.
   * Returns whether the state was changed; listeners are notified outside the lock.
   */
  fun updateValue(newValue: ConnectionState): Boolean {
    // The role check and assignValue run under one hold of the lock, and assignValue's own
    // withLock re-enters it, so no other thread can change the state in between; for example, from
    // ServerRole this returns false without calling assignValue or throwing.
    val updated = lock.withLock {
      (value == ConnectingState || value == ClientRole) && assignValue(newValue)
    }
    if (updated) {
      changeSignal.fire(newValue)
    }
    return updated
  }

  /**
   * Runs [block] only if [newValue] was applied by [updateValue].
   */
  fun setWithAction(newValue: ConnectionState, block: () -> Unit) {
    // updateValue returns true only after storing and firing, so block runs after listeners have
    // already seen newValue.
    if (!updateValue(newValue)) {
      return
    }

    block()
  }

  fun asFlow(): Flow<ConnectionState> = ValueFlow(this)

  override fun advise(lifetime: Lifetime, handler: (ConnectionState) -> Unit) {
    if (!lifetime.isAlive) {
      return
    }

    // Delivering the current value and subscribing under the lock keeps any state from being
    // stored between those two steps.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  override val change: ISource<ConnectionState>
    get() = changeSignal

  // Goes back to the initial state without notifying listeners.
  fun reset() {
    // Writes the field directly, skipping the transition checks and the signal, so subscribers are
    // not told about the return to ConnectingState.
    lock.withLock {
      currentValue = ConnectingState
    }
  }

  // Checks the transition from the current state and stores newValue when it is allowed.
  // Returns false for ignored transitions and throws for forbidden ones.
  private fun assignValue(newValue: ConnectionState): Boolean {
    // toInt keeps only the low 32 bits of the literal, and the result is mixed into every decode
    // call in this method.
    val key = 51795928061123L.toInt()
    return lock.withLock {
      // Equal states are ignored before any rule is checked, so a repeated value never throws.
      if (currentValue == newValue) return false

      if (newValue == ConnectingState) {
        error(decode(1377545700 - 27173, 1377545700 - 22011, key) + currentValue +
              decode(1377545700 - 27180, -1377545700 - -19977, key))
      }

      // From an error, another error or ServerRole is ignored and the rest throw. From a
      // cancellation, ServerRole or another cancellation is ignored. From ServerRole, every other
      // state throws.
      when (currentValue) {
        is ConnectionError -> when (newValue) {
          ConnectingState ->
            error(decode(1377545700 - 27179, -1377545700 - -15078, key))
          is ConnectionError,
          ServerRole ->
            false
          is CancelledState ->
            error(decode(1377545700 - 27178, 1377545700 - 34319, key) + currentValue +
                  decode(1377545700 - 27177, -1377545700 - -18750, key) + newValue)
          ClientRole ->
            error(decode(1377545700 - 27184, -1377545700 + 42905, key) + currentValue +
                  decode(1377545700 - 27183, -1377545700 - -26263, key) + newValue)
        }
        is CancelledState -> when (newValue) {
          ConnectingState ->
            error(decode(1377545700 - 27182, 1377545700 - 17748, key))
          is ConnectionError ->
            error(decode(1377545700 - 27184, -1377545700 + 42905, key) + currentValue +
                  decode(1377545700 - 27183, -1377545700 - -26263, key) + newValue)
          ServerRole,
          is CancelledState ->
            false
          ClientRole ->
            error(decode(1377545700 - 27184, -1377545700 + 42905, key) + currentValue +
                  decode(1377545700 - 27183, -1377545700 - -26263, key) + newValue)
        }
        ServerRole -> when (newValue) {
          ConnectingState ->
            error(decode(1377545700 - 27182, 1377545700 - 17748, key))
          is ConnectionError,
          ClientRole,
          is CancelledState ->
            error(decode(1377545700 - 27184, -1377545700 + 42905, key) + currentValue +
                  decode(1377545700 - 27183, -1377545700 - -26263, key) + newValue)
          ServerRole ->
            false
        }
        else -> {
          // Only when the current state is not an error, a cancellation or ServerRole is the new
          // value stored and true returned.
          currentValue = newValue
          true
        }
      }
    }
  }

  companion object {
    // Whether the connection is still connecting or connected.
    fun isRunning(property: ConnectionSlot): Boolean = property.value == ConnectingState || property.value == ClientRole

    // Whether the connection is connected.
    fun hasValue(property: ConnectionSlot): Boolean = property.value == ClientRole

    /**
     * Cycled by character position modulo 7 when unpacking chunks.
     */
    private val CHUNK_KEYS = intArrayOf(101, 51, 42, 40, 119, 121, 125)

    private val SHIFTS = intArrayOf(
      148, 241, 236, 185, 108, 51, 95, 167, 93, 17, 57, 14, 158, 115, 187, 109,
      40, 7, 67, 189, 12, 64, 13, 69, 251, 191, 174, 218, 153, 178, 222, 47,
      244, 202, 184, 192, 157, 88, 106, 151, 204, 186, 132, 42, 18, 163, 237, 164,
      50, 147, 62, 133, 26, 110, 97, 24, 22, 66, 5, 152, 195, 75, 73, 143,
      203, 39, 141, 8, 80, 171, 136, 84, 19, 231, 65, 233, 121, 169, 253, 59,
      0, 227, 45, 6, 159, 224, 91, 82, 214, 181, 10, 58, 16, 156, 197, 34,
      229, 155, 120, 137, 215, 4, 2, 139, 254, 235, 247, 36, 60, 89, 107, 146,
      43, 127, 83, 3, 162, 193, 32, 140, 90, 196, 201, 173, 96, 11, 116, 170,
      81, 226, 245, 112, 87, 100, 160, 216, 54, 240, 44, 230, 165, 113, 194, 142,
      252, 27, 52, 175, 199, 124, 238, 99, 94, 208, 144, 130, 168, 211, 9, 41,
      145, 55, 190, 213, 23, 37, 217, 86, 105, 219, 111, 48, 246, 29, 225, 212,
      138, 77, 74, 206, 123, 149, 61, 122, 49, 72, 21, 239, 68, 56, 70, 188,
      15, 131, 71, 135, 76, 150, 250, 33, 104, 117, 243, 154, 46, 129, 248, 134,
      166, 35, 200, 228, 207, 221, 249, 28, 1, 234, 20, 180, 255, 179, 161, 30,
      125, 53, 232, 63, 25, 205, 223, 102, 101, 182, 176, 220, 209, 98, 118, 92,
      126, 210, 177, 128, 79, 114, 31, 183, 172, 198, 78, 242, 85, 119, 103, 38,
    )

    /**
     * The second unpack starts at the index returned by the first, so both blobs fill one 13-slot
     * table in order.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(13).also {
      val next = unpack(it, 0, "", 114)
      unpack(it, next, "", 32)
    }

    private val decodedStrings = arrayOfNulls<String>(13)

    // Splits a blob of length-prefixed chunks into target, starting at start; returns the next free index.
    private fun unpack(target: Array<String?>, start: Int, blob: String, key: Int): Int {
      var index = start
      var pos = 0
      // The first chunk is a fixed 8 characters. Each later chunk's length is the character code
      // right after the previous chunk, and that length character is skipped.
      var length = 8
      while (true) {
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
          // Each character is XORed with key XOR CHUNK_KEYS[i % 7], so the mask pattern repeats
          // every seven characters of a chunk.
          chars[i] = (chars[i].code xor (key xor CHUNK_KEYS[i % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) return index
        length = blob[pos].code
        pos++
      }
    }

    // Decodes and caches the stored string picked by selector and key.
    private fun decode(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the mixed selector pick the slot used in both the encoded and
      // decoded tables.
      val index = (selector xor key xor 0xffffd77f.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The shift is looked up in SHIFTS by the low byte of the first encoded character.
      val shift = SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Even positions start from the low byte of seed XOR key and odd positions from its second
      // byte, each minus the shift and wrapped into 0..255; a byte of 10 with a shift of 20 gives
      // 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by three and mixes in the just-decoded character (a key of
          // 1 becomes 32 before mixing), so each character depends on all earlier ones of the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Caching by slot means later calls with the same selector return the stored string without
      // decoding again.
      decodedStrings[index] = result
      return result
    }
  }
}
