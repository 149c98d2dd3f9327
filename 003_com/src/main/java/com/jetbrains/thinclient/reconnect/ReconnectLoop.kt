/*
 * Runs one reconnection attempt cycle for a connection, retrying until it connects, fails for good
 * or is cancelled. `run` reads the target from `stateFlow` before each attempt and hands it to
 * `ReconnectManager.connectAndSync` under a nested lifetime made fresh per attempt. It reports
 * each failure and picks a path by exception type: it retries straight away on a changed target,
 * rethrows, or waits the configured delay. The companion fills a table of masked texts once at
 * class load, and `decodeString` unmasks entries on demand for the log lines.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.Z.w.Z
import com.intellij.platform.split.connection.Z.w.w
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.reconnect.config.retry.RetrySettings
import com.jetbrains.thinclient.reconnect.state.ConnectionStates

import java.util.concurrent.CancellationException

import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ReconnectLoop(
    private val stateFlow: StateFlow<ConnectionInfo>,
    private val manager: ReconnectManager,
    private val pingTracker: ProtocolPingTracker,
) {
    /**
     * Lets callers start the loop with the scope as receiver; it delegates to `run` with that same
     * scope.
     */
    suspend fun CoroutineScope.exec() = run(this)

    suspend fun run(scope: CoroutineScope) {
        val key = 47405695840315L.toInt()
        // Read once here for the first log line and the watcher, while `currentInfo` is re-read at
        // the top of every attempt.
        val connectionInfo = stateFlow.value

        with(manager) {
            ReconnectManager.logger.logInfo(decodeString(2141814870 - 32069, -2141814870 - -14086, key) + connectionInfo.uri)
        }

        // The watcher runs as a child job on the default dispatcher and is cancelled only after a
        // successful connect.
        val connectionWatcher = scope.launch(Dispatchers.Default) {
            ConnectionWatcher(connectionInfo, scope)
        }

        val currentLifetime = manager.lifetimes.next()
        var currentInfo = stateFlow.value
        // Started before the first attempt, so the reported time includes every failed attempt and
        // every retry delay.
        val time = TimeSource.Monotonic.markNow()

        while (true) {
            // Stops the loop between attempts once the scope is cancelled, including right after a
            // delay.
            scope.ensureActive()
            currentInfo = stateFlow.value

            ConnectionStates.sink.emit(ConnectionStateKind.Connecting)
            // Each attempt gets its own child of `currentLifetime`, so a failed attempt can be
            // torn down without touching the outer one.
            val reconnectLifetime =
                currentLifetime.createNested()
            try {
                manager.connectAndSync(reconnectLifetime.lifetime, currentInfo)
                // On success the nested lifetime is left running and the loop is left.
                break
            }
            catch (cancellation: CancellationException) {
                reconnectLifetime.terminate()
                throw cancellation
            }
            catch (exception: Throwable) {
                reconnectLifetime.terminate()
                // Every non-cancellation failure is reported with the two current ping values
                // truncated to `Int`.
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
                    manager.session.info.serverId,
                    true,
                    manager.session.info.serverName,
                    pingTracker.pingDirect.value.toInt(),
                    pingTracker.pingUiThread.value.toInt()
                )

                // For these two types a retry happens only if the target changed; otherwise the
                // failure is final.
                if (exception is w || exception is Z) {
                    val newUri = stateFlow.value.uri
                    // Compares against the value used for this attempt, so a target that changed
                    // mid-attempt restarts at once with no delay.
                    if (currentInfo.uri != newUri) {
                        // The target changed while connecting: start over with the new one
                        with(manager) {
                            ReconnectManager.logger.logInfo(
                                decodeString(2141814870 - 32070, -2141814870 - -27392, key) + newUri +
                                    decodeString(2141814870 - 32067, -2141814870 - -5615, key) + currentInfo.uri +
                                    decodeString(2141814870 - 32068, -2141814870 - -13971, key)
                            )
                        }
                        continue
                    }
                    if (exception is w) {
                        with(manager) {
                            ReconnectManager.logger.logInfo(
                                decodeString(2141814870 - 32065, 2141814870 - 24355, key) + exception.message +
                                    decodeString(2141814870 - 32066, 2141814870 - 7037, key),
                                exception
                            )
                        }
                    }
                    else {
                        with(manager) {
                            ReconnectManager.logger.logInfo(
                                decodeString(2141814870 - 32063, 2141814870 - 15896, key) + (exception as Z).message +
                                    decodeString(2141814870 - 32064, 2141814870 - 21270, key),
                                exception
                            )
                        }
                    }
                    // The exception leaves `run`, ending the loop and skipping the watcher cancel.
                    throw exception
                }

                // Read on every failure, so a changed setting applies to the next wait.
                val retryDelay = RetrySettings.retryDelay().value
                with(manager) {
                    ReconnectManager.logger.logInfo(
                        decodeString(2141814870 - 32061, 2141814870 - 25287, key) + exception.message +
                            decodeString(2141814870 - 32062, -2141814870 - -20003, key) + retryDelay,
                        exception
                    )
                }
                delay(retryDelay)
            }
        }

        val reconnectTime = time.elapsedNow()
        connectionWatcher.cancel()
        // If the scope was cancelled meanwhile, this throws and `onReconnected` is not called.
        scope.ensureActive()
        manager.onReconnected(reconnectTime)

        with(manager) {
            ReconnectManager.logger.logInfo(
                decodeString(2141814870 - 32059, -2141814870 - -25998, key) + currentInfo.uri +
                    decodeString(2141814870 - 32060, 2141814870 - 25799, key) + reconnectTime.inWholeMilliseconds +
                    decodeString(2141814870 - 32057, 2141814870 - 14797, key)
            )
        }
        // Keeps the coroutine suspended after a successful reconnect until its scope is cancelled.
        awaitCancellation()
    }

    companion object {
        /**
         * Seven entries, matching the `j % 7` index in `unpack`.
         */
        private val KEY_MASK = intArrayOf(28, 118, 44, 32, 99, 97, 104)

        /**
         * 256 entries, so the `and 0xff` lookup in `decodeString` always stays in range.
         */
        private val SHIFTS = intArrayOf(
            8, 161, 4, 64, 66, 9, 166, 107, 76, 61,
            59, 101, 136, 65, 199, 77, 18, 131, 84, 241,
            119, 33, 193, 130, 198, 105, 233, 221, 142, 250,
            122, 11, 23, 118, 194, 125, 41, 139, 201, 230,
            216, 207, 111, 2, 248, 100, 153, 245, 87, 235,
            116, 232, 129, 254, 225, 203, 165, 113, 117, 133,
            231, 78, 226, 206, 169, 81, 156, 7, 152, 52,
            247, 217, 190, 178, 99, 167, 67, 24, 68, 177,
            47, 200, 195, 22, 79, 34, 3, 223, 46, 186,
            244, 211, 179, 157, 135, 228, 114, 202, 32, 39,
            175, 205, 121, 58, 110, 50, 185, 204, 97, 208,
            132, 124, 26, 29, 103, 127, 168, 0, 5, 210,
            96, 12, 242, 112, 75, 160, 138, 49, 91, 227,
            149, 170, 180, 106, 162, 10, 197, 53, 71, 143,
            126, 72, 239, 145, 93, 140, 229, 6, 115, 83,
            19, 191, 17, 159, 215, 183, 30, 57, 38, 37,
            89, 141, 236, 189, 192, 98, 16, 60, 94, 253,
            128, 69, 27, 134, 213, 43, 35, 174, 224, 137,
            234, 187, 146, 212, 86, 80, 48, 163, 171, 220,
            1, 63, 25, 184, 92, 42, 155, 21, 70, 240,
            188, 158, 173, 176, 85, 237, 73, 251, 209, 54,
            148, 31, 214, 104, 147, 90, 95, 74, 238, 255,
            164, 120, 108, 150, 88, 56, 44, 219, 151, 55,
            252, 45, 181, 144, 123, 182, 62, 109, 154, 222,
            249, 246, 51, 218, 102, 13, 36, 40, 14, 28,
            15, 82, 196, 243, 172, 20
        )

        /**
         * Both arrays share indices; `decodedStrings` caches the unmasked form of the entry at the
         * same slot.
         */
        private val encodedStrings = arrayOfNulls<String>(14)
        private val decodedStrings = arrayOfNulls<String>(14)

        init {
            // The second run starts at the slot count returned by the first, so both fill one
            // table in order.
            val count = unpack("", 43, 7, 0)
            unpack("", 3, 109, count)
        }

        // Splits length-prefixed segments out of data, unmasks each with the given key and stores them from start on.
        private fun unpack(data: String, firstLength: Int, key: Int, start: Int): Int {
            var count = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                for (j in chars.indices) {
                    // Each char is XORed with `key` combined with a mask entry that cycles every
                    // seven chars.
                    chars[j] = (chars[j].code xor (key xor KEY_MASK[j % 7])).toChar()
                }
                encodedStrings[count++] = String(chars).intern()
                position += length
                // Ends when the segment just read reaches the end of `data`, returning the next
                // free slot.
                if (position >= data.length) return count
                // After the first segment, each segment is preceded by one char whose code is its
                // length.
                length = data[position].code
                position++
            }
        }

        // Decodes a table entry once and caches the result.
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            val index = (id xor key xor 0x332a) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The first char's low byte picks the shift that is subtracted from both running
                // keys.
                val shift = SHIFTS[chars[0].code and 0xff]
                val mixed = seed xor key
                // Wrapped into 0..255: for example a low byte of 16 with shift 40 gives -24, then
                // 232.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key starts from the second byte of `seed xor key`.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // Even and odd positions advance separate keys: rotate right by three
                        // within eight bits, then XOR with the char just unmasked, so 1 becomes 32
                        // before the XOR.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    }
                    else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Stored interned, so later calls with the same slot skip the loop and return the
                // cached text.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
