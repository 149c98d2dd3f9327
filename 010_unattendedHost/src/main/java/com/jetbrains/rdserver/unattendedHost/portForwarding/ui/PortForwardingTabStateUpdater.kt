/*
 * Keeps the port forwarding tab's rows in step with port events for a client session. As a
 * PerClientPortListener it receives add, remove and change callbacks, and every callback first
 * drops non-user TCP ports. Each callback then finds the matching ForwardedPortUiData in the
 * shared PortForwardingTabState through findForwardedPortUiDataForPort and writes the new value
 * into that row's properties. New rows are built by ForwardPortUiDataFactory under the lifetime
 * given to the constructor, and log texts come from a companion table that is unpacked once and
 * decoded lazily.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * lifetime is handed to each row created in portAdded; state is the tab model, read for its three
 * port lists and its isSaving flag and changed only through addForwardedPort and
 * removeForwardedPort.
 */
internal class PortForwardingTabStateUpdater(
    private val lifetime: Lifetime,
    private val state: PortForwardingTabState,
) : PerClientPortListener {

    companion object {
        // Strings are stored as masked chunks; every chunk after the first is preceded by its length
        private val encodedStrings: Array<String?> = arrayOfNulls<String>(13).also { strings ->
            val count = unpackStrings("", 8, 49, strings, 0)
            unpackStrings("", 13, 72, strings, count)
        }
        /**
         * Cache parallel to encodedStrings: a slot stays null until decodeString first asks for
         * it, then holds the interned result.
         */
        private val decodedStrings = arrayOfNulls<String>(13)

        private val logger: Logger = Logger.getInstance(Companion::class.java)

        /**
         * Walks blob as a run of chunks, unmasks each chunk into target from index start onward
         * and returns the next free index; the first chunk's length is firstLength.
         */
        private fun unpackStrings(blob: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = blob.substring(position, position + length).toCharArray()
                for (j in chars.indices) {
                    // The per-character key cycles with period 7 and is combined with mask; for
                    // example index 9 gives 9 % 7 = 2, so that char is XORed with mask xor 3.
                    val chunkKey = when (j % 7) {
                        0 -> 13
                        1 -> 12
                        2 -> 3
                        3 -> 24
                        4 -> 70
                        5 -> 121
                        else -> 124
                    }
                    chars[j] = (chars[j].code xor (mask xor chunkKey)).toChar()
                }
                target[count++] = String(chars).intern()
                position += length
                // Stops once the cursor reaches or passes the end, so the last chunk needs no
                // trailing length char.
                if (position >= blob.length) return count
                length = blob[position].code
                position++
            }
        }

        private fun decodeString(index: Int, key: Int, salt: Int): String {
            // Only the low 16 bits of index xor salt xor 0x3b4c pick the slot, so any argument
            // triple folding to the same value shares one cached string.
            val slot = (index xor salt xor 0x3b4c) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the first char picks a base from this table; that first char is
                // still decoded below, since the loop starts at index 0.
                val base = when (chars[0].code and 0xff) {
                    0 -> 145; 1 -> 132; 2 -> 108; 3 -> 180; 4 -> 215; 5 -> 50; 6 -> 59; 7 -> 170
                    8 -> 122; 9 -> 72; 10 -> 25; 11 -> 165; 12 -> 33; 13 -> 228; 14 -> 236; 15 -> 124
                    16 -> 52; 17 -> 129; 18 -> 240; 19 -> 49; 20 -> 12; 21 -> 55; 22 -> 93; 23 -> 252
                    24 -> 5; 25 -> 189; 26 -> 1; 27 -> 41; 28 -> 91; 29 -> 71; 30 -> 222; 31 -> 64
                    32 -> 178; 33 -> 127; 34 -> 19; 35 -> 65; 36 -> 161; 37 -> 144; 38 -> 14; 39 -> 237
                    40 -> 204; 41 -> 156; 42 -> 111; 43 -> 248; 44 -> 110; 45 -> 98; 46 -> 173; 47 -> 99
                    48 -> 30; 49 -> 118; 50 -> 159; 51 -> 103; 52 -> 115; 53 -> 106; 54 -> 201; 55 -> 46
                    56 -> 226; 57 -> 42; 58 -> 95; 59 -> 75; 60 -> 2; 61 -> 245; 62 -> 38; 63 -> 68
                    64 -> 15; 65 -> 126; 66 -> 187; 67 -> 131; 68 -> 203; 69 -> 39; 70 -> 255; 71 -> 140
                    72 -> 10; 73 -> 51; 74 -> 217; 75 -> 208; 76 -> 210; 77 -> 96; 78 -> 233; 79 -> 121
                    80 -> 214; 81 -> 26; 82 -> 94; 83 -> 23; 84 -> 119; 85 -> 243; 86 -> 171; 87 -> 200
                    88 -> 251; 89 -> 60; 90 -> 58; 91 -> 57; 92 -> 247; 93 -> 56; 94 -> 32; 95 -> 62
                    96 -> 70; 97 -> 74; 98 -> 194; 99 -> 20; 100 -> 0; 101 -> 158; 102 -> 136; 103 -> 63
                    104 -> 174; 105 -> 154; 106 -> 6; 107 -> 47; 108 -> 79; 109 -> 216; 110 -> 102; 111 -> 11
                    112 -> 198; 113 -> 139; 114 -> 235; 115 -> 54; 116 -> 197; 117 -> 82; 118 -> 207; 119 -> 152
                    120 -> 100; 121 -> 169; 122 -> 147; 123 -> 193; 124 -> 86; 125 -> 175; 126 -> 84; 127 -> 85
                    128 -> 151; 129 -> 43; 130 -> 227; 131 -> 191; 132 -> 253; 133 -> 137; 134 -> 186; 135 -> 138
                    136 -> 182; 137 -> 149; 138 -> 109; 139 -> 21; 140 -> 35; 141 -> 211; 142 -> 130; 143 -> 125
                    144 -> 77; 145 -> 221; 146 -> 162; 147 -> 40; 148 -> 16; 149 -> 155; 150 -> 28; 151 -> 81
                    152 -> 113; 153 -> 18; 154 -> 88; 155 -> 177; 156 -> 116; 157 -> 234; 158 -> 150; 159 -> 206
                    160 -> 163; 161 -> 80; 162 -> 218; 163 -> 3; 164 -> 219; 165 -> 4; 166 -> 83; 167 -> 105
                    168 -> 120; 169 -> 205; 170 -> 192; 171 -> 44; 172 -> 184; 173 -> 164; 174 -> 220; 175 -> 24
                    176 -> 90; 177 -> 45; 178 -> 160; 179 -> 133; 180 -> 31; 181 -> 223; 182 -> 34; 183 -> 141
                    184 -> 53; 185 -> 179; 186 -> 123; 187 -> 212; 188 -> 246; 189 -> 101; 190 -> 157; 191 -> 229
                    192 -> 239; 193 -> 48; 194 -> 225; 195 -> 22; 196 -> 104; 197 -> 238; 198 -> 69; 199 -> 73
                    200 -> 199; 201 -> 148; 202 -> 249; 203 -> 97; 204 -> 254; 205 -> 7; 206 -> 183; 207 -> 9
                    208 -> 146; 209 -> 37; 210 -> 224; 211 -> 209; 212 -> 202; 213 -> 135; 214 -> 112; 215 -> 114
                    216 -> 8; 217 -> 128; 218 -> 172; 219 -> 196; 220 -> 61; 221 -> 92; 222 -> 244; 223 -> 89
                    224 -> 241; 225 -> 167; 226 -> 87; 227 -> 66; 228 -> 153; 229 -> 117; 230 -> 67; 231 -> 78
                    232 -> 185; 233 -> 176; 234 -> 168; 235 -> 242; 236 -> 13; 237 -> 29; 238 -> 181; 239 -> 27
                    240 -> 213; 241 -> 190; 242 -> 195; 243 -> 231; 244 -> 17; 245 -> 36; 246 -> 142; 247 -> 107
                    248 -> 166; 249 -> 143; 250 -> 76; 251 -> 230; 252 -> 232; 253 -> 250; 254 -> 188
                    else -> 134
                }
                // Two starting keys come from the low byte and the second byte of key xor salt,
                // each minus base and wrapped into 0..255; a byte of 16 with base 50 gives 16 - 50
                // = -34, then 222.
                val mixed = key xor salt
                var evenKey = (mixed and 0xff) - base
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - base
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys; after each char its key is
                // rotated right by 3 bits within a byte (1 becomes 32) and XORed with the decoded
                // char, so each char depends on every earlier char of the same parity.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interned and cached, so later calls that fold to this slot return without
                // decoding again.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }

    /**
     * Adds a row unless the tab is saving or the port is already shown; the lookup guard keeps a
     * repeated add for the same target port from creating a second row.
     */
    override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return
        if (state.isSaving) return

        val existingData = findForwardedPortUiDataForPort(port)
        if (existingData != null) return

        val newData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
        state.addForwardedPort(newData)
    }

    override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val existingData = findForwardedPortUiDataForPort(port)
        if (existingData != null) {
            state.removeForwardedPort(existingData)
        } else {
            // A removal with no matching row only writes a log line and changes nothing in state.
            logger.info(decodeString(1785435540 + (-9008).toChar().code, -1785435540 + -(-21585).toChar().code, 114505613592878L.toInt()))
        }
    }

    override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val existingData = findForwardedPortUiDataForPort(port) ?: return
        // A null name is stored as an empty string, and a row without a name property is left
        // unchanged.
        existingData.nameProperty?.set(newName ?: "")
    }

    override fun descriptionChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldDescription: String?,
        newDescription: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val existingData = findForwardedPortUiDataForPort(port) ?: return
        // Same rule as the name: null becomes an empty string.
        existingData.descriptionProperty?.set(newDescription ?: "")
    }

    override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return
        // A null icon is ignored, so the current icon is kept rather than cleared.
        newIcon ?: return

        val existingData = findForwardedPortUiDataForPort(port) ?: return
        val icon = existingData.statusProperty?.icon ?: return
        icon.set(newIcon)
    }

    override fun tooltipChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldTooltip: String?,
        newTooltip: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val existingData = findForwardedPortUiDataForPort(port) ?: return
        // Unlike name and description, a null tooltip is passed through as null.
        existingData.tooltipProperty?.set(newTooltip)
    }

    override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val existingData = findForwardedPortUiDataForPort(port)
        if (existingData == null) {
            logger.info(decodeString(1361686230 - 6195, -1361686230 - -1055, 86931499757032L.toInt()))
            return
        }
        // The row is marked read-only first, then its tooltip shows the reason, which may be null.
        existingData.isReadOnlyProperty.set(true)

        existingData.tooltipProperty.set(reason)
    }

    override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val existingData = findForwardedPortUiDataForPort(port) ?: return
        // The exposed URL is shown in the row's local port value, when the row has that property.
        val localPortValueProperty = existingData.localPortValueProperty ?: return
        localPortValueProperty.set(newUrl)
    }

    override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val existingData = findForwardedPortUiDataForPort(port) ?: return
        // The row recomputes its own state-dependent fields from the new socket state.
        existingData.updateStateDependentData(newState)
    }

    /**
     * Searches only the list for the port's kind: the per-client reversed check comes first, so
     * such ports are looked up in reverseForwardPorts whatever isExposedPort says, and other ports
     * in exposedPorts or directForwardPorts. Returns the first match or null.
     */
    private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
        return (if (port.configuration.isPerClientReversedForwardedPort) {
            state.reverseForwardPorts
        } else when (port.configuration.isExposedPort) {
            true -> state.exposedPorts
            false -> state.directForwardPorts
        }).find {
            // Match either by the stored forwarded port or by the remote port value of the data
            val isForwardedPortEqual = it.forwardedPortProperty.value?.targetPortNumber == port.targetPortNumber
            // A row whose remote value is "8080" matches a port with target 8080 even without a
            // stored forwarded port; a non-numeric value parses to null and counts as no match.
            isForwardedPortEqual || it.remotePortValueProperty.value.toIntOrNull()?.let { dataRemoteValuePort -> dataRemoteValuePort == port.targetPortNumber } ?: false
        }.also {
            // Logs every lookup with the row's name and forwarded port, both printed as null when
            // nothing matched.
            logger.info("${decodeString(-880135050 - -(-3460).toChar().code, -880003980 + -(-13284).toChar().code, 21323632549300L.toInt())}${it?.name}${decodeString(-880135050 - -(-3459).toChar().code, -880003980 + -(-11823).toChar().code, 21323632549300L.toInt())}${it?.forwardedPortProperty?.value}")
        }
    }
}
