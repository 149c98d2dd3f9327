/*
 * Keeps the current connection state in a replaying shared flow and filters requested states
 * through a fixed transition table before publishing them. Callers push candidates with emitState
 * into a separate event flow. One coroutine in the given scope reads each candidate, compares it
 * with the latest replayed state and re-emits the allowed ones. A second coroutine passes every
 * published state, starting with the initial NotConnected, to the subclass's onStateChanged. Some
 * disallowed moves are only logged and still applied, while others throw; the log and error text
 * is assembled from table entries that the companion decodes on first use.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.thisLogger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class ConnectionStateStore(
  protected val scope: CoroutineScope,
) {
  /**
   * Replay of one lets first() read the latest state at any time. The initial state is pushed at
   * construction, so subscribers and getCurrentState see NotConnected before any transition.
   */
  protected val stateFlow: MutableSharedFlow<ConnectionStateKind> = MutableSharedFlow<ConnectionStateKind>(replay = replay, extraBufferCapacity = extraBufferCapacity).apply {
    tryEmit(initialState)
  }
  /**
   * Holds unfiltered candidates apart from stateFlow, so only the collector in init decides what
   * becomes a published state.
   */
  private val eventFlow: MutableSharedFlow<ConnectionStateKind> = MutableSharedFlow(replay = replay, extraBufferCapacity = extraBufferCapacity)

  init {
    // Applies emitted states whose transition from the current state is allowed.
    scope.launch {
      // Candidates are checked one at a time in emission order, so each check sees the state left
      // by the one before. Example: from NotConnected, emitting Connecting twice publishes only
      // the first; the second is compared against Connecting and dropped.
      eventFlow.collect { newState ->
        if (isTransitionAllowed(stateFlow.first(), newState)) {
          stateFlow.emit(newState)
        }
      }
    }
    // Hands every applied state to the implementation.
    scope.launch {
      // Because stateFlow replays, this collector also receives the initial state first.
      stateFlow.collect { state ->
        onStateChanged(state)
      }
    }
  }

  abstract val logTag: String

  /**
   * Read-only view for observers; a new subscriber first gets the replayed latest state.
   */
  val states: SharedFlow<ConnectionStateKind>
    get() = stateFlow.asSharedFlow()

  abstract suspend fun onStateChanged(state: ConnectionStateKind)

  /**
   * Returns once the candidate is buffered in eventFlow, not once it has been checked or applied,
   * so getCurrentState called right after may still report the previous state.
   */
  suspend fun emitState(state: ConnectionStateKind) {
    if (logger.isDebugEnabled) {
      logger.debug("$logTag${decode(1180092534, -1180095100, 134585915103449L.toInt())}$state", null)
    }
    eventFlow.emit(state)
  }

  abstract suspend fun close(exitCode: Int, message: String?)

  /**
   * The replay cache holds a value from construction on, so this returns the latest published
   * state.
   */
  suspend fun getCurrentState(): ConnectionStateKind = stateFlow.first()

  /**
   * Returns true to publish the new state and false to drop it without logging. The outer when has
   * no else branch, so it needs a branch for every ConnectionStateKind.
   */
  private fun isTransitionAllowed(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    if (logger.isDebugEnabled) {
      logger.debug("$logTag${decode(136648035, 136655700, 15225522390479L.toInt())}$currentValue${decode(136648034, -136652488, 15225522390479L.toInt())}$newValue", null)
    }
    // A state never moves to itself, and a move to NotConnected throws from every state.
    // Terminated accepts no other state, and Faulted, Closed and Declined may restart through
    // Connecting. Example: Connected to Connecting is logged as an error, yet it returns true and
    // is published.
    return when (currentValue) {
      is ConnectionStateKind.NotConnected -> when (newValue) {
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.NotConnected -> failNotConnectedTransition(currentValue, newValue)
        else -> logInvalidTransition(currentValue, newValue)
      }

      is ConnectionStateKind.Connecting -> when (newValue) {
        is ConnectionStateKind.NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> false
        else -> true
      }

      is ConnectionStateKind.Connected -> when (newValue) {
        is ConnectionStateKind.NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Connected -> false
        else -> true
      }

      is ConnectionStateKind.Faulted -> when (newValue) {
        is ConnectionStateKind.NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted -> false
        is ConnectionStateKind.Closed -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Declined -> logInvalidTransition(currentValue, newValue)
        else -> true
      }

      is ConnectionStateKind.Closed -> when (newValue) {
        is ConnectionStateKind.NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Closed -> false
        is ConnectionStateKind.Declined -> logInvalidTransition(currentValue, newValue)
        else -> true
      }

      is ConnectionStateKind.Declined -> when (newValue) {
        is ConnectionStateKind.NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Closed -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Declined -> false
        else -> true
      }

      is ConnectionStateKind.Terminated -> when (newValue) {
        is ConnectionStateKind.Terminated -> false
        else -> failTerminatedTransition(currentValue, newValue)
      }
    }
  }

  /**
   * The Nothing return type lets each when branch use this call as its value; error throws
   * IllegalStateException inside the candidate collector.
   */
  private fun failNotConnectedTransition(currentState: ConnectionStateKind, newState: ConnectionStateKind.NotConnected): Nothing {
    val seed = 139951299743327L.toInt()
    error("${decode(209608437, -209614067, seed)}$currentState${decode(209608436, -209596416, seed)}$newState")
  }

  /**
   * Reports the move through logger.error but returns true, so the caller still publishes the
   * state.
   */
  private fun logInvalidTransition(currentState: ConnectionStateKind, newState: ConnectionStateKind): Boolean {
    val seed = 50922676577054L.toInt()
    logger.error("${decode(-1544293450, 1544308102, seed)}$currentState${decode(-1544293451, 1544322369, seed)}$newState")
    return true
  }

  /**
   * Reached for any move out of Terminated except to itself, so Terminated stays final.
   */
  private fun failTerminatedTransition(currentState: ConnectionStateKind.Terminated, newState: ConnectionStateKind): Nothing {
    val seed = 103179509696637L.toInt()
    error("${decode(-1510369068, 1510369288, seed)}$currentState${decode(-1510369066, 1510348322, seed)}$newState")
  }

  companion object {
    // Encoded string entries and their decoded cache.
    private val stringTable: Array<String?> = arrayOfNulls(9)
    /**
     * Matches stringTable by index; a null slot means that entry has not been decoded yet.
     */
    private val stringCache: Array<String?> = arrayOfNulls(9)

    // Key offsets chosen by the first character of an encoded entry.
    private val keyShifts: IntArray = intArrayOf(
      132, 141, 165, 53, 90, 109, 11, 79, 236, 242,
      85, 97, 43, 73, 60, 250, 26, 47, 231, 139,
      181, 218, 99, 146, 29, 182, 160, 234, 13, 24,
      180, 75, 171, 98, 122, 142, 189, 5, 107, 10,
      158, 96, 7, 19, 135, 108, 62, 205, 203, 120,
      116, 68, 69, 34, 105, 86, 91, 214, 48, 169,
      195, 130, 18, 156, 106, 230, 251, 248, 229, 124,
      152, 241, 232, 119, 184, 187, 173, 23, 66, 39,
      41, 95, 20, 162, 193, 224, 16, 197, 121, 226,
      188, 145, 192, 186, 89, 52, 133, 78, 88, 93,
      112, 239, 176, 155, 254, 164, 219, 131, 100, 12,
      215, 102, 72, 144, 33, 128, 101, 167, 252, 118,
      58, 202, 36, 222, 4, 0, 196, 15, 213, 178,
      227, 148, 168, 8, 123, 204, 127, 163, 245, 209,
      103, 50, 206, 110, 217, 174, 210, 153, 27, 185,
      80, 63, 17, 54, 74, 92, 94, 104, 49, 150,
      61, 70, 166, 117, 208, 59, 87, 114, 147, 211,
      199, 237, 138, 77, 21, 198, 40, 76, 157, 2,
      223, 149, 22, 136, 28, 1, 31, 225, 113, 228,
      125, 216, 255, 190, 32, 249, 175, 247, 42, 35,
      51, 240, 191, 55, 143, 3, 194, 6, 140, 170,
      82, 253, 207, 56, 238, 243, 129, 45, 25, 233,
      81, 200, 46, 65, 159, 212, 57, 44, 137, 201,
      179, 37, 64, 220, 9, 244, 38, 246, 235, 126,
      111, 134, 154, 84, 83, 115, 30, 183, 151, 67,
      177, 161, 14, 172, 71, 221,
    )

    /**
     * Within a block, each chunk after the first is preceded by one char whose code gives its
     * length, and position++ skips that char before the next read. The first chunk length and the
     * key are fixed for each block. When the first block runs out, the loop restarts once on the
     * second block with key 118.
     */
    init {
      // Splits the two length-prefixed data blocks into table entries.
      var count = 0
      var data = ""
      var chunkLength = 14
      var position = -1
      var key = 2
      var secondBlock = false
      while (true) {
        position++
        stringTable[count++] = decodeChunk(data.substring(position, position + chunkLength), key)
        position += chunkLength
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        if (secondBlock) break
        data = ""
        chunkLength = '"'.code
        position = -1
        key = 118
        secondBlock = true
      }
    }

    /**
     * A single logger in the companion serves every instance.
     */
    private val logger: Logger = thisLogger()

    /**
     * Both flows use these sizes, so stateFlow and eventFlow buffer the same way.
     */
    private const val replay: Int = 1
    private const val extraBufferCapacity: Int = 10
    private val initialState: ConnectionStateKind = ConnectionStateKind.NotConnected

    /**
     * XORs each char with the block key mixed with a mask that cycles through seven fixed values
     * by index modulo 7.
     */
    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val mask = when (index % 7) {
          0 -> 45
          1 -> 94
          2 -> 46
          3 -> 119
          4 -> 63
          5 -> 9
          else -> 58
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // Decodes one table entry on first use and caches it.
    private fun decode(id: Int, salt: Int, seed: Int): String {
      // Only the low 16 bits of id mixed with seed and the constant are kept, and they select the
      // slot in both arrays.
      val index = (id xor seed xor 0xffff90ae.toInt()) and 0xffff
      if (stringCache[index] == null) {
        val chars = stringTable[index]!!.toCharArray()
        // The first char picks a shift from keyShifts. The low byte of salt xor seed keys the even
        // positions and the next byte keys the odd ones, each reduced by the shift and wrapped
        // into 0 to 255.
        val shift = keyShifts[chars[0].code and 0xff]
        val mixed = salt xor seed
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
            // Rotates the key right by three within a byte and folds in the decoded char, so each
            // output depends on every earlier char at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded text is interned and cached, so later calls for the same slot return it
        // without decoding again.
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }
  }
}
