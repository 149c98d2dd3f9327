/*
 * Helpers for the quiche native calls: they turn negative results into named IOExceptions and
 * convert booleans and ints to the native types that the bindings take.
 */
package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** Conversions and error codes of the quiche calls (see quiche.h). */
internal object QuicheCommon {
  private const val QUICHE_ERR_DONE = -1

  private val errorNames = arrayOf(
    "DONE", "BUFFER_TOO_SHORT", "UNKNOWN_VERSION", "INVALID_FRAME", "INVALID_PACKET", "INVALID_STATE",
    "INVALID_STREAM_STATE", "INVALID_TRANSPORT_PARAM", "CRYPTO_FAIL", "TLS_FAIL", "FLOW_CONTROL", "STREAM_LIMIT",
    "FINAL_SIZE", "CONGESTION_CONTROL", "STREAM_STOPPED", "STREAM_RESET", "ID_LIMIT", "OUT_OF_IDENTIFIERS", "KEY_UPDATE",
  )

  /**
   * Quiche error codes count down from -1, so -code - 1 indexes the names: -1 gives DONE and -3
   * gives UNKNOWN_VERSION; zero, positive or out-of-table codes print as UNKNOWN(code).
   */
  fun getQuicheErrorName(code: Int): String = errorNames.getOrNull(-code - 1) ?: "UNKNOWN($code)"

  fun isQuicheErrDone(result: Long): Boolean = result == QUICHE_ERR_DONE.toLong()

  /** Throws when [result] is a quiche error code. */
  fun assertQuicheError(operation: String, result: Long) {
    // Every negative result throws, including DONE; zero and positive results pass.
    if (result < 0) throw IOException("$operation failed: ${getQuicheErrorName(result.toInt())}")
  }

  fun Byte.toBoolean(): Boolean = this != 0.toByte()

  fun Boolean.toByte(): Byte = if (this) 1 else 0

  fun Int.toNativeSize(): NativeSize = NativeSize(toLong())
}
