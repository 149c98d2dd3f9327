/*
 * Reacts to guest connection state changes by showing a matching dialog and then closing the
 * connection. handleConnectionState turns a Declined state into a Terminated one and feeds it back
 * through processConnectionState, while a Terminated state goes to handleExit. handleExit moves to
 * the EDT and passes the mapped ConnectionCode to showConnectionDialog, whose onClose callback
 * closes the connection with the original exit code. Text literals are built at run time by the
 * companion's decode, which reads a table unpacked once in the init block and caches each decoded
 * entry.
 */
package com.intellij.cwm.guest

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.decline.ConnectionDeclineMessage
import com.jetbrains.thinclient.connection.handler.ConnectionStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestConnectionHandler(scope: CoroutineScope) : ConnectionStateHandler(scope) {
    /**
     * Computed once at construction from the current session's client id, so creating the handler
     * needs a current client session; it prefixes the error thrown for an unhandled code.
     */
    val sessionLabel: String = decode(1397992620 - 22887, 1397992620 - 28204, 57070127471282L.toInt()) +
        ClientSessionsUtil.getCurrentSession(application).clientId.value

    /**
     * Only Declined and Terminated states do anything. A Declined state re-enters
     * processConnectionState as a Terminated state, so both take the same exit path.
     */
    override suspend fun handleConnectionState(state: ConnectionStateKind) {
        when (state) {
            is ConnectionStateKind.Declined -> processConnectionState(state.toTerminated())
            is ConnectionStateKind.Terminated -> handleExit(state.exitCode, state.message)
            else -> {}
        }
    }

    override suspend fun handleExit(exitCode: Int, message: String?) {
        // Dialogs are shown on the EDT, and ModalityState.any() lets this block run even while a
        // modal dialog is open.
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
            // closeConnection runs only if the chosen branch invokes onClose, and it receives the
            // raw exitCode rather than the mapped code.
            showConnectionDialog(toConnectionCode(exitCode), message) {
                closeConnection(exitCode)
            }
        }
    }

    private fun showConnectionDialog(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
        ThreadingAssertions.assertEventDispatchThread()

        // Any code not listed reaches the else branch, which throws IllegalStateException with
        // sessionLabel as the prefix.
        when (connectionCode) {
            // For exhausted retries and timeouts nothing is shown and onClose is never invoked, so
            // the connection is not closed here.
            ConnectionCode.CONNECTION_ERROR_RETRIES, ConnectionCode.CONNECTION_TIMEOUT -> {}
            // These two codes close the connection straight away, with no dialog.
            ConnectionCode.CONNECTION_DECLINED, ConnectionCode.OTHER_CONTROLLER_LAUNCHED -> onClose?.invoke()
            ConnectionCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
            ConnectionCode.CONNECTION_FAILED -> {
                Messages.showErrorDialog(PlatformFrontendSplitBundle.message(decode(-136574940 - 10574, -136574940 - 9368, 16960962451235L.toInt())), PlatformFrontendSplitBundle.message(decode(-136574940 - 10579, -136574940 - 7393, 16960962451235L.toInt())))
                // The close happens only after showErrorDialog returns.
                onClose?.invoke()
            }
            ConnectionCode.CONNECTION_VALIDATION_ERROR -> GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
            // A null message makes requireNotNull throw IllegalArgumentException before any dialog
            // appears, and the connection is not closed.
            ConnectionCode.CODE_INVALID -> GuestNotifications.showSessionNotFoundDialog(requireNotNull(message) { decode(-136574940 - 10580, 136574940 + 27860, 16960962451235L.toInt()) }, onClose)
            ConnectionCode.HOST_DECLINED -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
            ConnectionCode.JOIN_TIMEOUT_REACHED -> GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
            ConnectionCode.CONTROLLER_CHANGED -> GuestNotifications.showKickedByHostDialog(onClose = onClose)
            ConnectionCode.HOST_TIMEOUT -> GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
            ConnectionCode.HOST_EXIT -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
            // A null message is replaced by a text from CodeWithMeCommonBundle, so the error
            // dialog always has a body.
            ConnectionCode.CONNECTION_ERROR, ConnectionCode.CWM_ERROR -> GuestNotifications.showCwmErrorDialog(message ?: CodeWithMeCommonBundle.message(decode(-136574940 - 10577, 136574940 + 26966, 16960962451235L.toInt())), onClose = onClose)
            else -> error(sessionLabel + decode(-136574940 - 10578, -136574940 - 20615, 16960962451235L.toInt()) + connectionCode)
        }
    }

    /**
     * Each of the four handled decline reasons becomes a ConnectionCode plus the localized message
     * for that reason. Any other reason throws IllegalStateException.
     */
    private fun ConnectionStateKind.Declined.toTerminated(): ConnectionStateKind.Terminated {
        val (code, message) = when (reason) {
            ConnectionDeclineReason.UserDeclined -> ConnectionCode.CONNECTION_DECLINED to ConnectionDeclineMessage(ConnectionDeclineReason.UserDeclined).message()
            ConnectionDeclineReason.GuestLimitReached -> ConnectionCode.GUEST_LIMIT_REACHED to ConnectionDeclineMessage(ConnectionDeclineReason.GuestLimitReached).message()
            ConnectionDeclineReason.OtherControllerLaunched -> ConnectionCode.OTHER_CONTROLLER_LAUNCHED to ConnectionDeclineMessage(ConnectionDeclineReason.OtherControllerLaunched).message()
            ConnectionDeclineReason.HostExit -> ConnectionCode.HOST_EXIT to ConnectionDeclineMessage(ConnectionDeclineReason.HostExit).message()
            else -> error(decode(-688510710 - -902, 688510710 + 216, 116368532415854L.toInt()) + reason)
        }
        // The code goes back to an int exit code because Terminated carries an int; handleExit
        // later turns it back with toConnectionCode.
        return ConnectionStateKind.Terminated(code.toExitCode(), message)
    }

    private companion object {
        /**
         * Filled once by init and indexed by decode. Entry order follows the order of the unpack
         * calls.
         */
        private val encodedStrings: Array<String?>
        /**
         * Starts all null and is filled lazily, one slot per decode call.
         */
        private val decodedStrings: Array<String?>

        init {
            // There are nine slots, and count moves forward once per unpacked entry. More entries
            // than that would throw ArrayIndexOutOfBoundsException.
            val strings = arrayOfNulls<String>(9)
            var count = 0

            // Each block is a run of entries, every entry after the first is prefixed by its own length
            fun unpack(data: String, firstLength: Int, mask: Int) {
                var length = firstLength
                // Starting at -1 lets the pos++ at the top of the loop make the first read begin
                // at 0. Later, pos stops on a length character, and the same increment steps past
                // it.
                var pos = -1
                while (true) {
                    pos++
                    val chars = data.substring(pos, pos + length).toCharArray()
                    var k = 0
                    do {
                        // Each character is xored with mask xor blockKey(k % 7), so the key
                        // repeats every seven characters; for example, k = 8 uses blockKey(1).
                        chars[k] = (chars[k].code xor (mask xor blockKey(k % 7))).toChar()
                        k++
                    } while (k < chars.size)
                    strings[count++] = String(chars).intern()
                    pos += length
                    // Stops once the entry just read ends at or past the end of data. Otherwise
                    // the next character's code gives the next entry's length.
                    if (pos >= data.length) break
                    length = data[pos].code
                }
            }

            // The two calls must stay in this order, because decode picks entries by their
            // position in the table.
            unpack("", 2, 6)
            unpack("", 30, 119)
            encodedStrings = strings
            decodedStrings = arrayOfNulls(9)
        }

        /**
         * Called only with k % 7, so positions 0 through 6 are the only ones used, and position 6
         * falls to the else value.
         */
        private fun blockKey(position: Int): Int = when (position) {
            0 -> 67; 1 -> 90; 2 -> 30; 3 -> 97; 4 -> 99; 5 -> 19
            else -> 28
        }

        /**
         * Called only with a low byte, so every index from 0 to 254 has an explicit case, and 255
         * falls to the else value.
         */
        private fun substitution(index: Int): Int = when (index) {
            0 -> 250; 1 -> 162; 2 -> 71; 3 -> 108; 4 -> 84; 5 -> 153; 6 -> 157; 7 -> 238
            8 -> 65; 9 -> 227; 10 -> 128; 11 -> 100; 12 -> 136; 13 -> 27; 14 -> 82; 15 -> 166
            16 -> 17; 17 -> 19; 18 -> 138; 19 -> 7; 20 -> 126; 21 -> 189; 22 -> 32; 23 -> 125
            24 -> 25; 25 -> 58; 26 -> 106; 27 -> 109; 28 -> 105; 29 -> 164; 30 -> 87; 31 -> 165
            32 -> 3; 33 -> 107; 34 -> 46; 35 -> 187; 36 -> 132; 37 -> 121; 38 -> 206; 39 -> 5
            40 -> 81; 41 -> 176; 42 -> 249; 43 -> 6; 44 -> 99; 45 -> 78; 46 -> 41; 47 -> 161
            48 -> 163; 49 -> 23; 50 -> 183; 51 -> 196; 52 -> 47; 53 -> 73; 54 -> 37; 55 -> 48
            56 -> 184; 57 -> 248; 58 -> 253; 59 -> 26; 60 -> 1; 61 -> 14; 62 -> 119; 63 -> 174
            64 -> 233; 65 -> 229; 66 -> 168; 67 -> 63; 68 -> 228; 69 -> 0; 70 -> 15; 71 -> 53
            72 -> 16; 73 -> 244; 74 -> 169; 75 -> 223; 76 -> 124; 77 -> 111; 78 -> 59; 79 -> 36
            80 -> 95; 81 -> 122; 82 -> 43; 83 -> 147; 84 -> 225; 85 -> 215; 86 -> 203; 87 -> 123
            88 -> 160; 89 -> 167; 90 -> 55; 91 -> 252; 92 -> 246; 93 -> 145; 94 -> 131; 95 -> 151
            96 -> 134; 97 -> 110; 98 -> 213; 99 -> 240; 100 -> 64; 101 -> 42; 102 -> 205; 103 -> 72
            104 -> 56; 105 -> 29; 106 -> 120; 107 -> 129; 108 -> 127; 109 -> 101; 110 -> 86; 111 -> 74
            112 -> 11; 113 -> 202; 114 -> 239; 115 -> 193; 116 -> 179; 117 -> 180; 118 -> 85; 119 -> 155
            120 -> 154; 121 -> 208; 122 -> 54; 123 -> 137; 124 -> 182; 125 -> 75; 126 -> 156; 127 -> 150
            128 -> 211; 129 -> 204; 130 -> 90; 131 -> 50; 132 -> 10; 133 -> 116; 134 -> 22; 135 -> 114
            136 -> 234; 137 -> 30; 138 -> 112; 139 -> 70; 140 -> 218; 141 -> 139; 142 -> 216; 143 -> 103
            144 -> 89; 145 -> 67; 146 -> 178; 147 -> 212; 148 -> 210; 149 -> 255; 150 -> 214; 151 -> 173
            152 -> 20; 153 -> 243; 154 -> 222; 155 -> 117; 156 -> 118; 157 -> 170; 158 -> 190; 159 -> 230
            160 -> 8; 161 -> 24; 162 -> 201; 163 -> 68; 164 -> 12; 165 -> 83; 166 -> 217; 167 -> 79
            168 -> 92; 169 -> 33; 170 -> 152; 171 -> 188; 172 -> 254; 173 -> 181; 174 -> 96; 175 -> 149
            176 -> 94; 177 -> 44; 178 -> 175; 179 -> 186; 180 -> 209; 181 -> 66; 182 -> 185; 183 -> 235
            184 -> 51; 185 -> 159; 186 -> 198; 187 -> 104; 188 -> 242; 189 -> 232; 190 -> 80; 191 -> 199
            192 -> 135; 193 -> 220; 194 -> 219; 195 -> 98; 196 -> 4; 197 -> 251; 198 -> 245; 199 -> 76
            200 -> 140; 201 -> 130; 202 -> 49; 203 -> 247; 204 -> 93; 205 -> 224; 206 -> 195; 207 -> 97
            208 -> 191; 209 -> 237; 210 -> 172; 211 -> 197; 212 -> 241; 213 -> 171; 214 -> 88; 215 -> 113
            216 -> 39; 217 -> 221; 218 -> 52; 219 -> 144; 220 -> 207; 221 -> 9; 222 -> 69; 223 -> 34
            224 -> 31; 225 -> 2; 226 -> 35; 227 -> 115; 228 -> 226; 229 -> 13; 230 -> 18; 231 -> 91
            232 -> 61; 233 -> 142; 234 -> 231; 235 -> 192; 236 -> 38; 237 -> 141; 238 -> 40; 239 -> 200
            240 -> 102; 241 -> 236; 242 -> 21; 243 -> 143; 244 -> 133; 245 -> 77; 246 -> 177; 247 -> 148
            248 -> 158; 249 -> 57; 250 -> 194; 251 -> 28; 252 -> 146; 253 -> 62; 254 -> 45
            else -> 60
        }

        // Decodes the packed string selected by id and seed once and caches the result
        private fun decode(id: Int, salt: Int, seed: Int): String {
            // Only the low 16 bits are kept, and the result must be a valid index into the
            // nine-slot tables.
            val index = (id xor seed xor 0xffff89f6.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The first encoded character's low byte picks the shift, so the first character
                // decides how the starting keys are offset.
                val shift = substitution(chars[0].code and 0xff)
                val mixed = salt xor seed
                // Even positions start from the low byte of salt xor seed, odd positions from the
                // second byte. Each is reduced by shift and wrapped into 0..255; for example, a
                // low byte of 10 with shift 20 gives -10, which becomes 246.
                var even = (mixed and 0xff) - shift
                if (even < 0) {
                    even += 256
                }
                var odd = ((mixed and 0xffff) ushr 8) - shift
                if (odd < 0) {
                    odd += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor even).toChar()
                        // The key is rotated right by three bits within a byte, then xored with
                        // the character just decoded. Each key therefore depends on all earlier
                        // output at the same parity; for example, even = 1 rotates to 32 before
                        // the xor.
                        even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interning and caching mean later calls with the same index return the same
                // instance without decoding again.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
